/*
 * Starts playback when a MediaPlayer reports that asynchronous preparation is done. Types 0
 * through 20 cast target to a MediaPlayer and start it, all in the same way. Any other type casts
 * target to SecondActivity, starts the activity's player and then installs a
 * SecondCompletionListener on it, which runs that activity's repeat loop. A target whose class
 * does not match its type throws ClassCastException.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.velraRel.maltese.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

public final class StartOnPreparedListener implements MediaPlayer.OnPreparedListener {
    /**
     * Values 0 to 20 mean a MediaPlayer target, and anything else, such as 21 or -1, means a
     * SecondActivity target.
     */
    public final int type;
    /**
     * The target is kept as an Object so that one class can carry either kind, and the cast
     * happens in onPrepared.
     */
    public final Object target;

    /**
     * The MediaPlayer passed in is not used, because every branch starts a player reached through
     * target. A listener built for one player but attached to another therefore starts the first
     * player.
     */
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.type) {
            case 0:
                MediaPlayer type0Player = (MediaPlayer) this.target;
                // checkNotNullParameter throws if target is null, before start is attempted.
                Intrinsics.checkNotNullParameter(type0Player, "$player");
                // start is called only from the prepared callback, after preparation has finished,
                // which is when a MediaPlayer is allowed to begin playing.
                type0Player.start();
                return;
            case 1:
                MediaPlayer type1Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(type1Player, "$player");
                type1Player.start();
                return;
            case 2:
                MediaPlayer type2Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(type2Player, "$player");
                type2Player.start();
                return;
            case 3:
                MediaPlayer type3Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(type3Player, "$player");
                type3Player.start();
                return;
            case 4:
                MediaPlayer type4Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(type4Player, "$player");
                type4Player.start();
                return;
            case 5:
                MediaPlayer type5Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(type5Player, "$player");
                type5Player.start();
                return;
            case 6:
                MediaPlayer type6Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(type6Player, "$player");
                type6Player.start();
                return;
            case 7:
                MediaPlayer type7Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(type7Player, "$player");
                type7Player.start();
                return;
            case 8:
                MediaPlayer type8Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(type8Player, "$player");
                type8Player.start();
                return;
            case 9:
                MediaPlayer type9Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(type9Player, "$player");
                type9Player.start();
                return;
            case 10:
                MediaPlayer type10Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(type10Player, "$player");
                type10Player.start();
                return;
            case 11:
                MediaPlayer type11Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(type11Player, "$player");
                type11Player.start();
                return;
            case 12:
                MediaPlayer type12Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(type12Player, "$player");
                type12Player.start();
                return;
            case 13:
                MediaPlayer type13Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(type13Player, "$player");
                type13Player.start();
                return;
            case 14:
                MediaPlayer type14Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(type14Player, "$player");
                type14Player.start();
                return;
            case 15:
                MediaPlayer type15Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(type15Player, "$player");
                type15Player.start();
                return;
            case 16:
                MediaPlayer type16Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(type16Player, "$player");
                type16Player.start();
                return;
            case 17:
                MediaPlayer type17Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(type17Player, "$player");
                type17Player.start();
                return;
            case 18:
                MediaPlayer type18Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(type18Player, "$player");
                type18Player.start();
                return;
            case 19:
                MediaPlayer type19Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(type19Player, "$player");
                type19Player.start();
                return;
            case 20:
                MediaPlayer type20Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(type20Player, "$player");
                type20Player.start();
                return;
            // This branch is reached for every type outside the range 0 to 20.
            default:
                SecondActivity secondActivity = (SecondActivity) this.target;
                Intrinsics.checkNotNullParameter(secondActivity, "this$0");
                // The player field is read from the activity when the callback fires, not when the
                // listener was built. A null field is reported as an
                // UninitializedPropertyAccessException naming player.
                MediaPlayer activityPlayer = secondActivity.player;
                if (activityPlayer != null) {
                    activityPlayer.start();
                    // The field is read again, so the listener goes on whatever player the
                    // activity holds once start returns.
                    MediaPlayer playerAgain = secondActivity.player;
                    if (playerAgain != null) {
                        // A MediaPlayer keeps one completion listener, so this replaces any
                        // earlier one, and each prepare on this branch installs a fresh
                        // SecondCompletionListener.
                        playerAgain.setOnCompletionListener(new SecondCompletionListener(secondActivity));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
        }
    }

    /**
     * Unlike the Second* classes, type comes first here, followed by target.
     */
    public StartOnPreparedListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
