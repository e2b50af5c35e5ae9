/*
 * Opens the game picker for one word: the click starts SelectGameActivity with the stored word id
 * and fromFavorite set to false, then applies a right-slide transition.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.velraRel.maltese.ClassifiedWordsDetailActivity;
import com.velraRel.maltese.R;
import com.velraRel.maltese.SelectGameActivity;

public final class ClassifiedWordClickListener implements View.OnClickListener {

    public final ClassifiedWordsDetailActivity activity;
    public final int wordId;

    public ClassifiedWordClickListener(ClassifiedWordsDetailActivity activity, int wordId)

    {
        this.activity = activity;
        this.wordId = wordId;
    }

    @Override
    public final void onClick(View view) {
        final ClassifiedWordsDetailActivity activity = this.activity;
        final int wordId = this.wordId;

        Intent intent = new Intent(activity, SelectGameActivity.class);
        intent.putExtra("id", wordId);
        intent.putExtra("fromFavorite", false);
        activity.startActivity(intent);
        // overridePendingTransition right after startActivity applies the slide to this launch,
        // not to a later one.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }
}
