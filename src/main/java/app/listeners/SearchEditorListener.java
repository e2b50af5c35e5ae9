/*
 * Handles the keyboard's search action the same way on three screens. When the field holds text,
 * it opens SearchActivity with the trimmed text under the "search" extra, hides the keyboard and
 * clears the field. kind only decides how host is cast, and the search screen also finishes
 * itself. The event is never reported as consumed.
 */
package app.listeners;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velraRel.maltese.ClassifiedWordsActivity;
import com.velraRel.maltese.HistoryActivity;
import com.velraRel.maltese.SearchActivity;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * One listener for three screens. kind 0 means ClassifiedWordsActivity, 1 means
 * HistoryActivity, and any other value means SearchActivity; host must be that activity.
 */
public final class SearchEditorListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final EditText searchField;
    public final AppCompatActivity host;
    public final InputMethodManager inputMethodManager;

    /**
     * Returning false in every branch leaves the action unconsumed, so the TextView's default
     * handling for it still runs.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

        switch (kind) {
            case 0:
                EditText editText = this.searchField;
                ClassifiedWordsActivity classifiedWordsActivity = (ClassifiedWordsActivity) this.host;
                InputMethodManager classifiedInputManager = this.inputMethodManager;
                // Only host and inputMethodManager are null-checked; searchField is used
                // unchecked.
                Intrinsics.checkNotNullParameter(classifiedWordsActivity, "this$0");
                Intrinsics.checkNotNullParameter(classifiedInputManager, "$inputMethodManager");
                // Other actions, and an empty field, do
                // nothing. The length check is on the raw text.
                if (actionId != EditorInfo.IME_ACTION_SEARCH ? false : editText.getText().toString().length() > 0) {
                    Intent classifiedIntent = new Intent(classifiedWordsActivity, SearchActivity.class);
                    // The trimmed copy is taken before the field is cleared below: "  cat " sends
                    // "cat", while "   " passes the length check and sends an empty string.
                    classifiedIntent.putExtra("search", StringsKt.trim(editText.getText().toString()).toString());
                    classifiedWordsActivity.startActivity(classifiedIntent);
                    // The focused view's window token tells the InputMethodManager which window to
                    // hide the keyboard from. Clearing the field comes after startActivity, whose
                    // intent already holds the text.
                    classifiedInputManager.hideSoftInputFromWindow(classifiedWordsActivity.getCurrentFocus().getWindowToken(), 0);
                    editText.getText().clear();
                }
                return false;
            case 1:
                EditText historyField = this.searchField;
                // A host that is not a HistoryActivity fails this cast with a ClassCastException.
                HistoryActivity historyActivity = (HistoryActivity) this.host;
                InputMethodManager historyInputManager = this.inputMethodManager;
                Intrinsics.checkNotNullParameter(historyActivity, "this$0");
                Intrinsics.checkNotNullParameter(historyInputManager, "$inputMethodManager");
                if (actionId != EditorInfo.IME_ACTION_SEARCH ? false : historyField.getText().toString().length() > 0) {
                    Intent historyIntent = new Intent(historyActivity, SearchActivity.class);
                    historyIntent.putExtra("search", StringsKt.trim(historyField.getText().toString()).toString());
                    historyActivity.startActivity(historyIntent);
                    historyInputManager.hideSoftInputFromWindow(historyActivity.getCurrentFocus().getWindowToken(), 0);
                    historyField.getText().clear();
                }
                return false;
            default:
                EditText searchScreenField = this.searchField;
                SearchActivity searchActivity = (SearchActivity) this.host;
                InputMethodManager searchInputManager = this.inputMethodManager;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                Intrinsics.checkNotNullParameter(searchInputManager, "$inputMethodManager");
                if (actionId != EditorInfo.IME_ACTION_SEARCH ? false : searchScreenField.getText().toString().length() > 0) {
                    Intent searchIntent = new Intent(searchActivity, SearchActivity.class);
                    searchIntent.putExtra("search", StringsKt.trim(searchScreenField.getText().toString()).toString());
                    searchActivity.startActivity(searchIntent);
                    searchInputManager.hideSoftInputFromWindow(searchActivity.getCurrentFocus().getWindowToken(), 0);
                    searchScreenField.getText().clear();
                    // Finishing after startActivity closes this search screen while the new
                    // SearchActivity, carrying the new query, opens.
                    searchActivity.finish();
                }
                return false;
        }
    }

    public SearchEditorListener(EditText editText, AppCompatActivity hostActivity, InputMethodManager inputMethodManager, int kind) {
        this.kind = kind;
        this.searchField = editText;
        this.host = hostActivity;
        this.inputMethodManager = inputMethodManager;
    }
}
