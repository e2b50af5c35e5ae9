/*
 * Runnable whose kind picks one of three jobs: replaying one contact's getAuto2() clip in a
 * blocking loop, scrolling a ContactsAdapter list to the item before a counter, or restoring a
 * button over a Lottie animation. The two payload fields are untyped and are cast per kind, so
 * mismatched arguments throw ClassCastException in run(). The repeat loop blocks its thread with
 * Thread.sleep and polls the adapter's shared playing flag each round. It must therefore run off
 * the main thread, and it is stopped by clearing that flag.
 */
package app;

import app.listeners.ContactsAdapter;
import app.listeners.ContactsListAdapter;
import app.listeners.PlayerPreparedListener;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runnable chosen by kind: 1 repeats one item, 2 scrolls the list, any other value resets the
 * buttons.
 */
public final class RepeatItemRunnable implements Runnable {

    /**
     * Kind 1 expects a ContactsListAdapter, kind 2 a ContactsAdapter, and any other kind an
     * ImageView.
     */
    public final Object first;

    /**
     * Kind 1 expects a Contacts, kind 2 an AtomicInteger, and any other kind a
     * LottieAnimationView.
     */
    public final Object second;

    public final int kind;

    /**
     * Kind sits between the two payload objects in the argument order.
     */
    public RepeatItemRunnable(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                ContactsListAdapter owner = (ContactsListAdapter) first;
                Contacts contact = (Contacts) second;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(contact, "$contact");
                // Plays up to 1000 times, 2000 ms apart, so up to about 2000 s unless playing is
                // cleared.
                for (int repeat = 0; repeat < 1000; repeat++) {
                    // A fresh player is created for each round and released at the end of the
                    // round or on the stop path.
                    MediaPlayer player = new MediaPlayer();

                    try {
                        // Checked at the start of each repetition; a stop restores both the repeat
                        // and play icons.
                        if (!owner.playing) {
                            player.pause();
                            player.release();
                            // Views are touched on the main thread only.
                            owner.playButton.post(() -> {
                                owner.repeatButton.setImageDrawable(ContextCompat.getDrawable(owner.context, R.drawable.repeat));
                                owner.playButton.setImageDrawable(ContextCompat.getDrawable(owner.context, R.drawable.play));
                            });
                            // return ends all remaining repetitions at once.
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Uri audioUri = Uri.parse("" + contact.getAuto2());
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    try {
                        player.setDataSource(owner.context, audioUri);
                        player.setOnPreparedListener(new PlayerPreparedListener(5, player));
                        player.prepareAsync();
                        // An interrupt during the sleep is caught and printed, and the loop goes
                        // on to the next repetition, so interrupting the thread does not stop it;
                        // clearing the playing flag does.
                        Thread.sleep(2000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Its round over, the player is released.
                    player.release();
                }
                break;
            }
            case 2: {
                ContactsAdapter owner = (ContactsAdapter) first;
                AtomicInteger itemIndex = (AtomicInteger) second;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(itemIndex, "$itemIndex");
                // Passes the value one below the counter, so a counter of 0 passes -1; 20 is
                // passed as the second argument.
                owner.layoutManager.scrollToPositionWithOffset(itemIndex.get() - 1, 20);
                break;
            }
            default: {
                ImageView button = (ImageView) first;
                LottieAnimationView animation = (LottieAnimationView) second;
                // Shows the button again; the animation hides but keeps its layout space.
                button.setVisibility(View.VISIBLE);
                animation.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }
}
