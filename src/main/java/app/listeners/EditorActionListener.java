/*
 * Keyboard action listener for a search field on MainActivity: when the search action fires with
 * text present, it opens SearchActivity with the trimmed text, hides the soft keyboard and clears
 * the field.
 */
package app.listeners;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velraRel.maltese.MainActivity;
import com.velraRel.maltese.SearchActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final EditText editText;
    public final MainActivity activity;
    public final InputMethodManager inputMethodManager;

    public EditorActionListener(EditText editText, MainActivity mainActivity, InputMethodManager inputMethodManager) {
        super();

        this.editText = editText;
        this.activity = mainActivity;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        EditText editText = this.editText;
        MainActivity activity = this.activity;
        InputMethodManager inputMethodManager = this.inputMethodManager;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(inputMethodManager, "$inputMethodManager");
        // Only the search action is handled; any other action falls straight through to the false
        // return.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The length is checked before trimming, so a field holding only spaces still starts a
            // search, with an empty string as the extra.
            if (editText.getText().toString().length() > 0) {
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("search", StringsKt.trim(editText.getText().toString()).toString());
                activity.startActivity(intent);
                // The keyboard is hidden through the focused view's window token; if nothing has
                // focus, checkNotNull throws before the keyboard is hidden or the field is
                // cleared.
                View view = activity.getCurrentFocus();
                Intrinsics.checkNotNull(view);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                editText.getText().clear();
            }
        }

        // Returning false even after a search leaves the action unconsumed, so the editor's
        // default handling still runs.
        return false;
    }
}
