/*
 * Runs either a repeating audio playback loop for one word item or a one-off list scroll,
 * depending on the kind given to the constructor. The three playback branches follow one pattern:
 * each round creates a fresh MediaPlayer, checks the adapter's play flag, prepares the item's
 * audio asynchronously, sleeps two seconds, then releases the player. A loop ends when the adapter
 * clears its flag, which also posts the play and repeat icons back to the main thread, or after
 * 1000 rounds. Kind 2 only scrolls the adapter's layout manager.
 */
package app.listeners;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.R;

import java.util.concurrent.atomic.AtomicInteger;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable bound to one of three adapters: kind 0 a CategoryContactsAdapter, kinds 1 and 2 a
 * ContactsListAdapter, any other kind a ContactsAdapter. The payload must match, a Contacts item
 * or an AtomicInteger for kind 2; a mismatch fails the cast.
 */
public final class BackgroundTask implements Runnable {

    public final int kind; public final Object payload;
    public final RecyclerView.Adapter target;

    /**
     * Only stores the references; no work starts until run() is called, and the playback branches
     * block with Thread.sleep, so run() belongs on a worker thread.
     */
    public BackgroundTask(RecyclerView.Adapter target, Object payload, int kind) {
        this.kind = kind; this.target = target; this.payload = payload;
    }

    @Override
    public final void run() {

        // Round counter for the playback loops. Each round sleeps 2 s, so a loop that is never
        // stopped runs for over 2000 s, about 33 minutes.
        int i = 0;
        switch (kind) {
            case 0 -> {
                var adapter = (CategoryContactsAdapter) target;

                var contact = (Contacts) payload;

                // Fails at once with an exception if either reference is null, before any player
                // is created.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(contact, "$getItemMain");

                while (i < 1000) {
                    // A new player each round, because the previous one is released at the end of
                    // its round.
                    final var mediaPlayer = new MediaPlayer();
                    try {
                        // The flag is read at the start of each round, so stopping takes effect
                        // within one round, up to about 2 s after the flag is cleared.
                        if (!adapter.playing) {
                            mediaPlayer.pause();
                            mediaPlayer.release();
                            // Views are touched on the main thread only.
                            adapter.playButton.post(() -> {
                                adapter.repeatButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.repeat));
                                adapter.playButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                    // The string form of the item's getAuto3() value is parsed as the audio
                    // source; case 1 reads getAuto() instead.
                    final var uri = Uri.parse(new StringBuilder("").append(contact.getAuto3()).toString());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    try {
                        mediaPlayer.setDataSource(adapter.context, uri);
                        // prepareAsync returns at once and invokes the prepared listener when
                        // preparation completes; the 2 s sleep is all the time the round allows
                        // before release.
                        mediaPlayer.setOnPreparedListener(new PlayerStartListener(mediaPlayer, 1)); mediaPlayer.prepareAsync(); Thread.sleep(2000);
                    } catch (Exception e) { e.printStackTrace(); }
                    // Runs whether or not the block above threw, for example on a failed
                    // setDataSource, so each round frees its native player.
                    mediaPlayer.release();
                    i++;
                }
            }

            case 1 -> {
                var adapter = (ContactsListAdapter) target;

                var contact = (Contacts) payload;

                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(contact, "$getItemMain");

                while (i < 1000) {
                    final var mediaPlayer = new MediaPlayer();
                    try {
                        if (!adapter.playing) {
                            mediaPlayer.pause();
                            mediaPlayer.release();
                            adapter.playButton.post(() -> {
                                adapter.repeatButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.repeat));
                                adapter.playButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                    // Unlike the other two playback branches, this one reads getAuto().
                    final var uri = Uri.parse(new StringBuilder("").append(contact.getAuto()).toString());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    try {
                        mediaPlayer.setDataSource(adapter.context, uri);
                        // Same round as case 0, with a different prepared listener class and kind
                        // value.
                        mediaPlayer.setOnPreparedListener(new MediaStartListener(mediaPlayer, 5)); mediaPlayer.prepareAsync(); Thread.sleep(2000);
                    } catch (Exception e) { e.printStackTrace(); }
                    mediaPlayer.release();
                    i++;
                }
            }

            case 2 -> {
                var adapter = (ContactsListAdapter) target;

                var itemIndex = (AtomicInteger) payload;

                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(itemIndex, "$itemIndex");
                // Scrolls to one position before the stored index: an itemIndex of 5 brings
                // position 4 to 20 px from the list's start edge.
                adapter.layoutManager.scrollToPositionWithOffset(itemIndex.get() - 1, 20);
            }

            // Any kind other than 0, 1 or 2 lands here and casts target to ContactsAdapter.
            default -> {
                var adapter = (ContactsAdapter) target;

                var contact = (Contacts) payload;

                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(contact, "$getItemMain");

                while (i < 1000) {
                    final var mediaPlayer = new MediaPlayer();
                    try {
                        // This branch checks isPlaying where the other branches check
                        // playing.
                        if (!adapter.isPlaying) {
                            mediaPlayer.pause();
                            mediaPlayer.release();
                            adapter.playButton.post(() -> {
                                adapter.repeatButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.repeat));
                                adapter.playButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e) { e.printStackTrace(); }
                    final var uri = Uri.parse(new StringBuilder("").append(contact.getAuto3()).toString());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    try {
                        mediaPlayer.setDataSource(adapter.context, uri);
                        mediaPlayer.setOnPreparedListener(new StartOnPreparedListener(10, mediaPlayer)); mediaPlayer.prepareAsync(); Thread.sleep(2000);
                    } catch (Exception e) { e.printStackTrace(); }
                    mediaPlayer.release();
                    i++;
                }
            }
        }

    }
}
