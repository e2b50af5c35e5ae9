/*
 * Opens the word-writing screen from the game picker, limited by login state. A user who is not
 * logged in and whose PrefsHelper.getTotal is above 3 gets a login prompt and stays put. Everyone
 * else starts WriteWordActivity with the word id, the favourite flag and the favourite list, and
 * expects a result under request code 200.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.velraRel.maltese.R;
import com.velraRel.maltese.SelectGameActivity;
import com.velraRel.maltese.WriteWordActivity;

import java.util.ArrayList;

public final class WriteWordClickListener implements View.OnClickListener {
    public final SelectGameActivity activity;
    public final int wordId;
    public final boolean fromFavorite;
    public final ArrayList favList;

    public WriteWordClickListener(SelectGameActivity activity, int wordId, boolean fromFavorite, ArrayList favList) {

        this.activity = activity;
        this.wordId = wordId;
        this.fromFavorite = fromFavorite;
        this.favList = favList;
    }

    @Override
    public final void onClick(View view) {

        SelectGameActivity activity = this.activity;
        int wordId = this.wordId;
        boolean fromFavorite = this.fromFavorite;
        ArrayList favList = this.favList;

        if (!PrefsHelper.isLogged(activity)) {
            // The limit is strictly greater than 3: a total of 3 still proceeds, and 4 shows the
            // prompt. A logged-in user skips this check.
            if (PrefsHelper.getTotal(activity) > 3) {
                dialogs.MessageDialog.MessageDialogCompanion.show(activity, "Login", "Please First Submit Your Email", 1,
                        androidx.core.content.res.ResourcesCompat.getFont(activity.getApplicationContext(), R.font.inter_medium));
                return;
            }
        }
        Intent intent = new Intent(activity, WriteWordActivity.class);
        intent.putExtra("id", wordId);
        intent.putExtra("fromFavorite", fromFavorite);
        // The ArrayList goes in as a Serializable extra, so every element must be serializable, or
        // packing the intent fails.
        intent.putExtra("favList", favList);
        // The result comes back to the activity's onActivityResult with request code 200.
        activity.startActivityForResult(intent, 200);
    }
}
