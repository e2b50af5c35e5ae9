/*
 * Plays a list of contacts' audio one after another on the thread that runs it, giving each
 * contact a fixed three-second slot. Before each contact it checks the adapter's playing flag,
 * which it sets to true at the start. Once that flag is false, it releases the current player,
 * restores the play icon on the main thread and stops. For each contact it plays, it posts a
 * BackgroundTask to the main looper, advances the shared index and prepares a fresh MediaPlayer
 * asynchronously.
 */
package app.listeners;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Type 0 plays each contact's audio in turn for a ContactsListAdapter.
 */
public final class ContactsPlaybackTask implements Runnable {
    /**
     * Only type 0 has a case, so for any other value run returns without doing anything.
     */
    public final int type;
    public final Object target;
    public final Object argument;
    public final Serializable extra;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ContactsListAdapter contactsListAdapter = (ContactsListAdapter) this.target;
                List newList = (List) this.argument;
                AtomicInteger itemIndex = (AtomicInteger) this.extra;
                Intrinsics.checkNotNullParameter(contactsListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(newList, "$newList");
                Intrinsics.checkNotNullParameter(itemIndex, "$itemIndex");
                contactsListAdapter.playing = true;
                // The flag is checked once per contact, so clearing it stops playback at the next
                // boundary, up to about three seconds later. An empty list plays nothing.
                for (Contacts contact : (List<Contacts>) newList) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    try {
                        if (!contactsListAdapter.playing) {
                            mediaPlayer.pause();
                            mediaPlayer.release();
                            ImageView playButton = contactsListAdapter.playButton;
                            Context context = contactsListAdapter.context;
                            // Views are touched on the main thread only.
                            playButton.post(() -> {
                                playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e2) {
                        // Any exception from the stop check is printed, and the contact is still
                        // played.
                        e2.printStackTrace();
                    }
                    new Handler(Looper.getMainLooper()).post(new BackgroundTask(contactsListAdapter, itemIndex, 2));
                    itemIndex.getAndIncrement();
                    // Concatenating with "" turns a null value into the text "null", so parse is
                    // never handed null.
                    Uri uri = Uri.parse("" + contact.getAuto2());
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        mediaPlayer.setDataSource(contactsListAdapter.context, uri);
                        // The listener is set before prepareAsync, so the prepared callback that
                        // arrives later already has a receiver.
                        mediaPlayer.setOnPreparedListener(new MediaStartListener(mediaPlayer, 6));
                        mediaPlayer.prepareAsync();
                        // The sleep blocks this thread for 3000 ms whatever the clip's length, and
                        // that is what paces the list.
                        Thread.sleep(3000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Its slot over, the contact's player is released.
                    mediaPlayer.release();
                }
                return;
        }
    }

    public ContactsPlaybackTask(Object target, Object argument, Serializable extra, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }
}
