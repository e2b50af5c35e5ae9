package app.listeners;

import android.media.MediaPlayer;

/**
 * Runnable that picks one branch by kind; 0 to 5 each have a case, and any other value, negatives
 * included, falls to the default. These numbers do not match PlayerRunner's, so a kind cannot be
 * compared between the two classes.
 */
public final class PlayerTask2 implements Runnable {

    public final int kind;
    public final MediaPlayer player;

    /**
     * Argument order is player first, then kind.
     */
    public PlayerTask2(MediaPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PlayerUtils.finishPlayback(this.player, "$player");
                break;

            case 1:
                PlayerUtils.finishPlayback(this.player, "$player");
                break;

            case 2:
                PlayerUtils.finishPlayback(this.player, "$player");
                break;

            case 3:
                PlayerUtils.finishPlayback(this.player, "$player");
                break;

            case 4:
                PlayerUtils.finishPlayback(this.player, "$player");
                break;

            case 5:
                PlayerUtils.finishPlayback(this.player, "$player");
                break;

            default:
                PlayerUtils.finishPlayback(this.player, "$player");
                break;
        }
    }
}
