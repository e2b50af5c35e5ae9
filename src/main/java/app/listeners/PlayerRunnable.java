package app.listeners;

import android.media.MediaPlayer;

/**
 * Posted with a MediaPlayer so playback can be ended later. Every mode, including values above 8
 * that take the default branch, makes the same finishPlayback call. The mode only tells call sites
 * apart and never changes behavior.
 */
public final class PlayerRunnable implements Runnable {
    public final int mode;
    public final MediaPlayer player;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PlayerUtils.finishPlayback(this.player, "$player");
                return;
            case 1:
                MediaPlayer mediaPlayer2 = this.player;
                PlayerUtils.finishPlayback(mediaPlayer2, "$player");
                return;
            case 2:
                MediaPlayer mediaPlayer3 = this.player;
                PlayerUtils.finishPlayback(mediaPlayer3, "$player");
                return;
            case 3:
                MediaPlayer mediaPlayer4 = this.player;
                PlayerUtils.finishPlayback(mediaPlayer4, "$player");
                return;
            case 4:
                MediaPlayer mediaPlayer5 = this.player;
                PlayerUtils.finishPlayback(mediaPlayer5, "$player");
                return;
            case 5:
                MediaPlayer mediaPlayer6 = this.player;
                PlayerUtils.finishPlayback(mediaPlayer6, "$player");
                return;
            case 6:
                MediaPlayer mediaPlayer7 = this.player;
                PlayerUtils.finishPlayback(mediaPlayer7, "$player");
                return;
            case 7:
                MediaPlayer mediaPlayer8 = this.player;
                PlayerUtils.finishPlayback(mediaPlayer8, "$player");
                return;
            case 8:
                MediaPlayer mediaPlayer9 = this.player;
                PlayerUtils.finishPlayback(mediaPlayer9, "$player");
                return;
            default:
                MediaPlayer mediaPlayer10 = this.player;
                PlayerUtils.finishPlayback(mediaPlayer10, "$player");
                return;
        }
    }

    public PlayerRunnable(MediaPlayer mediaPlayer, int i) {
        this.mode = i;
        this.player = mediaPlayer;
    }
}
