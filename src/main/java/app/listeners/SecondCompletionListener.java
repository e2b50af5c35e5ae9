/*
 * Runs SecondActivity's repeat loop each time its player finishes a clip, with counterHolder[0] as
 * the play count and badgeCount as the limit. Below the limit, it bumps the count and replays
 * after 1000 ms through SecondDelayedTask type 0. If isPlaying is false, it instead pauses the
 * player and resets everything. At the limit, it shows the play icon, resets the count to 1 and,
 * if still playing, ends the activity after 2000 ms through type 1.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.velraRel.maltese.R;
import com.velraRel.maltese.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SecondCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SecondActivity activity;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        SecondActivity secondActivity = this.activity;
        Intrinsics.checkNotNullParameter(secondActivity, "this$0");
        // With badgeCount 3 and the counter at 1, a completion makes the counter 2 and schedules a
        // replay. The next completion finds 2 < 2 false and takes the final branch. With the
        // counter at 1, a badgeCount of 0 or 1 goes straight to the final branch.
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
                        // Passing null removes every pending callback and message on the handler,
                        // including a scheduled replay or finish.
                        secondActivity.handler.removeCallbacksAndMessages(null);
                        return;
                    }
                    // A null playButton or player is reported as an
                    // UninitializedPropertyAccessException, with the names play and player
                    // respectively.
                    Intrinsics.throwUninitializedPropertyAccessException("play");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("player");
                throw null;
            }
            secondActivity.handler.postDelayed(new SecondDelayedTask(secondActivity, 0), 1000);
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

    public SecondCompletionListener(SecondActivity activity) {
        this.activity = activity;
    }
}
