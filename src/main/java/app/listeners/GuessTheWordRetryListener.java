/*
 * Relaunches GuessTheWordActivity with the same contact id, favorite flag and favorites list but
 * with the isReverse flag inverted, then finishes the current instance.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.velraRel.maltese.GuessTheWordActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Holds only what the new intent needs, and nothing is read from the views.
 */
public final class GuessTheWordRetryListener implements View.OnClickListener {
    public final GuessTheWordActivity activity;
    public final int contactId;
    public final ArrayList favList;
    public final boolean fromFavorite;
    public final boolean isReverse;

    public GuessTheWordRetryListener(GuessTheWordActivity guessTheWordActivity, int id, boolean favorite, boolean reverse, ArrayList favorites) {
        this.activity = guessTheWordActivity;
        this.contactId = id;
        this.fromFavorite = favorite;
        this.isReverse = reverse;
        this.favList = favorites;
    }

    @Override
    public final void onClick(View view) {
        GuessTheWordActivity guessTheWordActivity = activity;
        int id = contactId;
        boolean favorite = fromFavorite;
        boolean reverse = isReverse;
        ArrayList favorites = favList;
        Intrinsics.checkNotNullParameter(guessTheWordActivity, "this$0");
        Intent intent = new Intent(guessTheWordActivity, GuessTheWordActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fromFavorite", favorite);
        // Inverted here, so a screen opened with isReverse false relaunches with true, and the
        // other way round.
        intent.putExtra("isReverse", !reverse);
        intent.putParcelableArrayListExtra("favList", favorites);
        // The new activity is started before this one finishes, so the launch still uses a live
        // context.
        guessTheWordActivity.startActivity(intent);
        guessTheWordActivity.finish();
    }
}
