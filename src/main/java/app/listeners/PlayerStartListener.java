/*
 * Starts a MediaPlayer once it reports that it is prepared. The player is fixed at construction
 * and the type only picks a switch branch. Every branch, including the default, null-checks the
 * stored player and calls start() on it.
 */
package app.listeners;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerStartListener implements MediaPlayer.OnPreparedListener {

    // Identifies the call site; every variant starts the player once prepared.
    public final int type;

    /**
     * The player that gets started. It is stored at construction and used instead of the one
     * passed to onPrepared.
     */
    public final MediaPlayer player;

    /**
     * Takes the player first and the type second, the reverse of ClickHandler's argument order.
     */
    public PlayerStartListener(MediaPlayer player, int type) {
        this.type = type;
        this.player = player;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Types 0 through 19 each have their own case, and the default covers anything else, e.g.
        // -1 or 25. All of them run the same check and start.
        switch (this.type) {
            case 0:
                MediaPlayer type0Player = this.player;
                // A null player is detected only here, when preparation completes, not when the
                // listener is constructed.
                Intrinsics.checkNotNullParameter(type0Player, "$player");
                type0Player.start();
                return;
            case 1:
                MediaPlayer type1Player = this.player;
                Intrinsics.checkNotNullParameter(type1Player, "$player");
                type1Player.start();
                return;
            case 2:
                MediaPlayer type2Player = this.player;
                Intrinsics.checkNotNullParameter(type2Player, "$player");
                type2Player.start();
                return;
            case 3:
                MediaPlayer type3Player = this.player;
                Intrinsics.checkNotNullParameter(type3Player, "$player");
                type3Player.start();
                return;
            case 4:
                MediaPlayer type4Player = this.player;
                Intrinsics.checkNotNullParameter(type4Player, "$player");
                type4Player.start();
                return;
            case 5:
                MediaPlayer type5Player = this.player;
                Intrinsics.checkNotNullParameter(type5Player, "$player");
                type5Player.start();
                return;
            case 6:
                MediaPlayer type6Player = this.player;
                Intrinsics.checkNotNullParameter(type6Player, "$player");
                type6Player.start();
                return;
            case 7:
                MediaPlayer type7Player = this.player;
                Intrinsics.checkNotNullParameter(type7Player, "$player");
                type7Player.start();
                return;
            case 8:
                MediaPlayer type8Player = this.player;
                Intrinsics.checkNotNullParameter(type8Player, "$player");
                type8Player.start();
                return;
            case 9:
                MediaPlayer type9Player = this.player;
                Intrinsics.checkNotNullParameter(type9Player, "$player");
                type9Player.start();
                return;
            case 10:
                MediaPlayer type10Player = this.player;
                Intrinsics.checkNotNullParameter(type10Player, "$player");
                type10Player.start();
                return;
            case 11:
                MediaPlayer type11Player = this.player;
                Intrinsics.checkNotNullParameter(type11Player, "$player");
                type11Player.start();
                return;
            case 12:
                MediaPlayer type12Player = this.player;
                Intrinsics.checkNotNullParameter(type12Player, "$player");
                type12Player.start();
                return;
            case 13:
                MediaPlayer type13Player = this.player;
                Intrinsics.checkNotNullParameter(type13Player, "$player");
                type13Player.start();
                return;
            case 14:
                MediaPlayer type14Player = this.player;
                Intrinsics.checkNotNullParameter(type14Player, "$player");
                type14Player.start();
                return;
            case 15:
                MediaPlayer type15Player = this.player;
                Intrinsics.checkNotNullParameter(type15Player, "$player");
                type15Player.start();
                return;
            case 16:
                MediaPlayer type16Player = this.player;
                Intrinsics.checkNotNullParameter(type16Player, "$player");
                type16Player.start();
                return;
            case 17:
                MediaPlayer type17Player = this.player;
                Intrinsics.checkNotNullParameter(type17Player, "$player");
                type17Player.start();
                return;
            case 18:
                MediaPlayer type18Player = this.player;
                Intrinsics.checkNotNullParameter(type18Player, "$player");
                type18Player.start();
                return;
            // Nineteen is the highest type with its own case. A value of 20 or more falls to the
            // default.
            case 19:
                MediaPlayer type19Player = this.player;
                Intrinsics.checkNotNullParameter(type19Player, "$player");
                type19Player.start();
                return;
            // Reached by every type outside 0 to 19, and behaves the same as the numbered cases.
            default:
                MediaPlayer defaultPlayer = this.player;
                Intrinsics.checkNotNullParameter(defaultPlayer, "$player");
                defaultPlayer.start();
                return;
        }
    }
}
