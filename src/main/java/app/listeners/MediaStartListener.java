/*
 * Starts playback once a MediaPlayer reports it is prepared, by starting the player given at
 * construction. When an instance is set as a player's prepared listener, that player calls
 * onPrepared once preparation finishes. The variant number picks a branch of the switch, but every
 * branch, the default included, runs the same null check and start call, so its value never
 * changes behavior.
 */
package app.listeners;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class MediaStartListener implements MediaPlayer.OnPreparedListener {
    /**
     * Selects the switch branch in onPrepared; values 0 to 18 have their own case and any other
     * value, negative ones included, falls to default, with the same effect.
     */
    public final int variant;
    /**
     * The player that gets started; set at construction and never replaced, since the field is
     * final.
     */
    public final MediaPlayer player;

    public MediaStartListener(MediaPlayer player, int variant) {
        this.variant = variant;
        this.player = player;
    }

    /**
     * Ignores the mediaPlayer argument and starts the held player instead; the two are the same
     * object only when this listener was registered on the held player.
     */
    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // A variant of 7, for example, enters case 7 and one of 42 enters default; both start the
        // held player.
        switch (variant) {
            case 0: {
                MediaPlayer heldPlayer = this.player;
                // Throws before start if the held player is null, so a listener built with a null
                // player fails only when preparation completes, not when it is constructed.
                Intrinsics.checkNotNullParameter(heldPlayer, "$player");
                // Starting only from the prepared callback follows MediaPlayer's state rules;
                // start on a player that is still preparing is not a valid transition.
                heldPlayer.start();
                return;
            }
            case 1: {
                MediaPlayer heldPlayer = this.player;
                Intrinsics.checkNotNullParameter(heldPlayer, "$player");
                heldPlayer.start();
                return;
            }
            case 2: {
                MediaPlayer heldPlayer = this.player;
                Intrinsics.checkNotNullParameter(heldPlayer, "$player");
                heldPlayer.start();
                return;
            }
            case 3: {
                MediaPlayer heldPlayer = this.player;
                Intrinsics.checkNotNullParameter(heldPlayer, "$player");
                heldPlayer.start();
                return;
            }
            case 4: {
                MediaPlayer heldPlayer = this.player;
                Intrinsics.checkNotNullParameter(heldPlayer, "$player");
                heldPlayer.start();
                return;
            }
            case 5: {
                MediaPlayer heldPlayer = this.player;
                Intrinsics.checkNotNullParameter(heldPlayer, "$player");
                heldPlayer.start();
                return;
            }
            case 6: {
                MediaPlayer heldPlayer = this.player;
                Intrinsics.checkNotNullParameter(heldPlayer, "$player");
                heldPlayer.start();
                return;
            }
            case 7: {
                MediaPlayer heldPlayer = this.player;
                Intrinsics.checkNotNullParameter(heldPlayer, "$player");
                heldPlayer.start();
                return;
            }
            case 8: {
                MediaPlayer heldPlayer = this.player;
                Intrinsics.checkNotNullParameter(heldPlayer, "$player");
                heldPlayer.start();
                return;
            }
            case 9: {
                MediaPlayer heldPlayer = this.player;
                Intrinsics.checkNotNullParameter(heldPlayer, "$player");
                heldPlayer.start();
                return;
            }
            case 10: {
                MediaPlayer heldPlayer = this.player;
                Intrinsics.checkNotNullParameter(heldPlayer, "$player");
                heldPlayer.start();
                return;
            }
            case 11: {
                MediaPlayer heldPlayer = this.player;
                Intrinsics.checkNotNullParameter(heldPlayer, "$player");
                heldPlayer.start();
                return;
            }
            case 12: {
                MediaPlayer heldPlayer = this.player;
                Intrinsics.checkNotNullParameter(heldPlayer, "$player");
                heldPlayer.start();
                return;
            }
            case 13: {
                MediaPlayer heldPlayer = this.player;
                Intrinsics.checkNotNullParameter(heldPlayer, "$player");
                heldPlayer.start();
                return;
            }
            case 14: {
                MediaPlayer heldPlayer = this.player;
                Intrinsics.checkNotNullParameter(heldPlayer, "$player");
                heldPlayer.start();
                return;
            }
            case 15: {
                MediaPlayer heldPlayer = this.player;
                Intrinsics.checkNotNullParameter(heldPlayer, "$player");
                heldPlayer.start();
                return;
            }
            case 16: {
                MediaPlayer heldPlayer = this.player;
                Intrinsics.checkNotNullParameter(heldPlayer, "$player");
                heldPlayer.start();
                return;
            }
            case 17: {
                MediaPlayer heldPlayer = this.player;
                Intrinsics.checkNotNullParameter(heldPlayer, "$player");
                heldPlayer.start();
                return;
            }
            case 18: {
                MediaPlayer heldPlayer = this.player;
                Intrinsics.checkNotNullParameter(heldPlayer, "$player");
                heldPlayer.start();
                return;
            }
            // Reached for any variant outside 0 to 18; it does the same as every numbered case.
            default: {
                MediaPlayer heldPlayer = this.player;
                Intrinsics.checkNotNullParameter(heldPlayer, "$player");
                heldPlayer.start();
                return;
            }
        }
    }
}
