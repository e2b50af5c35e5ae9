/*
 * Drives one playback session for the favourites adapter, with kind and payload deciding the
 * shape. Kinds 0 and 1 take a single Contacts and kind 2 takes a List of Contacts. Each round
 * hands a recording to WordPlaybackTask.play, which blocks the running thread for its slot. Every
 * view change is posted rather than made in place, and stopping is cooperative through
 * adapter.isPlaying.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * ContactsAdapter (favourites) playback in the recordings its other runnables leave out. Kind 0
 * repeats one word with getAuto() and kind 1 with getAuto2(), as BackgroundTask's default does
 * with getAuto3(). Kind 2 plays a list from itemIndex with getAuto2(), as PlaybackRunnable kind 1
 * does with getAuto(). Both stop at the next round once isPlaying is cleared.
 */
public final class FavoritePlaybackTask implements Runnable {
    public final ContactsAdapter adapter;
    /**
     * Its runtime type must match kind: a List<Contacts> for kind 2 and a Contacts otherwise, or
     * the cast in run throws ClassCastException.
     */
    public final Object payload;
    /**
     * Shared counter: run adds one per list item, right after posting an app.RepeatItemRunnable
     * that holds this same object.
     */
    public final AtomicInteger itemIndex;
    public final int kind;

    public FavoritePlaybackTask(ContactsAdapter adapter, Object payload, AtomicInteger itemIndex, int kind) {
        this.adapter = adapter;
        this.payload = payload;
        this.itemIndex = itemIndex;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2 -> {
                // Set before the loop so the first check passes. A later clear ends the loop at
                // the next item, after the current 3000 ms slot.
                adapter.isPlaying = true;
                for (Contacts contact : (List<Contacts>) payload) {
                    if (!adapter.isPlaying) {
                        adapter.playButton.post(() -> {
                            adapter.playButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play));
                        });
                        return;
                    }
                    new Handler(Looper.getMainLooper()).post(new app.RepeatItemRunnable(adapter, 2, itemIndex));
                    itemIndex.getAndIncrement();
                    WordPlaybackTask.play(adapter.context, "" + contact.getAuto2(), 3000);
                }
            }

            default -> {
                Contacts contact = (Contacts) payload;
                // The cap is 1000 rounds of 2000 ms, about 33 minutes. The isPlaying check at the
                // top of each round ends it sooner.
                for (int i = 0; i < 1000; i++) {
                    if (!adapter.isPlaying) {
                        // Both icons are reset inside one posted block, so they change together on
                        // the UI thread.
                        adapter.playButton.post(() -> {
                            adapter.repeatButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.repeat));
                            adapter.playButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play));
                        });
                        return;
                    }
                    // Kind 0 plays getAuto() and any other default kind plays getAuto2(). The "" +
                    // turns a null value into the text "null".
                    WordPlaybackTask.play(adapter.context, "" + (kind == 0 ? contact.getAuto() : contact.getAuto2()), 2000);
                }
            }
        }
    }
}
