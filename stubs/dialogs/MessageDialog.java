// Stand-in for the titled message toast library the app used (not served): shows the title and
// the message as one plain Toast; the style (1 success, 2 error) and the font are not drawn.
package dialogs;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.Toast;

public final class MessageDialog {
    public static final MessageDialogCompanion companion = new MessageDialogCompanion();

    public static final class MessageDialogCompanion {
        public static void show(Activity activity, String title, String message, int style, Typeface font) {
            Toast.makeText(activity, title + ": " + message, Toast.LENGTH_LONG).show();
        }
    }
}
