/*
 * When run, calls PlayerUtils.finishPlayback on the stored MediaPlayer with the label "$player".
 * All nine numbered modes and the default branch make that same call, so any int mode gives the
 * same result.
 */
package app.listeners;

import android.media.MediaPlayer;

public final class PlayerRunnable implements Runnable {
    /**
     * Only selects a branch in run; because every branch is identical, no mode value is invalid.
     */
    public final int mode;
    public final MediaPlayer player;

    @Override
    public final void run() {
        // Each branch copies the player to a local and returns straight after the call, so a
        // change to one mode's behavior touches only that case.
        switch (this.mode) {
            case 0:
                PlayerUtils.finishPlayback(this.player, "$player");
                return;
            case 1:
                MediaPlayer mode1Player = this.player;
                PlayerUtils.finishPlayback(mode1Player, "$player");
                return;
            case 2:
                MediaPlayer mode2Player = this.player;
                PlayerUtils.finishPlayback(mode2Player, "$player");
                return;
            case 3:
                MediaPlayer mode3Player = this.player;
                PlayerUtils.finishPlayback(mode3Player, "$player");
                return;
            case 4:
                MediaPlayer mode4Player = this.player;
                PlayerUtils.finishPlayback(mode4Player, "$player");
                return;
            case 5:
                MediaPlayer mode5Player = this.player;
                PlayerUtils.finishPlayback(mode5Player, "$player");
                return;
            case 6:
                MediaPlayer mode6Player = this.player;
                PlayerUtils.finishPlayback(mode6Player, "$player");
                return;
            case 7:
                MediaPlayer mode7Player = this.player;
                PlayerUtils.finishPlayback(mode7Player, "$player");
                return;
            case 8:
                MediaPlayer mode8Player = this.player;
                PlayerUtils.finishPlayback(mode8Player, "$player");
                return;
            default:
                MediaPlayer defaultPlayer = this.player;
                PlayerUtils.finishPlayback(defaultPlayer, "$player");
                return;
        }
    }

    /**
     * The player is stored as given; a null player is passed unchanged to finishPlayback.
     */
    public PlayerRunnable(MediaPlayer player, int mode) {
        this.mode = mode;
        this.player = player;
    }
}
