/*
 * Starts a MediaPlayer as soon as it is prepared; a null player is ignored.
 */
package app.listeners;

import android.media.MediaPlayer;

public final class PlayOnPreparedListener implements MediaPlayer.OnPreparedListener {

  @Override
  public final void onPrepared(MediaPlayer mediaPlayer) {
    if (mediaPlayer != null) {
      mediaPlayer.start();
    }
  }

}
