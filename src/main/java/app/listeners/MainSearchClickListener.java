/*
 * Starts a search from the main screen's text field. When the field holds any text, it opens
 * SearchActivity with the trimmed text under the "search" extra, then hides the keyboard and
 * empties the field. An empty field makes the press do nothing.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.velraRel.maltese.MainActivity;
import com.velraRel.maltese.SearchActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MainSearchClickListener implements View.OnClickListener {

    public final EditText searchInput;

    public final MainActivity activity;

    public final InputMethodManager inputMethodManager;

    public MainSearchClickListener(EditText searchInput, MainActivity activity, InputMethodManager inputMethodManager) {
        this.searchInput = searchInput;
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public final void onClick(View view) {
        EditText searchInput = this.searchInput;
        MainActivity mainActivity = this.activity;
        InputMethodManager inputMethodManager = this.inputMethodManager;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(inputMethodManager, "$inputMethodManager");
        // The length check is on the raw text, so input made only of spaces still opens the
        // search.
        if (searchInput.getText().toString().length() > 0) {
            Intent intent = new Intent(mainActivity, SearchActivity.class);
            // Example: "  cat " reaches SearchActivity as "cat", and an input made only of spaces
            // arrives as an empty string.
            CharSequence trimmed = StringsKt.trim(searchInput.getText().toString());
            // SearchActivity must read the value under this same "search" key.
            intent.putExtra("search", trimmed.toString());
            mainActivity.startActivity(intent);
            // getCurrentFocus returns null when no view has focus. The keyboard is hidden and the
            // field cleared only after the search screen is started.
            View currentFocus = mainActivity.getCurrentFocus();
            // With no focused view this check throws, after SearchActivity has already started and
            // before the field is cleared.
            Intrinsics.checkNotNull(currentFocus);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            searchInput.getText().clear();
        }
    }
}
