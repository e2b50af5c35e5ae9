package app.listeners;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.velraRel.maltese.ClassifiedWordsDetailActivity;
import com.velraRel.maltese.FavoriteActivity;
import com.velraRel.maltese.SearchActivity;
import com.velraRel.maltese.SecondActivity;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchClickListener implements android.view.View.OnClickListener {

    public final EditText searchField;
    public final AppCompatActivity host;
    public final InputMethodManager inputMethodManager;
    public final int mode;

    @Override
    public final void onClick(View view) {


        // mode decides which activity type host is cast to: 0 is ClassifiedWordsDetailActivity, 1
        // is FavoriteActivity, and any other value is SecondActivity. A host of another type
        // throws ClassCastException here.
        switch (this.mode) {
            case 0:
                ClassifiedWordsDetailActivity activity = (ClassifiedWordsDetailActivity) this.host;
                int index = ClassifiedWordsDetailActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                InputMethodManager inputMethodManager = this.inputMethodManager;
                EditText editText = this.searchField;
                Intrinsics.checkNotNullParameter(inputMethodManager, "$inputMethodManager");
                // An empty field does nothing. The length is checked on the raw text, while the
                // extra carries the trimmed text.
                boolean flag = editText.getText().toString().length() > 0;
                if (flag) {
                    Intent intent = new Intent(activity, SearchActivity.class);
                    intent.putExtra("search", StringsKt.trim(editText.getText().toString()).toString());
                    activity.startActivity(intent);
                    View currentFocus = activity.getCurrentFocus();
                    // This throws if no view in the host holds focus. The keyboard is hidden
                    // through the focused view's window token.
                    Intrinsics.checkNotNull(currentFocus);
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    // The field is cleared only after its text has been copied into the intent.
                    // Clearing it earlier would send an empty search.
                    editText.getText().clear();

                }
                break;

            case 1:
                FavoriteActivity activity2 = (FavoriteActivity) this.host;
                int i2 = FavoriteActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                InputMethodManager inputMethodManager2 = this.inputMethodManager;
                EditText editText2 = this.searchField;
                Intrinsics.checkNotNullParameter(inputMethodManager2, "$inputMethodManager");
                boolean flag3 = editText2.getText().toString().length() > 0;
                if (flag3) {
                    Intent intent2 = new Intent( activity2, SearchActivity.class);
                    intent2.putExtra("search", StringsKt.trim(editText2.getText().toString()).toString());
                    activity2.startActivity(intent2);
                    View currentFocus2 = activity2.getCurrentFocus();
                    Intrinsics.checkNotNull(currentFocus2);
                    inputMethodManager2.hideSoftInputFromWindow(currentFocus2.getWindowToken(), 0);
                    editText2.getText().clear();
                }
                break;

            default:
                SecondActivity activity3 = (SecondActivity) this.host;
                int i3 = SecondActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                InputMethodManager inputMethodManager3 = this.inputMethodManager;
                EditText editText3 = this.searchField;
                Intrinsics.checkNotNullParameter(inputMethodManager3, "$inputMethodManager");
                boolean flag5 = editText3.getText().toString().length() > 0;
                if (flag5) {
                    Intent intent3 = new Intent(activity3,
                            SearchActivity.class);
                    intent3.putExtra("search", StringsKt.trim(editText3.getText().toString()).toString());
                    activity3.startActivity(intent3);
                    View currentFocus3 = activity3.getCurrentFocus();
                    Intrinsics.checkNotNull(currentFocus3);
                    inputMethodManager3.hideSoftInputFromWindow(currentFocus3.getWindowToken(), 0);
                    editText3.getText().clear();
                    // Only this branch finishes its host. SecondActivity leaves the back stack
                    // after a search, while the other two hosts stay under SearchActivity.
                    activity3.finish();
                }
                break;
        }

    }

    public SearchClickListener(EditText editText, AppCompatActivity activity, InputMethodManager inputMethodManager, int i) {
        this.mode = i;
        this.searchField = editText;
        this.host = activity;
        this.inputMethodManager = inputMethodManager;
    }
}
