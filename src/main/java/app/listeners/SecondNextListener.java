/*
 * Handles each end of SecondActivity's clip by counting plays in counterHolder[0] against
 * badgeCount. Below the limit, it raises the count and schedules SecondDelayedTask type 0 to
 * replay after 2000 ms. If isPlaying has been cleared, it pauses the player, shows the play icon
 * and cancels pending work instead. At the limit, it shows the play icon, sets the count back to 1
 * and, if playback is still on, schedules type 1 to finish the activity after 2000 ms.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.velraRel.maltese.R;
import com.velraRel.maltese.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SecondNextListener implements MediaPlayer.OnCompletionListener {
    public final SecondActivity activity;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        SecondActivity secondActivity = this.activity;
        Intrinsics.checkNotNullParameter(secondActivity, "this$0");
        // For example, with badgeCount 4 and the count at 2, a completion raises the count to 3
        // and replays. The next completion finds 3 < 3 false and goes to the final branch.
        if (secondActivity.counterHolder[0] < secondActivity.badgeCount.get() - 1) {
            int[] counter = secondActivity.counterHolder;
            counter[0] = counter[0] + 1;
            if (!secondActivity.isPlaying.get()) {
                MediaPlayer player = secondActivity.player;
                if (player != null) {
                    player.pause();
                    ImageView playButton = secondActivity.playButton;
                    if (playButton != null) {
                        playButton.setImageDrawable(ContextCompat.getDrawable(secondActivity, R.drawable.play));
                        // The count returns to 1, the same value the final branch sets, so a later
                        // start counts from 1.
                        secondActivity.counterHolder[0] = 1;
                        secondActivity.isPlaying.set(false);
                        // With null, every pending callback and message on the handler is dropped,
                        // including a queued replay or finish.
                        secondActivity.handler.removeCallbacksAndMessages(null);
                        return;
                    }
                    // A missing playButton or player throws an
                    // UninitializedPropertyAccessException naming play or player.
                    Intrinsics.throwUninitializedPropertyAccessException("play");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
            secondActivity.handler.postDelayed(new SecondDelayedTask(secondActivity, 0), 2000);
            return;
        }
        ImageView playButton = secondActivity.playButton;
        if (playButton != null) {
            playButton.setImageDrawable(ContextCompat.getDrawable(secondActivity, R.drawable.play));
            secondActivity.counterHolder[0] = 1;
            if (secondActivity.isPlaying.get()) {
                try {
                    secondActivity.handler.postDelayed(new SecondDelayedTask(secondActivity, 1), 2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("play");
            throw null;
        }
    }

    public SecondNextListener(SecondActivity activity) {
        this.activity = activity;
    }
}
