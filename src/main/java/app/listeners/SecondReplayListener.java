/*
 * Counts completed plays of SecondActivity's clip in counterHolder[0] and compares them with
 * badgeCount minus one. While the count is under that limit, it increments the count and schedules
 * SecondDelayedTask type 0 to replay after 2000 ms. If isPlaying is false, it pauses the player,
 * shows the play icon and cancels all pending handler work instead. Once the limit is reached, it
 * shows the play icon, resets the count to 1 and, while playback is on, schedules type 1 to close
 * the activity after 2000 ms.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.velraRel.maltese.R;
import com.velraRel.maltese.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SecondReplayListener implements MediaPlayer.OnCompletionListener {
    public final SecondActivity activity;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        SecondActivity secondActivity = this.activity;
        Intrinsics.checkNotNullParameter(secondActivity, "this$0");
        // For example, with badgeCount 2 and the count at 1, the check 1 < 1 fails, so the very
        // first completion takes the final branch and no replay happens.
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
                        secondActivity.counterHolder[0] = 1;
                        secondActivity.isPlaying.set(false);
                        // Removing with null clears every queued callback and message on the
                        // handler, so no replay or finish fires after the stop.
                        secondActivity.handler.removeCallbacksAndMessages(null);
                        return;
                    }
                    // A null playButton or player throws an UninitializedPropertyAccessException
                    // named play or player.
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
            // The count is reset to 1 before the finish is scheduled, whether or not isPlaying is
            // set.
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

    public SecondReplayListener(SecondActivity activity) {
        this.activity = activity;
    }
}
