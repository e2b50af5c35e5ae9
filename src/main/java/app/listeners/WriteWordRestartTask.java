/*
 * Runnable that reopens WriteWordActivity with the same contact id, favorite flag and favorites
 * list, then finishes the current instance. Unlike the guess screens, it sends no isReverse extra.
 */
package app.listeners;

import android.content.Intent;

import com.velraRel.maltese.WriteWordActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class WriteWordRestartTask implements Runnable {
    public final WriteWordActivity activity;
    public final ArrayList favList;
    public final int contactId;
    public final boolean fromFavorite;

    public WriteWordRestartTask(WriteWordActivity writeWordActivity, int id, boolean favorite, ArrayList favorites) {
        this.activity = writeWordActivity;
        this.contactId = id;
        this.fromFavorite = favorite;
        this.favList = favorites;
    }

    @Override
    public final void run() {
        WriteWordActivity writeWordActivity = activity;
        int id = contactId;
        boolean favorite = fromFavorite;
        ArrayList favorites = favList;
        Intrinsics.checkNotNullParameter(writeWordActivity, "this$0");
        // Only the three stored values go into the intent, so the new instance starts from the
        // same id and favorites.
        Intent intent = new Intent(writeWordActivity, WriteWordActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("fromFavorite", favorite);
        intent.putParcelableArrayListExtra("favList", favorites);
        // Started before finish, so the launch uses a context that is still live.
        writeWordActivity.startActivity(intent);
        writeWordActivity.finish();
    }
}
