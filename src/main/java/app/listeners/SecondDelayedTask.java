/*
 * Holds the deferred steps of SecondActivity's playback, posted on its handler by the completion
 * listeners. Type 0 rewinds the activity's player and plays it again. Any other type ends the
 * activity, returning RESULT_OK with an Intent that carries the position, the action "next" and
 * the badge count.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

import com.velraRel.maltese.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SecondDelayedTask implements Runnable {
    public final int type;
    public final SecondActivity activity;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                SecondActivity secondActivity = this.activity;
                Intrinsics.checkNotNullParameter(secondActivity, "this$0");
                // The player is read when the task runs, not when it was posted, so the activity's
                // player at that moment is the one restarted. A null player is reported as an
                // UninitializedPropertyAccessException.
                MediaPlayer mediaPlayer = secondActivity.player;
                if (mediaPlayer != null) {
                    // Seeking to 0 before start makes a finished clip play again from its
                    // beginning.
                    mediaPlayer.seekTo(0);
                    MediaPlayer playerToStart = secondActivity.player;
                    if (playerToStart != null) {
                        playerToStart.start();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
            default:
                SecondActivity resultActivity = this.activity;
                Intrinsics.checkNotNullParameter(resultActivity, "this$0");
                Intent intent = new Intent();
                intent.putExtra("pos", resultActivity.position);
                intent.putExtra("action", "next");
                // badgeCount is read when the task runs, so changes made while the task was
                // pending are included.
                intent.putExtra("badgeValue", resultActivity.badgeCount.get());
                // setResult comes before finish so that the result is in place when the activity
                // closes.
                resultActivity.setResult(Activity.RESULT_OK, intent);
                resultActivity.finish();
                return;
        }
    }

    public SecondDelayedTask(SecondActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
