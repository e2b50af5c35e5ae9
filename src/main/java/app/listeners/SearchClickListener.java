/*
 * Runs a text search from one of three screens. On a tap it reads the shared search field and, if
 * the field holds any characters, opens the search screen with the trimmed text, hides the soft
 * keyboard and empties the field. The mode chosen at construction picks which activity type the
 * host is cast to. The third branch also finishes its host afterwards.
 */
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
    /**
     * 0 selects the classified-words host, 1 the favorites host, and any other value the
     * second-activity host; the host passed to the constructor must match, or the cast in onClick
     * throws ClassCastException.
     */
    public final int mode;

    @Override
    public final void onClick(View view) {


        switch (this.mode) {
            case 0:
                ClassifiedWordsDetailActivity activity = (ClassifiedWordsDetailActivity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                InputMethodManager inputMethodManager = this.inputMethodManager;
                EditText editText = this.searchField;
                Intrinsics.checkNotNullParameter(inputMethodManager, "$inputMethodManager");
                // The length is checked before trimming, so text made only of spaces passes, and
                // the search screen then receives an empty string.
                boolean hasText = editText.getText().toString().length() > 0;
                if (hasText) {
                    Intent intent = new Intent(activity, SearchActivity.class);
                    intent.putExtra("search", StringsKt.trim(editText.getText().toString()).toString());
                    activity.startActivity(intent);
                    // getCurrentFocus is null when no view holds focus; the check then throws,
                    // after the search screen has already been started.
                    View currentFocus = activity.getCurrentFocus();
                    Intrinsics.checkNotNull(currentFocus);
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    // Clearing after the launch does not touch the extra, because toString already
                    // produced a separate String for it.
                    editText.getText().clear();

                }
                break;

            case 1:
                FavoriteActivity favoriteActivity = (FavoriteActivity) this.host;
                Intrinsics.checkNotNullParameter(favoriteActivity, "this$0");
                InputMethodManager favoriteInputManager = this.inputMethodManager;
                EditText favoriteField = this.searchField;
                Intrinsics.checkNotNullParameter(favoriteInputManager, "$inputMethodManager");
                // The steps are the same as for mode 0, with the favorites activity as the host.
                boolean favoriteHasText = favoriteField.getText().toString().length() > 0;
                if (favoriteHasText) {
                    Intent favoriteIntent = new Intent( favoriteActivity, SearchActivity.class);
                    favoriteIntent.putExtra("search", StringsKt.trim(favoriteField.getText().toString()).toString());
                    favoriteActivity.startActivity(favoriteIntent);
                    View favoriteFocus = favoriteActivity.getCurrentFocus();
                    Intrinsics.checkNotNull(favoriteFocus);
                    favoriteInputManager.hideSoftInputFromWindow(favoriteFocus.getWindowToken(), 0);
                    favoriteField.getText().clear();
                }
                break;

            default:
                // Reached for every mode other than 0 and 1.
                SecondActivity secondActivity = (SecondActivity) this.host;
                Intrinsics.checkNotNullParameter(secondActivity, "this$0");
                InputMethodManager secondInputManager = this.inputMethodManager;
                EditText secondField = this.searchField;
                Intrinsics.checkNotNullParameter(secondInputManager, "$inputMethodManager");
                boolean secondHasText = secondField.getText().toString().length() > 0;
                if (secondHasText) {
                    Intent secondIntent = new Intent(secondActivity,
                            SearchActivity.class);
                    secondIntent.putExtra("search", StringsKt.trim(secondField.getText().toString()).toString());
                    secondActivity.startActivity(secondIntent);
                    View secondFocus = secondActivity.getCurrentFocus();
                    Intrinsics.checkNotNull(secondFocus);
                    secondInputManager.hideSoftInputFromWindow(secondFocus.getWindowToken(), 0);
                    secondField.getText().clear();
                    // Only this branch closes its host, so the finished screen is off the back
                    // stack when the user returns from the search screen.
                    secondActivity.finish();
                }
                break;
        }

    }

    /**
     * The parameter order differs from the field order: the text field comes first and the mode
     * last.
     */
    public SearchClickListener(EditText editText, AppCompatActivity activity, InputMethodManager inputMethodManager, int mode) {
        this.mode = mode;
        this.searchField = editText;
        this.host = activity;
        this.inputMethodManager = inputMethodManager;
    }
}
