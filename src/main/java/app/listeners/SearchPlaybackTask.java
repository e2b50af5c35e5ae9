/*
 * Runs one playback session for the search-results adapter. Kind picks between repeating one
 * Contacts (kinds 0 and 1) and walking a List of Contacts (kind 2). Each round calls
 * WordPlaybackTask.play, which holds the running thread for 2000 or 3000 ms, so a session lasts
 * about rounds times slot. Icons change only through posts to playButton, and the loop ends when
 * adapter.isPlaying reads false.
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
 * SimpleContactsAdapter (search results) playback in the recordings its other runnables leave
 * out. Kind 0 repeats one word with getAuto2() and kind 1 with getAuto3(), as MediaRunnable's
 * default does with getAuto(). Kind 2 plays a list from itemIndex with getAuto3(), as app.PlayListRunnable's
 * default does with getAuto(). Both stop at the next round once isPlaying is cleared.
 */
public final class SearchPlaybackTask implements Runnable {
    public final SimpleContactsAdapter adapter;
    /**
     * Its runtime type must match kind: a List<Contacts> for 2 and a single Contacts otherwise, or
     * the cast in run throws ClassCastException.
     */
    public final Object payload;
    /**
     * One shared counter: each list item posts an ItemCounterTask holding it and then adds one.
     */
    public final AtomicInteger itemIndex;
    public final int kind;

    public SearchPlaybackTask(SimpleContactsAdapter adapter, Object payload, AtomicInteger itemIndex, int kind) {
        this.adapter = adapter;
        this.payload = payload;
        this.itemIndex = itemIndex;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2 -> {
                // Only the list kind sets the flag. Kinds 0 and 1 stop at once unless the caller
                // has already set it.
                adapter.isPlaying = true;
                for (Contacts contact : (List<Contacts>) payload) {
                    if (!adapter.isPlaying) {
                        adapter.playButton.post(() -> {
                            adapter.playButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play));
                        });
                        return;
                    }
                    // Example: a three-item list runs three 3000 ms rounds, about 9 seconds, and
                    // leaves itemIndex three higher.
                    new Handler(Looper.getMainLooper()).post(new ItemCounterTask(adapter, itemIndex, 1));
                    itemIndex.getAndIncrement();
                    WordPlaybackTask.play(adapter.context, "" + contact.getAuto3(), 3000);
                }
            }

            default -> {
                Contacts contact = (Contacts) payload;
                // The cap is 1000 rounds of 2000 ms, about 33 minutes. The isPlaying check at the
                // top of each round is what normally ends it.
                for (int i = 0; i < 1000; i++) {
                    if (!adapter.isPlaying) {
                        adapter.playButton.post(() -> {
                            adapter.repeatButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.repeat));
                            adapter.playButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play));
                        });
                        return;
                    }
                    // Kind 0 plays getAuto2() and any other default kind plays getAuto3(). A null
                    // value becomes the text "null" through the concatenation.
                    WordPlaybackTask.play(adapter.context, "" + (kind == 0 ? contact.getAuto2() : contact.getAuto3()), 2000);
                }
            }
        }
    }
}
