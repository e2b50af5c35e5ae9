package app.listeners;

import android.media.MediaPlayer;

/**
 * Posted with a delay after a player starts. Every branch releases the player; it first
 * checks the player under the name "$player".
 */
public final class PlayerReleaseRunnable implements Runnable {
    public final int mode;
    public final MediaPlayer player;

    @Override
    public final void run() {
        // Modes 1 and 2 run the same code, and any value outside 0 to 4 takes the default branch.
        // Callers pass the mode of the screen that posts the task, for example mode 3 from
        // ContactsListAdapter.
        switch (mode) {
            case 0:
                MediaPlayer mode0Player = this.player;
                PlayerUtils.finishPlayback(mode0Player, "$player");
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
            default:
                MediaPlayer defaultPlayer = this.player;
                PlayerUtils.finishPlayback(defaultPlayer, "$player");
                return;
        }
    }

    /**
     * Arguments come as (player, mode), the reverse of ButtonClickListener's (mode, target).
     */
    public PlayerReleaseRunnable(MediaPlayer player, int mode) {
        this.mode = mode;
        this.player = player;
    }
}
