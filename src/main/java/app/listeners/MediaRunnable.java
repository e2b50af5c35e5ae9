/*
 * Background work for two contact list adapters, chosen by mode. Mode 0 and the default mode
 * replay a sound clip from a Contacts entry up to 1000 times. Each round creates a MediaPlayer,
 * prepares it asynchronously, sleeps 2000 ms and releases it. The loop stops early when the
 * adapter's playing flag (mode 0) or isPlaying flag (default) is false, and the play and repeat
 * icons are then reset through a post. Mode 1 only scrolls ContactsListAdapter's list to the item
 * before a stored index. Because of Thread.sleep, the playback modes are meant to run off the main
 * thread.
 */
package app.listeners;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.R;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicInteger;

public final class MediaRunnable implements Runnable {
    public final RecyclerView.Adapter owner;
    /**
     * A Contacts entry for mode 0 and the default mode, an AtomicInteger index for mode 1.
     */
    public final Object item;
    public final int mode;


    public MediaRunnable(RecyclerView.Adapter owner, Object item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ContactsListAdapter adapter = (ContactsListAdapter) owner;
                Contacts contact = (Contacts) this.item;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(contact, "$getItemMain");
                // At most 1000 rounds with a 2000 ms sleep each, so a loop that is never stopped
                // runs for roughly 2000 seconds.
                for (int i = 0; i < 1000; i++) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        // The flag is checked once at the start of each round, so a stop request
                        // can take up to one round to take effect.
                        if (!adapter.playing) {
                            try {
                                mediaPlayer.pause();
                                mediaPlayer.release();
                                // Views are touched on the main thread only.
                                adapter.playButton.post(() -> {
                                    adapter.repeatButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.repeat));
                                    adapter.playButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play));
                                });
                                // Returning ends the whole runnable, not just the current round.
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The StringBuilder turns a null getAuto3() into the text null rather than
                    // throwing here.
                    Uri uri = Uri.parse(new StringBuilder("").append(contact.getAuto3()).toString());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        mediaPlayer.setDataSource(adapter.context, uri);
                        // prepareAsync returns at once; anything that happens after preparation is
                        // left to the prepared listener.
                        mediaPlayer.setOnPreparedListener(new PreparedListener(4, mediaPlayer));
                        mediaPlayer.prepareAsync();
                        // The sleep fixes each round at about two seconds. The release below stops
                        // the player, so a clip longer than that is cut short.
                        Thread.sleep(2000L);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // Its round over, the player is released.
                    mediaPlayer.release();
                }
                break;
            }
            case 1:{
                ContactsListAdapter adapter = (ContactsListAdapter) owner;
                AtomicInteger itemIndex = (AtomicInteger) this.item;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(itemIndex, "$itemIndex");
                // Scrolls to the item one before the stored index, 20 pixels below the top edge:
                // an index of 5 shows position 4.
                adapter.layoutManager.scrollToPositionWithOffset(itemIndex.get() - 1, 20);
                break;
            }

            default: {
                SimpleContactsAdapter adapter = (SimpleContactsAdapter) owner;
                Contacts contact = (Contacts) this.item;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(contact, "$getItemMain");
                // This is the same loop as mode 0, but it reads getAuto() and the isPlaying flag.
                // On stop it resets repeatButton to the repeat icon.
                for (int i = 0; i < 1000; i++) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        if (!adapter.isPlaying) {
                            try {
                                mediaPlayer.pause();
                                mediaPlayer.release();
                                adapter.playButton.post(() -> {
                                    adapter.repeatButton.setImageDrawable(
                                            ContextCompat.getDrawable(
                                                    adapter.context,
                                                    R.drawable.repeat
                                            )
                                    );
                                    adapter.playButton.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.play));
                                });
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Uri uri = Uri.parse(new StringBuilder("").append(contact.getAuto()).toString());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        mediaPlayer.setDataSource(adapter.context, uri);
                        // Here the prepared listener is a PlayerStartListener with code 18 rather
                        // than the PreparedListener used in mode 0.
                        mediaPlayer.setOnPreparedListener(new PlayerStartListener(mediaPlayer, 18));
                        mediaPlayer.prepareAsync();
                        Thread.sleep(2000L);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    mediaPlayer.release();
                }
                break;
            }
        }

    }
}
