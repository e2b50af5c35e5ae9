/*
 * Turns the search key on the detail screen's text field into a move to SearchActivity, sending
 * the trimmed text as the "search" extra. It then hides the soft keyboard and empties the field.
 */
package app.listeners;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velraRel.maltese.ClassifiedWordsDetailActivity;
import com.velraRel.maltese.SearchActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final EditText input;
    public final ClassifiedWordsDetailActivity activity;
    public final InputMethodManager inputMethodManager;

    public SearchEditorActionListener(EditText editText, ClassifiedWordsDetailActivity classifiedWordsDetailActivity, InputMethodManager inputMethodManager) {
        this.input = editText;
        this.activity = classifiedWordsDetailActivity;
        this.inputMethodManager = inputMethodManager;
    }

    /**
     * The textView argument is not used, and the text comes from the EditText given at
     * construction.
     */
    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        EditText editText = this.input;
        ClassifiedWordsDetailActivity classifiedWordsDetailActivity = this.activity;
        InputMethodManager inputManager = this.inputMethodManager;
        Intrinsics.checkNotNullParameter(classifiedWordsDetailActivity, "this$0");
        Intrinsics.checkNotNullParameter(inputManager, "$inputMethodManager");
        // Empty text does nothing.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && editText.getText().toString().length() > 0) {
            Intent intent = new Intent(classifiedWordsDetailActivity, SearchActivity.class);
            // Length is checked before trimming, so an input of three spaces passes the check and
            // sends an empty search string.
            intent.putExtra("search", StringsKt.trim(editText.getText().toString()).toString());
            classifiedWordsDetailActivity.startActivity(intent);
            View currentFocus = classifiedWordsDetailActivity.getCurrentFocus();
            // getCurrentFocus returns null when no view has focus, and checkNotNull then throws
            // NullPointerException.
            Intrinsics.checkNotNull(currentFocus);
            inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            // The intent already holds its own String, so clearing the field afterwards does not
            // change what was sent.
            editText.getText().clear();
        }
        // Returning false reports the action as not consumed for every action id, so the
        // framework's default handling also runs.
        return false;
    }
}
