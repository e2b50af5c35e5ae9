package app.listeners;

import android.content.Intent;
import android.view.KeyEvent;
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
 * HistoryActivity, and any other value means SearchActivity; f$1 must be that activity.
 */
public final class SearchEditorListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final EditText f$0;
    public final AppCompatActivity f$1;
    public final InputMethodManager f$2;

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

        switch (kind) {
            case 0:
                EditText editText = this.f$0;
                ClassifiedWordsActivity classifiedWordsActivity = (ClassifiedWordsActivity) this.f$1;
                InputMethodManager inputMethodManager3 = this.f$2;
                int defaultPosition = ClassifiedWordsActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(classifiedWordsActivity, "this$0");
                Intrinsics.checkNotNullParameter(inputMethodManager3, "$inputMethodManager");
                // 3 is EditorInfo.IME_ACTION_SEARCH. Other actions, and an empty field, do
                // nothing. The length check is on the raw text.
                if (actionId != 3 ? false : editText.getText().toString().length() > 0) {
                    Intent intent = new Intent(classifiedWordsActivity, SearchActivity.class);
                    intent.putExtra("search", StringsKt.trim(editText.getText().toString()).toString());
                    classifiedWordsActivity.startActivity(intent);
                    inputMethodManager3.hideSoftInputFromWindow(classifiedWordsActivity.getCurrentFocus().getWindowToken(), 0);
                    // The field is cleared after the new screen starts, so it is empty when the
                    // user comes back.
                    editText.getText().clear();
                }
                // Returning false even after a search leaves the action unconsumed, so default
                // editor handling still runs.
                return false;
            case 1:
                EditText editText4 = this.f$0;
                HistoryActivity historyActivity = (HistoryActivity) this.f$1;
                InputMethodManager inputMethodManager4 = this.f$2;
                int defaultValue = HistoryActivity.defaultValue;
                Intrinsics.checkNotNullParameter(historyActivity, "this$0");
                Intrinsics.checkNotNullParameter(inputMethodManager4, "$inputMethodManager");
                if (actionId != 3 ? false : editText4.getText().toString().length() > 0) {
                    Intent intent2 = new Intent(historyActivity, SearchActivity.class);
                    intent2.putExtra("search", StringsKt.trim(editText4.getText().toString()).toString());
                    historyActivity.startActivity(intent2);
                    inputMethodManager4.hideSoftInputFromWindow(historyActivity.getCurrentFocus().getWindowToken(), 0);
                    editText4.getText().clear();
                }
                return false;
            default:
                EditText editText2 = this.f$0;
                SearchActivity searchActivity = (SearchActivity) this.f$1;
                InputMethodManager inputMethodManager = this.f$2;
                int searchPosition = SearchActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                Intrinsics.checkNotNullParameter(inputMethodManager, "$inputMethodManager");
                // Searching from SearchActivity opens a new instance with the new query.
                if (actionId != 3 ? false : editText2.getText().toString().length() > 0) {
                    Intent intent3 = new Intent(searchActivity, SearchActivity.class);
                    intent3.putExtra("search", StringsKt.trim(editText2.getText().toString()).toString());
                    searchActivity.startActivity(intent3);
                    inputMethodManager.hideSoftInputFromWindow(searchActivity.getCurrentFocus().getWindowToken(), 0);
                    editText2.getText().clear();
                    // The current instance is then finished, so repeated searches don't pile up on
                    // the back stack.
                    searchActivity.finish();
                }
                return false;
        }
    }

    public SearchEditorListener(EditText editText, AppCompatActivity hostActivity, InputMethodManager inputMethodManager, int i) {
        this.kind = i;
        this.f$0 = editText;
        this.f$1 = hostActivity;
        this.f$2 = inputMethodManager;
    }
}
