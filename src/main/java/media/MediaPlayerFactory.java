/*
 * Creates a new MediaPlayer, sets the audio stream type the caller passes, and returns it without
 * a data source.
 */
package media;

import android.media.MediaPlayer;

/**
 * Makes the app's media players, each on the given audio stream (AudioManager.STREAM_MUSIC, 3).
 */
public final class MediaPlayerFactory {
    public static MediaPlayer create(int streamType) {
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(streamType);
        return player;
    }
}
