/*
 * Runnable that either resets a pair of playback views or walks a list of contacts, playing one
 * clip per item through a fresh MediaPlayer and blocking 3 s between items. The three payload
 * fields are untyped and are cast according to kind, so the caller must pass objects that match
 * the chosen branch. The list branches share the adapter's playing flag with other code, and
 * clearing that flag elsewhere ends the loop at the next item. A shared AtomicInteger counter
 * advances once per item and is also handed to a task posted on the main looper.
 */
package app;

import app.listeners.BackgroundTask;
import app.listeners.ContactsListAdapter;
import app.listeners.ItemCounterTask;
import app.listeners.PlayerStartListener;
import app.listeners.SimpleContactsAdapter;
import app.listeners.StartOnPreparedListener;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runnable chosen by kind: 1 resets the play and repeat buttons, 2 and any other value play a whole
 * list.
 */
public final class PlayListRunnable implements Runnable {

    /**
     * Selects the branch in run(): 1 expects (AtomicBoolean, ImageView, LottieAnimationView), 2
     * expects (ContactsListAdapter, List of Contacts, AtomicInteger), and any other value expects
     * the same as 2 but with a SimpleContactsAdapter.
     */
    public final int kind;

    /**
     * Payload objects whose types depend on kind; a mismatch only shows as a ClassCastException
     * when run() casts them.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    /**
     * Kind is the last constructor argument, unlike the field order.
     */
    public PlayListRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                AtomicBoolean checked = (AtomicBoolean) first;
                ImageView playButton = (ImageView) second;
                LottieAnimationView animation = (LottieAnimationView) third;
                // Only the flag is null-checked; the two views are used without a check.
                Intrinsics.checkNotNullParameter(checked, "$checked");
                // Clears the flag, shows the play button and hides the animation, which keeps its
                // layout space.
                checked.set(false);
                playButton.setVisibility(View.VISIBLE);
                animation.setVisibility(View.INVISIBLE);
                break;
            }
            case 2: {
                // These casts throw ClassCastException if the constructor received other types for
                // kind 2.
                ContactsListAdapter owner = (ContactsListAdapter) first;
                List newList = (List) second;
                AtomicInteger itemIndex = (AtomicInteger) third;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(newList, "$newList");
                Intrinsics.checkNotNullParameter(itemIndex, "$itemIndex");
                // Set before the loop; clearing playing from elsewhere stops the list at the next
                // item.
                owner.playing = true;
                // The iterator reads the caller's list directly, so a structural change to that
                // list during the loop may throw ConcurrentModificationException.
                Iterator it = newList.iterator();
                while (it.hasNext()) {
                    Contacts contact = (Contacts) it.next();
                    // Each item gets its own player, which is released at the end of its iteration
                    // or on the stop path, so no player is shared across items.
                    MediaPlayer player = new MediaPlayer();

                    try {
                        // Checked once per item before it is set up; on stop the play icon is
                        // restored and the rest of the list is skipped.
                        if (!owner.playing) {
                            player.pause();
                            player.release();
                            // Views are touched on the main thread only.
                            owner.playButton.post(() -> {
                                owner.playButton.setImageDrawable(ContextCompat.getDrawable(owner.context, R.drawable.play));
                            });
                            // return leaves run() entirely, so the remaining items are neither
                            // played nor counted.
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The task posted to the main looper shares the counter, which is incremented
                    // here without waiting for that task to run.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new BackgroundTask(owner, itemIndex, 2));
                    // Example: a counter starting at 4 with a 3-item list ends at 7 if the list
                    // plays to the end, and at 5 if playing is cleared before the second item.
                    itemIndex.getAndIncrement();

                    // Concatenation turns a null value into the text "null" rather than throwing.
                    Uri audioUri = Uri.parse("" + contact.getAuto3());
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    try {
                        player.setDataSource(owner.context, audioUri);
                        // Playback starts in the prepared listener, and the 3000 ms sleep blocks
                        // this thread per item, so a 10-item list takes at least 30 s.
                        player.setOnPreparedListener(new PlayerStartListener(player, 5));
                        player.prepareAsync();
                        // prepareAsync returns at once, and the sleep gives preparation and
                        // playback time before the release. An InterruptedException lands in the
                        // catch, after which the player is still released and the loop moves on to
                        // the next item.
                        Thread.sleep(3000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Releasing ends this item's audio, so a clip longer than the 3 s wait is cut
                    // off.
                    player.release();
                }
                break;
            }
            // Same flow as kind 2, but for SimpleContactsAdapter, using isPlaying and getAuto().
            default: {
                SimpleContactsAdapter owner = (SimpleContactsAdapter) first;
                List newList = (List) second;
                AtomicInteger itemIndex = (AtomicInteger) third;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(newList, "$newList");
                Intrinsics.checkNotNullParameter(itemIndex, "$itemIndex");
                owner.isPlaying = true;
                Iterator it = newList.iterator();
                while (it.hasNext()) {
                    Contacts contact = (Contacts) it.next();
                    MediaPlayer player = new MediaPlayer();

                    try {
                        if (!owner.isPlaying) {
                            player.pause();
                            player.release();
                            owner.playButton.post(() -> {
                                owner.playButton.setImageDrawable(ContextCompat.getDrawable(owner.context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Handler handler = new Handler(Looper.getMainLooper());
                    // Unlike kind 2, this branch posts ItemCounterTask with code 1 and uses
                    // StartOnPreparedListener with code 17, and both still receive this counter or
                    // player.
                    handler.post(new ItemCounterTask(owner, itemIndex, 1));
                    itemIndex.getAndIncrement();

                    Uri audioUri = Uri.parse("" + contact.getAuto());
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    try {
                        player.setDataSource(owner.context, audioUri);
                        player.setOnPreparedListener(new StartOnPreparedListener(17, player));
                        player.prepareAsync();
                        // Thread.sleep blocks the calling thread, so running this on the main
                        // thread would freeze the UI for 3 s per item.
                        Thread.sleep(3000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    player.release();
                }
                break;
            }
        }
    }
}
