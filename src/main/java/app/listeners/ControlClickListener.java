/*
 * Click handler that puts many unrelated button actions behind one class, chosen by the integer
 * mode given at construction together with an untyped target. Modes 0 and 1 play the pronunciation
 * of the visible or the next contact with a new MediaPlayer, picking its audio field from
 * PrefsHelper.getPronunciation. Mode 3 switches between stop, repeat and play-to-end by starting
 * background Runnables on new threads, and mode 5 flips the local favourite and sends it to the
 * server. The other modes open a dialog, a screen or a permission request, and the adapter modes
 * read and write the adapters' shared flags and companion contact lists.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import com.velraRel.maltese.AboutActivity;
import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.FavoriteActivity;
import com.velraRel.maltese.GuessTheVoiceActivity;
import com.velraRel.maltese.R;
import com.velraRel.maltese.RankListActivity;
import com.velraRel.maltese.SelectGameActivity;
import com.velraRel.maltese.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each mode casts target to a different type, so a mode and target that don't match throw
 * ClassCastException on click.
 */
public final class ControlClickListener implements View.OnClickListener {
    /**
     * Fixed at construction: 0 to 7 select a case, and any other value, negative ones included,
     * falls through to default.
     */
    public final int mode;
    /**
     * Cast per mode: 0 CategoryContactsAdapter, 1 ContactsListAdapter, 2 FavoriteActivity, 3
     * ContactsAdapter, 4 GuessTheVoiceActivity, 5 SimpleContactsAdapter, 6 ActivityResultLauncher,
     * 7 SelectGameActivity, otherwise SettingsActivity.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CategoryContactsAdapter categoryContactsAdapter = (CategoryContactsAdapter) this.target;
                try {
                    // A task holding the adapter is posted 2400
                    // ms later on the main looper.
                    categoryContactsAdapter.speakerButton.setVisibility(View.INVISIBLE);
                    categoryContactsAdapter.speakerAnimation.setVisibility(View.VISIBLE);
                    categoryContactsAdapter.speakerAnimation.playAnimation();
                    new Handler(Looper.getMainLooper()).postDelayed(new RevealRunnable(categoryContactsAdapter.speakerButton, categoryContactsAdapter.speakerAnimation, 1), 2400);
                    // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully
                    // visible, and get(-1) then throws IndexOutOfBoundsException, which is caught
                    // below after the animation has already started.
                    int position = categoryContactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    Contacts contact = CategoryContactsAdapter.contacts.get(position);
                    Context context = categoryContactsAdapter.context;
                    // Pronunciation 1 plays getAuto(), 2 plays getAuto2(), and any other value
                    // plays getAuto3().
                    if (PrefsHelper.getPronunciation(context) == 1) {
                        MediaPlayer player = new MediaPlayer();
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Appending "" turns a null audio value into the text "null" rather than
                        // throwing here.
                        player.setDataSource(categoryContactsAdapter.context, Uri.parse(contact.getAuto() + ""));
                        // Player callbacks go to the looper of the thread that created the player,
                        // here the main one, so attaching the listener after prepareAsync still
                        // comes before the prepared callback.
                        player.prepareAsync();
                        player.setOnPreparedListener(new PlayerStartListener(player, 0));
                        return;
                    }
                    Context context2 = categoryContactsAdapter.context;
                    if (PrefsHelper.getPronunciation(context2) == 2) {
                        MediaPlayer player = new MediaPlayer();
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        player.setDataSource(categoryContactsAdapter.context, Uri.parse(contact.getAuto2() + ""));
                        player.prepareAsync();
                        player.setOnPreparedListener(new MediaStartListener(player, 1));
                        return;
                    }
                    MediaPlayer player = new MediaPlayer();
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setDataSource(categoryContactsAdapter.context, Uri.parse(contact.getAuto3() + ""));
                    player.prepareAsync();
                    player.setOnPreparedListener(new StartOnPreparedListener(3, player));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                ContactsListAdapter contactsListAdapter = (ContactsListAdapter) this.target;
                try {
                    // Clearing both flags makes a running list or repeat loop on this adapter stop
                    // at its next check, before the next item starts here.
                    contactsListAdapter.repeating = false;
                    contactsListAdapter.playing = false;
                    ImageView imageView = contactsListAdapter.repeatButton;
                    Context context3 = contactsListAdapter.context;
                    imageView.setImageDrawable(ContextCompat.getDrawable(context3, R.drawable.repeat));
                    contactsListAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(contactsListAdapter.context, R.drawable.play));
                    // Example: if row 3 is the first fully visible row, the list scrolls to row 4
                    // and row 4's clip plays.
                    int position = contactsListAdapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    // Steps to the item after the current one. On the last item, get(position +
                    // 1) throws IndexOutOfBoundsException, and the catch below prints it.
                    contactsListAdapter.layoutManager.scrollToPositionWithOffset(position + 1, 20);
                    Contacts nextContact = ContactsListAdapter.contacts.get(position + 1);
                    Context context4 = contactsListAdapter.context;
                    if (PrefsHelper.getPronunciation(context4) == 1) {
                        MediaPlayer player = new MediaPlayer();
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        player.setDataSource(contactsListAdapter.context, Uri.parse(nextContact.getAuto() + ""));
                        player.prepareAsync();
                        player.setOnPreparedListener(new MediaStartListener(player, 3));
                        // 3000 ms after the click, a runnable holding the same player is posted,
                        // whether or not playback has started.
                        new Handler(Looper.getMainLooper()).postDelayed(new PlayerTask(player, 2), 3000);
                        return;
                    }
                    Context context5 = contactsListAdapter.context;
                    if (PrefsHelper.getPronunciation(context5) == 2) {
                        MediaPlayer player = new MediaPlayer();
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        player.setDataSource(contactsListAdapter.context, Uri.parse(nextContact.getAuto2() + ""));
                        player.prepareAsync();
                        player.setOnPreparedListener(new PlayerPreparedListener(4, player));
                        new Handler(Looper.getMainLooper()).postDelayed(new PlayerRunnable(player, 1), 3000);
                        return;
                    }
                    MediaPlayer player = new MediaPlayer();
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setDataSource(contactsListAdapter.context, Uri.parse(nextContact.getAuto3() + ""));
                    player.prepareAsync();
                    player.setOnPreparedListener(new PlayerStartListener(player, 4));
                    new Handler(Looper.getMainLooper()).postDelayed(new PlayerTask2(player, 1), 3000);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                FavoriteActivity favoriteActivity = (FavoriteActivity) this.target;
                // With a null tag the dialog fragment is shown untagged, so it can't be looked up
                // later by tag.
                new VolumeDialogFragment().show(favoriteActivity.getSupportFragmentManager(), null);
                return;
            case 3:
                ContactsAdapter contactsAdapter = (ContactsAdapter) this.target;
                // isPlaying stops playback. isRepeating alone replays the current item. Neither
                // flag plays from the current item to the end of the list.
                if (contactsAdapter.isPlaying) {
                    ImageView playButton = contactsAdapter.playButton;
                    Context context6 = contactsAdapter.context;
                    playButton.setImageDrawable(ContextCompat.getDrawable(context6, R.drawable.play));
                    contactsAdapter.isPlaying = false;
                    contactsAdapter.isRepeating = false;
                    return;
                } else if (contactsAdapter.isRepeating) {
                    // isPlaying is set before the thread starts, so a second click takes the stop
                    // branch even while the repeat task is still starting.
                    contactsAdapter.isPlaying = true;
                    contactsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(contactsAdapter.context, R.drawable.pause));
                    final AtomicInteger itemIndex = new AtomicInteger(contactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition());
                    Object item = ContactsAdapter.contactsList.get(itemIndex.get());
                    final Contacts contact = (Contacts) item;
                    Context context7 = contactsAdapter.context;
                    if (PrefsHelper.getPronunciation(context7) == 1) {
                        // Playback runs on a new thread so the click handler returns at once.
                        new Thread(new FavoritePlaybackTask(contactsAdapter, contact, null, 0)).start();
                        return;
                    }
                    Context context8 = contactsAdapter.context;
                    if (PrefsHelper.getPronunciation(context8) == 2) {
                        new Thread(new FavoritePlaybackTask(contactsAdapter, contact, null, 1)).start();
                        return;
                    } else {
                        // When pronunciation is neither 1 nor 2, the repeat uses BackgroundTask
                        // with code 3 instead of FavoritePlaybackTask.
                        new Thread(new BackgroundTask(contactsAdapter, contact, 3)).start();
                        return;
                    }
                } else if (!contactsAdapter.isPlaying && !contactsAdapter.isRepeating) {
                    try {
                        ImageView playButton = contactsAdapter.playButton;
                        Context context9 = contactsAdapter.context;
                        playButton.setImageDrawable(ContextCompat.getDrawable(context9, R.drawable.pause));
                        final int[] firstVisible = {contactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition()};
                        ArrayList<Contacts> contacts = ContactsAdapter.contactsList;
                        // indexOf returns the first equal element, so an equal contact earlier in
                        // the list moves the start before the visible position.
                        final AtomicInteger itemIndex = new AtomicInteger(contacts.indexOf(contacts.get(firstVisible[0])));
                        // subList is a view of contactsList. Structural changes to contactsList
                        // while the thread reads it cause ConcurrentModificationException.
                        final List<Contacts> subList = ContactsAdapter.contactsList.subList(itemIndex.get(), ContactsAdapter.contactsList.size());
                        Context context10 = contactsAdapter.context;
                        if (PrefsHelper.getPronunciation(context10) == 1) {
                            // Each pronunciation picks a different Runnable class, with codes 1, 2
                            // and 3, and all of them receive the same subList and counter.
                            new Thread(new PlaybackRunnable(contactsAdapter, subList, itemIndex, 1)).start();
                            return;
                        }
                        Context context11 = contactsAdapter.context;
                        if (PrefsHelper.getPronunciation(context11) == 2) {
                            new Thread(new FavoritePlaybackTask(contactsAdapter, subList, itemIndex, 2)).start();
                            return;
                        } else {
                            new Thread(new PlaybackTask(contactsAdapter, subList, itemIndex, 3)).start();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                GuessTheVoiceActivity guessTheVoiceActivity = (GuessTheVoiceActivity) this.target;
                // RESULT_OK with an empty Intent tells the caller only that the screen closed
                // normally, with no data returned.
                guessTheVoiceActivity.setResult(Activity.RESULT_OK, new Intent());
                guessTheVoiceActivity.finish();
                return;
            case 5:
                SimpleContactsAdapter simpleContactsAdapter = (SimpleContactsAdapter) this.target;
                try {
                    simpleContactsAdapter.favoriteButton.setVisibility(View.INVISIBLE);
                    simpleContactsAdapter.favoriteAnimation.setVisibility(View.VISIBLE);
                    simpleContactsAdapter.favoriteAnimation.playAnimation();
                    // A task holding the
                    // adapter runs 3000 ms later.
                    new Handler(Looper.getMainLooper()).postDelayed(new RevealRunnable(simpleContactsAdapter.favoriteButton, simpleContactsAdapter.favoriteAnimation, 1), 3000);
                    int position = simpleContactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                    // The list is read through the class, not the instance, so the row comes from
                    // the list held statically.
                    Object item = SimpleContactsAdapter.contactsList.get(position);
                    Contacts contact = (Contacts) item;
                    // The local flag toggles between "0" and "1". Any other value is left as it
                    // is, but the server call below still runs.
                    if (Intrinsics.areEqual(contact.getFav(), "0")) {
                        simpleContactsAdapter.database.setFavorite("1", contact.getId());
                    } else if (Intrinsics.areEqual(contact.getFav(), "1")) {
                        simpleContactsAdapter.database.setFavorite("0", contact.getId());
                    }
                    // The local write happens first. String.valueOf sends a null token as the text
                    // "null", and the reply is handled by SimpleContactsFavoriteCallback.
                    simpleContactsAdapter.api.saveFavorite(String.valueOf(PrefsHelper.getToken(simpleContactsAdapter.context)), contact.getName(), String.valueOf(contact.getId()), "com.velraRel.maltese").enqueue(new SimpleContactsFavoriteCallback(simpleContactsAdapter, contact));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 6:
                ActivityResultLauncher launcher = (ActivityResultLauncher) this.target;
                // From API 33 image access uses READ_MEDIA_IMAGES instead of
                // READ_EXTERNAL_STORAGE, so the permission requested depends on the SDK level.
                launcher.launch(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE");
                return;
            case 7:
                final SelectGameActivity selectGameActivity = (SelectGameActivity) this.target;
                // The ranking screen opens on top, and the game screen stays in the back stack
                // because it is not finished.
                selectGameActivity.startActivity(new Intent(selectGameActivity, RankListActivity.class));
                return;
            default:
                // Any mode above 7 lands here and expects a SettingsActivity target.
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                settingsActivity.startActivity(new Intent(settingsActivity, AboutActivity.class));
                // finish() after startActivity removes the settings screen, so going back from the
                // about screen skips it.
                settingsActivity.finish();
                return;
        }
    }

    public ControlClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
