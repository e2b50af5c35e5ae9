/*
 * Handles the search key for an EditText on two screens chosen by mode: 0 for a FavoriteActivity
 * host and any other value for a SecondActivity host. On a search action with non-empty text, it
 * starts SearchActivity with the trimmed text as the "search" extra, hides the keyboard and clears
 * the field. The SecondActivity branch also finishes its host. Every path returns false, so the
 * action is not reported as consumed.
 */
package app.listeners;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velraRel.maltese.FavoriteActivity;
import com.velraRel.maltese.SearchActivity;
import com.velraRel.maltese.SecondActivity;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchEditorListener2 implements TextView.OnEditorActionListener {
    public final int mode;
    public final EditText searchField;
    public final AppCompatActivity activity;
    public final InputMethodManager inputManager;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (this.mode) {
            case 0:
                EditText editText = this.searchField;
                // The cast throws ClassCastException if mode 0 is paired with a host that is not a
                // FavoriteActivity; the default branch needs a SecondActivity in the same way.
                FavoriteActivity favoriteActivity = (FavoriteActivity) this.activity;
                InputMethodManager inputManager = this.inputManager;
                // Other editor actions do nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The length test uses the untrimmed text, so input made only of spaces passes
                    // and is sent trimmed; for example, "  " is sent as "".
                    if (editText.getText().toString().length() > 0) {
                        Intent intent = new Intent(favoriteActivity, SearchActivity.class);
                        intent.putExtra("search", StringsKt.trim(editText.getText().toString()).toString());
                        favoriteActivity.startActivity(intent);
                        View currentFocus = favoriteActivity.getCurrentFocus();
                        // Throws NullPointerException when no view has focus, after SearchActivity
                        // has already been started.
                        Intrinsics.checkNotNull(currentFocus);
                        inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        // The field is cleared only after the extra has been copied into the
                        // intent, so the search text is not lost.
                        editText.getText().clear();
                    }
                }
                return false;
            default:
                EditText secondField = this.searchField;
                SecondActivity secondActivity = (SecondActivity) this.activity;
                InputMethodManager secondInputManager = this.inputManager;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (secondField.getText().toString().length() > 0) {
                        Intent secondIntent = new Intent(secondActivity, SearchActivity.class);
                        secondIntent.putExtra("search", StringsKt.trim(secondField.getText().toString()).toString());
                        secondActivity.startActivity(secondIntent);
                        View secondFocus = secondActivity.getCurrentFocus();
                        Intrinsics.checkNotNull(secondFocus);
                        secondInputManager.hideSoftInputFromWindow(secondFocus.getWindowToken(), 0);
                        secondField.getText().clear();
                        // Finishing takes SecondActivity off the back stack, so going back from
                        // SearchActivity does not return to it.
                        secondActivity.finish();
                    }
                }
                return false;
        }
    }

    public SearchEditorListener2(EditText editText, AppCompatActivity hostActivity, InputMethodManager inputMethodManager, int mode) {
        this.mode = mode;
        this.searchField = editText;
        this.activity = hostActivity;
        this.inputManager = inputMethodManager;
    }
}
