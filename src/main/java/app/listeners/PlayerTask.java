/*
 * Wraps one MediaPlayer in a Runnable that, when run, passes it to PlayerUtils.finishPlayback with
 * the label "$player", so the call can be handed to a Handler or a view's post.
 */
package app.listeners;

import android.media.MediaPlayer;

/**
 * Runnable that passes its player to PlayerUtils.finishPlayback. Kinds 0 to 7 and any other value all
 * end in that same call.
 */
public final class PlayerTask implements Runnable {

    /**
     * Held by reference, so the instance the caller created is the one passed on.
     */
    public final MediaPlayer player;
    public final int kind;

    /**
     * Only stores the two values; the player is neither checked for null nor used until run().
     */
    public PlayerTask(MediaPlayer player, int kind) {
        this.player = player; this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> PlayerUtils.finishPlayback(player, "$player");

            case 1 -> PlayerUtils.finishPlayback(player, "$player");

            case 2 -> {
                PlayerUtils.finishPlayback(player, "$player");
            }

            case 3 -> {
                PlayerUtils.finishPlayback(player, "$player");
            }

            case 4 -> {
                PlayerUtils.finishPlayback(player, "$player");
            }

            case 5 -> {
                PlayerUtils.finishPlayback(player, "$player");
            }

            case 6 -> {
                PlayerUtils.finishPlayback(player, "$player");
            }

            case 7 -> {
                PlayerUtils.finishPlayback(player, "$player");
            }

            default -> {
                PlayerUtils.finishPlayback(player, "$player");
            }
        }
    }

}
