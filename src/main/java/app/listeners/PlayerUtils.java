/*
 * Releases the given player after a null check in which name serves only as the error message
 * label.
 */
package app.listeners;

import android.media.MediaPlayer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ends a one-shot pronunciation player; the Player* runnables post it three seconds after the
 * player was prepared.
 */
public final class PlayerUtils {

    public static void finishPlayback(MediaPlayer player, String name) {
        Intrinsics.checkNotNullParameter(player, name);
        player.release();
    }
}
