/*
 * Prepared callback that starts playback once a MediaPlayer finishes preparing. The target is
 * either the player itself for kinds 0 to 12, or a SecondActivity for any other kind. For a
 * SecondActivity it starts the activity's own player field, then sets a SecondNextListener as that
 * player's completion listener. The player argument of onPrepared is never used; the one started
 * always comes from target, so kind and target type must agree, or the cast fails.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.velraRel.maltese.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final int kind;
    /**
     * Declared as Object because its type depends on kind: a MediaPlayer for 0 to 12, a
     * SecondActivity otherwise.
     */
    public final Object target;

    public PreparedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if a SecondActivity was passed with a kind
                // from 0 to 12.
                MediaPlayer kind0Player = (MediaPlayer) this.target;
                // Cases 0 to 12 differ only in number; the started
                // player is the same in every one of them.
                Intrinsics.checkNotNullParameter(kind0Player, "$player");
                kind0Player.start();
                return;
            case 1:
                MediaPlayer kind1Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(kind1Player, "$player");
                kind1Player.start();
                return;
            case 2:
                MediaPlayer kind2Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(kind2Player, "$player");
                kind2Player.start();
                return;
            case 3:
                MediaPlayer kind3Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(kind3Player, "$player");
                kind3Player.start();
                return;
            case 4:
                MediaPlayer kind4Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(kind4Player, "$player");
                kind4Player.start();
                return;
            case 5:
                MediaPlayer kind5Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(kind5Player, "$player");
                kind5Player.start();
                return;
            case 6:
                MediaPlayer kind6Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(kind6Player, "$player");
                kind6Player.start();
                return;
            case 7:
                MediaPlayer kind7Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(kind7Player, "$player");
                kind7Player.start();
                return;
            case 8:
                MediaPlayer kind8Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(kind8Player, "$player");
                kind8Player.start();
                return;
            case 9:
                MediaPlayer kind9Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(kind9Player, "$player");
                kind9Player.start();
                return;
            case 10:
                MediaPlayer kind10Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(kind10Player, "$player");
                kind10Player.start();
                return;
            case 11:
                MediaPlayer kind11Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(kind11Player, "$player");
                kind11Player.start();
                return;
            case 12:
                MediaPlayer kind12Player = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(kind12Player, "$player");
                kind12Player.start();
                return;
            default:
                // Every kind outside 0 to 12, negatives included, takes this branch, so the target
                // must be a SecondActivity.
                SecondActivity secondActivity = (SecondActivity) this.target;
                Intrinsics.checkNotNullParameter(secondActivity, "this$0");
                // The activity's player field, not the prepared argument, is started; a null field
                // throws the uninitialized-property exception before anything plays.
                MediaPlayer activityPlayer = secondActivity.player;
                if (activityPlayer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
                activityPlayer.start();
                // The field is read again after start to set the completion listener; a null at
                // this point throws after playback has already begun.
                MediaPlayer playerAgain = secondActivity.player;
                if (playerAgain != null) {
                    // When playback completes, the player calls a SecondNextListener built around
                    // this same activity.
                    playerAgain.setOnCompletionListener(new SecondNextListener(secondActivity));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
        }
    }
}
