// Stand-in for the toast helper library the app used (not served): plain Toasts; the icon and
// the colours of custom(...) are not drawn.
package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

public final class ToastFactory {
    public static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor, int textColor, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast makeText(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
