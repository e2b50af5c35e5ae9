/*
 * Restarts WriteWordActivity for a given word. run() builds an intent with the word id, the
 * favorite flag and the favorite list, starts a new instance of the activity and finishes the
 * current one. As a Runnable, it can be posted to run later rather than called directly.
 */
package app.listeners;

import android.content.Intent;

import com.velraRel.maltese.WriteWordActivity;

import java.util.ArrayList;

public final class WriteWordLauncher implements Runnable {
    public final WriteWordActivity activity;
    public final int wordId;
    public final boolean fromFavorite;
    public final ArrayList favList;

    public WriteWordLauncher(WriteWordActivity activity, int wordId, boolean fromFavorite, ArrayList favList) {
        this.activity = activity;
        this.wordId = wordId;
        this.fromFavorite = fromFavorite;
        this.favList = favList;
    }

    @Override
    public final void run() {
        WriteWordActivity activity = this.activity;
        int wordId = this.wordId;
        boolean fromFavorite = this.fromFavorite;
        ArrayList favList = this.favList;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        Intent intent = new Intent(activity, WriteWordActivity.class);
        intent.putExtra("id", wordId);
        intent.putExtra("fromFavorite", fromFavorite);
        // favList goes as a parcelable list extra, so its elements must be Parcelable; unlike the
        // quiz listeners, no isReverse extra is sent.
        intent.putParcelableArrayListExtra("favList", favList);
        activity.startActivity(intent);
        activity.finish();
    }
}
