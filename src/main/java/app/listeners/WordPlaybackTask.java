/*
 * Plays recordings for the category adapter one round at a time on whatever thread runs it. It
 * also provides the static play helper that all three adapters' playback tasks share. run switches
 * on kind: 2 walks a List of Contacts and other kinds repeat one Contacts, each round blocking for
 * its slot inside play. Stopping goes through adapter.playing, checked at the top of each round,
 * and view changes are posted to the main thread.
 */
package app.listeners;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.R;

import media.MediaPlayerFactory;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * CategoryContactsAdapter playback in the recordings its other runnables leave out. Kind 0 repeats one
 * word with getAuto() and kind 1 with getAuto2(), as BackgroundTask kind 0 does with getAuto3().
 * Kind 2 plays a list from itemIndex with getAuto2(), as PlaybackRunnable kind 0 does with
 * getAuto(). Both stop at the next round once playing is cleared.
 */
public final class WordPlaybackTask implements Runnable {
    public final CategoryContactsAdapter adapter;
    /**
     * A List<Contacts> when kind is 2 and a Contacts otherwise. A mismatch throws
     * ClassCastException in run.
     */
    public final Object payload;
    public final AtomicInteger itemIndex;
    public final int kind;

    public WordPlaybackTask(CategoryContactsAdapter adapter, Object payload, AtomicInteger itemIndex, int kind) {
        this.adapter = adapter;
        this.payload = payload;
        this.itemIndex = itemIndex;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2 -> {
                // Only the list kind sets playing. The repeat kinds expect it to be true already
                // and stop at once otherwise.
                adapter.playing = true;
                for (Contacts contact : (List<Contacts>) payload) {
                    if (!adapter.playing) {
                        adapter.playButton.post(() -> {
                            adapter.playButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play));
                        });
                        return;
                    }
                    // Example: starting at itemIndex 5 with four items, the counter ends at 9
                    // after about 12 seconds of 3000 ms slots.
                    new Handler(Looper.getMainLooper()).post(new DelayedScrollTask(adapter, itemIndex, 0));
                    itemIndex.getAndIncrement();
                    play(adapter.context, "" + contact.getAuto2(), 3000);
                }
            }

            default -> {
                Contacts contact = (Contacts) payload;
                // At most 1000 rounds of 2000 ms, roughly 33 minutes. Clearing playing ends the
                // loop at the next round.
                for (int i = 0; i < 1000; i++) {
                    if (!adapter.playing) {
                        adapter.playButton.post(() -> {
                            adapter.repeatButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.repeat));
                            adapter.playButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play));
                        });
                        return;
                    }
                    play(adapter.context, "" + (kind == 0 ? contact.getAuto() : contact.getAuto2()), 2000);
                }
            }
        }
    }

    /**
     * Starts one recording on a new player, holds this thread for the given slot and then releases
     * the player. The search and favourites runnables (SearchPlaybackTask, FavoritePlaybackTask)
     * play through it too.
     */
    static void play(Context context, String uri, long slot) {
        MediaPlayer mediaPlayer = MediaPlayerFactory.create(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(context, Uri.parse(uri));
            mediaPlayer.setOnPreparedListener(new PlayOnPreparedListener());
            // prepareAsync returns at once, so the sleep below is what spaces the rounds, whether
            // or not the recording has finished.
            mediaPlayer.prepareAsync();
            Thread.sleep(slot);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the player is released on every path, including a failed
        // setDataSource. A recording longer than the slot is cut off here.
        mediaPlayer.release();
    }
}
