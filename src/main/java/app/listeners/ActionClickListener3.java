/*
 * Dispatches a click to one of nine behaviours chosen by kind, and casts target to the type that
 * behaviour needs. Kinds 0, 3 and 5 open settings from three screens, kind 8 returns to the main
 * screen and kind 7 asks for permission to read images. Kinds 1, 2, 4 and 6 play words or toggle
 * favourites inside list adapters. Each adapter kind acts on the first fully visible row and uses
 * that position as an index into a static contact list on the adapter class, so the list and the
 * layout must stay in step. Audio comes either from a worker thread (kind 1) or from a new
 * MediaPlayer per click, and PrefsHelper.getPronunciation picks the source: 1, 2, or any other
 * value.
 */
package app.listeners;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import com.velraRel.maltese.ClassifiedWordsDetailActivity;
import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.FavoriteActivity;
import com.velraRel.maltese.HistoryActivity;
import com.velraRel.maltese.MainActivity;
import com.velraRel.maltese.R;
import com.velraRel.maltese.SettingsActivity;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * kind must match the runtime type of target, because each case casts target without checking and
 * a mismatch throws ClassCastException out of onClick. The switch has no default, so a kind
 * outside 0 to 8 makes the click do nothing.
 */
public final class ActionClickListener3 implements View.OnClickListener {
     public final int kind;
     public final Object target;

     public ActionClickListener3(int kind, Object target) {
          this.kind = kind;
          this.target = target;
     }

     @Override
     public final void onClick(View view) {
          // Kinds 0, 3 and 5 differ only in which activity opens Settings.
          switch (kind) {
               case 0: {
                    final ClassifiedWordsDetailActivity classifiedWordsDetailActivity = (ClassifiedWordsDetailActivity) this.target;
                    classifiedWordsDetailActivity.startActivity(new Intent(classifiedWordsDetailActivity, SettingsActivity.class));
                }

                 break;
               case 1: {
                    final CategoryContactsAdapter categoryContactsAdapter = (CategoryContactsAdapter) this.target;
                    // There are three states. While playing, a click stops playback and clears
                    // repeating too. When repeating but not playing, only the current contact is
                    // played. Otherwise playback runs from the current position to the end of the
                    // list.
                    if (categoryContactsAdapter.playing) {
                         categoryContactsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(categoryContactsAdapter.context, R.drawable.play));
                         categoryContactsAdapter.playing = false;
                         categoryContactsAdapter.repeating = false;
                    } else {
                         Thread playbackThread;
                         if (categoryContactsAdapter.repeating) {
                              categoryContactsAdapter.playing = true;
                              categoryContactsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(categoryContactsAdapter.context, R.drawable.pause));
                              AtomicInteger index = new AtomicInteger(categoryContactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition());
                              // This branch has no try, so an exception from the row lookup or
                              // from building the task is not caught here and escapes onClick.
                              Contacts currentContact = CategoryContactsAdapter.contacts.get(index.get());
                              // The preference is read once for each test. 1 and 2 pick
                              // WordPlaybackTask with different mode numbers, and any other value,
                              // including an unset one, picks BackgroundTask.
                              if (1 == PrefsHelper.getPronunciation(categoryContactsAdapter.context)) {
                                   playbackThread = new Thread(new WordPlaybackTask(categoryContactsAdapter, currentContact, null, 0));
                              } else {
                                   if (2 == PrefsHelper.getPronunciation(categoryContactsAdapter.context)) {
                                        playbackThread = new Thread(new WordPlaybackTask(categoryContactsAdapter, currentContact, null, 1));
                                   } else {
                                        playbackThread = new Thread(new BackgroundTask(categoryContactsAdapter, currentContact, 0));
                                   }
                              }

                              // The task runs on its own thread, so onClick returns at once with
                              // the pause icon already shown.
                              playbackThread.start();
                         } else {
                              try {
                                   categoryContactsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(
                                             categoryContactsAdapter.context, R.drawable.pause));
                                   int[] startPosition = new int[]{categoryContactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition()};
                                   List<Contacts> contacts = CategoryContactsAdapter.contacts;
                                   // indexOf returns the first element equal to the visible one.
                                   // For example, if row 3 is visible and no earlier contact is
                                   // equal to it, startIndex is 3, and with 10 contacts the
                                   // sublist holds rows 3 to 9, which is 7 contacts.
                                   AtomicInteger startIndex = new AtomicInteger(contacts.indexOf(contacts.get(startPosition[0])));
                                   // subList is a view backed by the shared static list, not a
                                   // copy. Structurally changing CategoryContactsAdapter.contacts while
                                   // the thread walks the view can make it throw
                                   // ConcurrentModificationException.
                                   List<Contacts> remainingContacts = CategoryContactsAdapter.contacts.subList(startIndex.get(), CategoryContactsAdapter.contacts.size());
                                   // Every choice gets the same sublist and the same startIndex
                                   // object, so a task can read and move the shared counter. 1
                                   // picks PlaybackRunnable, 2 picks WordPlaybackTask and any
                                   // other value picks PlaybackTask.
                                   if (1 == PrefsHelper.getPronunciation(categoryContactsAdapter.context)) {
                                        playbackThread = new Thread(new PlaybackRunnable(categoryContactsAdapter, remainingContacts, startIndex, 0));
                                   } else {
                                        if (2 == PrefsHelper.getPronunciation(categoryContactsAdapter.context)) {
                                             playbackThread = new Thread(new WordPlaybackTask(categoryContactsAdapter, remainingContacts, startIndex, 2));
                                        } else {
                                             playbackThread = new Thread(new PlaybackTask(categoryContactsAdapter, remainingContacts, startIndex, 0));
                                        }

                                   }
                                   playbackThread.start();
                              } catch (Exception playException) {
                                   // The catch covers the icon change, the lookups and the thread
                                   // start, so a failure is only printed and the pause icon may
                                   // already be showing.
                                   playException.printStackTrace();
                              }
                         }
                    }

               }

               break;
               case 2: {
                    ContactsListAdapter contactsListAdapter = (ContactsListAdapter) this.target;
                    try {

                         // favoriteAnimation starts at once, and the RepeatItemRunnable runnable is posted to the
                         // main looper for 3 s later, whether or not the favourite update below
                         // succeeds.
                         contactsListAdapter.favoriteButton.setVisibility(View.INVISIBLE);
                         contactsListAdapter.favoriteAnimation.setVisibility(View.VISIBLE);
                         contactsListAdapter.favoriteAnimation.playAnimation();
                         new Handler(Looper.getMainLooper()).postDelayed(new app.RepeatItemRunnable(contactsListAdapter.favoriteButton, 3, contactsListAdapter.favoriteAnimation), 3000L);

                         // The favourite belongs to the first fully visible row of the static
                         // ContactsListAdapter.contacts, and that row is found only after the
                         // animation has started.
                         int itemPosition = contactsListAdapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                         Contacts currentItem = ContactsListAdapter.contacts.get(itemPosition);

                         // toggles the favourite flag between "0" and "1"
                         if (Objects.equals(currentItem.getFav(), "0")) {
                              // Objects.equals accepts a null flag. A flag that is neither "0" nor
                              // "1", for example null, skips both database writes, but the save
                              // request below is still sent.
                              contactsListAdapter.database.setFavorite("1",
                                        currentItem.getId());
                         } else if (Objects.equals(currentItem.getFav(), "1")) {
                              contactsListAdapter.database.setFavorite("0",
                                        currentItem.getId());
                         }

                         // The server call is made on every click, whichever write ran. Only the
                         // database row keyed by getId changes here; currentItem's own flag does
                         // not. ContactsListFavoriteCallback gets the adapter and the same item to
                         // handle the response.
                         contactsListAdapter.api.saveFavorite(String.valueOf(PrefsHelper.getToken(
                                   contactsListAdapter.context)), currentItem.getName(),
                                   String.valueOf(currentItem.getId()), "com.velraRel.maltese").enqueue(new ContactsListFavoriteCallback(contactsListAdapter, currentItem));
                    } catch (Exception e) {
                         e.printStackTrace();
                    }

               }

               break;
               case 3: {
                    final FavoriteActivity favoriteActivity = (FavoriteActivity) this.target;
                    favoriteActivity.startActivity(new Intent(favoriteActivity, SettingsActivity.class));
               }

                 break;
               case 4: {
                    ContactsAdapter contactsAdapter = (ContactsAdapter) this.target;
                    try {

                         // Both flags and both icons are reset first, which ends play and repeat
                         // mode before the list steps back one row.
                         contactsAdapter.isRepeating = false;
                         contactsAdapter.isPlaying = false;
                         contactsAdapter.repeatButton.setImageDrawable(ContextCompat.getDrawable(contactsAdapter.context, R.drawable.repeat));
                         contactsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(
                                   contactsAdapter.context, R.drawable.play));

                         int position = contactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                         // This steps to position - 1. At position 0 the index is -1, the get
                         // below throws, and the outer catch logs it after the icons were already
                         // reset.
                         contactsAdapter.layoutManager.scrollToPositionWithOffset(position - 1, 20);
                         Contacts previousContact = ContactsAdapter.contactsList.get(position - 1);
                         Uri uri;
                         // Each branch builds a separate MediaPlayer for one audio field: getAuto
                         // for 1, getAuto2 for 2, getAuto3 for anything else. Joining with ""
                         // turns a null field into the text "null" and does not throw.
                         if (1 == PrefsHelper.getPronunciation(contactsAdapter.context)) {
                              uri = Uri.parse("" + previousContact.getAuto());
                              MediaPlayer mediaPlayer = new MediaPlayer();
                              mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                              try {
                                   mediaPlayer.setDataSource(contactsAdapter.context, uri);
                                   // onClick runs on the main thread, and that thread's looper
                                   // delivers the prepared event, so a listener set right after
                                   // prepareAsync still receives it.
                                   mediaPlayer.prepareAsync();
                                   mediaPlayer.setOnPreparedListener(new PreparedListener(5, mediaPlayer));
                                   (new Handler(Looper.getMainLooper())).postDelayed(new PlayerTask(mediaPlayer, 4), 3000L);
                              } catch (Exception e) {
                                   e.printStackTrace();
                                   // When setDataSource or prepareAsync throws, the rest of the
                                   // try is skipped, so no delayed task is posted and the player
                                   // is released here at once.
                                   mediaPlayer.release();
                              }
                         } else if (2 == PrefsHelper.getPronunciation(contactsAdapter.context)) {
                              uri = Uri.parse("" + previousContact.getAuto2());
                              MediaPlayer mediaPlayer = new MediaPlayer();
                              mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                              try {
                                   mediaPlayer.setDataSource(contactsAdapter.context, uri);
                                   mediaPlayer.prepareAsync();
                                   mediaPlayer.setOnPreparedListener(new MediaStartListener(mediaPlayer, 9));
                                   (new Handler(Looper.getMainLooper())).postDelayed(new PlayerReleaseRunnable(mediaPlayer, 4), 3000L);
                              } catch (Exception e) {
                                   e.printStackTrace();
                                   mediaPlayer.release();
                              }
                         } else {
                              // Any pronunciation value other than 1 or 2 lands here.
                              uri = Uri.parse("" + previousContact.getAuto3());
                              MediaPlayer mediaPlayer = new MediaPlayer();
                              mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                              try {
                                   mediaPlayer.setDataSource(contactsAdapter.context, uri);
                                   mediaPlayer.prepareAsync();
                                   mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(8, mediaPlayer));
                                   (new Handler(Looper.getMainLooper())).postDelayed(new PlayerRunnable(mediaPlayer, 3), 3000L);
                              } catch (Exception e) {
                                   e.printStackTrace();
                                   mediaPlayer.release();
                              }
                         }

                    } catch (Exception e) {
                         e.printStackTrace();
                    }

               }

               break;
               case 5: {
                    final HistoryActivity historyActivity = (HistoryActivity) this.target;
                    historyActivity.startActivity(new Intent(historyActivity, SettingsActivity.class));
               }

                 break;
               case 6: {
                    final SimpleContactsAdapter simpleContactsAdapter = (SimpleContactsAdapter) this.target;
                    try {

                         // The RepeatItemRunnable is
                         // posted for 2.4 s later.
                         simpleContactsAdapter.speakerButton.setVisibility(View.INVISIBLE);
                         simpleContactsAdapter.speakerAnimation.setVisibility(View.VISIBLE);
                         simpleContactsAdapter.speakerAnimation.playAnimation();
                         (new Handler(Looper.getMainLooper())).postDelayed(new app.RepeatItemRunnable(simpleContactsAdapter.speakerButton, 3, simpleContactsAdapter.speakerAnimation), 2400L);

                         // The row to play is the first fully visible entry of
                         // SimpleContactsAdapter.contactsList. Because it is looked up after the
                         // animation starts, a failed lookup still leaves the animation running
                         // until the posted restore.
                         int position = simpleContactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition();
                         final Contacts contact = SimpleContactsAdapter.contactsList.get(position);
                         Uri uri;
                         // This is the same three-way choice of audio field as the previous-row
                         // case, but nothing is posted for later; the prepared listener is the
                         // only step that follows.
                         if (1 == PrefsHelper.getPronunciation(simpleContactsAdapter.context)) {
                              uri = Uri.parse("" + contact.getAuto());
                              MediaPlayer mediaPlayer = new MediaPlayer();
                              mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                              try {
                                   mediaPlayer.setDataSource(simpleContactsAdapter.context, uri);
                                   mediaPlayer.prepareAsync();
                                   mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(14, mediaPlayer));
                              } catch (Exception e) {
                                   e.printStackTrace();
                                   mediaPlayer.release();
                              }
                         } else if (2 == PrefsHelper.getPronunciation(simpleContactsAdapter.context)) {
                              uri = Uri.parse("" + contact.getAuto2());
                              MediaPlayer mediaPlayer = new MediaPlayer();
                              mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                              try {
                                   mediaPlayer.setDataSource(simpleContactsAdapter.context, uri);
                                   mediaPlayer.prepareAsync();
                                   mediaPlayer.setOnPreparedListener(new PreparedListener(10, mediaPlayer));
                              } catch (Exception e) {
                                   e.printStackTrace();
                                   mediaPlayer.release();
                              }
                         } else {
                              uri = Uri.parse("" + contact.getAuto3());
                              MediaPlayer mediaPlayer = new MediaPlayer();
                              mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                              try {
                                   mediaPlayer.setDataSource(simpleContactsAdapter.context, uri);
                                   mediaPlayer.prepareAsync();
                                   mediaPlayer.setOnPreparedListener(new PlayerStartListener(mediaPlayer, 15));
                              } catch (Exception e) {
                                   e.printStackTrace();
                                   mediaPlayer.release();
                              }
                         }

                    } catch (Exception e) {
                         e.printStackTrace();
                    }

               }

               break;
               case 7: {
                    final ActivityResultLauncher<String> permissionLauncher = (ActivityResultLauncher<String>) this.target;
                    // From API 33 (TIRAMISU) reading images needs READ_MEDIA_IMAGES, and older
                    // releases use READ_EXTERNAL_STORAGE. The answer goes to the callback the
                    // launcher was registered with.
                    permissionLauncher.launch((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE");
               }

                 break;
               case 8: {
                    final SettingsActivity settingsActivity = (SettingsActivity) this.target;
                    settingsActivity.startActivity(new Intent(settingsActivity, MainActivity.class));
                    // finish takes Settings off the back stack, so Back from MainActivity does not
                    // return to it.
                    settingsActivity.finish();
               }

                 break;
          }
     }
}
