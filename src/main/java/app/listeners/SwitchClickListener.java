/*
 * Handles button clicks for several screens and list adapters, with an integer action deciding
 * what the captured target is and what the click does. Actions 0, 4 and 5 show a
 * VolumeDialogFragment over an activity. Actions 1, 2 and 3 pick a word by its visible list
 * position and play its recording through a new MediaPlayer whose source follows
 * PrefsHelper.getPronunciation. Action 6 toggles list playback on background threads, actions 7
 * and the default return a result from their activity and finish it, and action 8 requests a
 * media-read permission. Playback prepares asynchronously and starts from an OnPreparedListener.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.velraRel.maltese.ClassifiedWordsActivity;
import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.HistoryActivity;
import com.velraRel.maltese.R;
import com.velraRel.maltese.SearchActivity;
import com.velraRel.maltese.SecondActivity;
import com.velraRel.maltese.WriteWordActivity;
import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps no state beyond the action and target fixed at construction; everything a click changes
 * lives on the target.
 */
public final class SwitchClickListener implements android.view.View.OnClickListener {
   /**
    * Cast per action in onClick, so its runtime type must match: an activity, an adapter or an
    * ActivityResultLauncher.
    */
   public final Object target;
   /**
    * Values other than 0 to 8 fall to the default branch, which expects a WriteWordActivity.
    */
   public final int action;
   /**
    * Nothing is checked here; a mismatched pair fails only on the first click, as a
    * ClassCastException.
    */
   public SwitchClickListener(int action,Object target){
      this.action = action;
      this.target = target;
   }
   @Override
   public final void onClick(View v){
      // the action selects which screen or adapter this click belongs to
      switch (action) {
         case 0: {
            ClassifiedWordsActivity classifiedWordsActivity = (ClassifiedWordsActivity) target;
            VolumeDialogFragment dialog = new VolumeDialogFragment();
            // Passing a null tag means the dialog cannot later be looked up by tag in the fragment
            // manager.
            dialog.show(classifiedWordsActivity.getSupportFragmentManager(), null);
         }
         break;
         case 1: {
            CategoryContactsAdapter categoryContactsAdapter = (CategoryContactsAdapter) target;
            try {
               // Clearing both flags and resetting both icons ends any continuous or repeat mode
               // before the single word plays.
               categoryContactsAdapter.repeating = false;
               categoryContactsAdapter.playing = false;
               categoryContactsAdapter.repeatButton.setImageDrawable(ContextCompat.getDrawable(
                     categoryContactsAdapter.context,
                     R.drawable.repeat
               ));
               categoryContactsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(
                     categoryContactsAdapter.context,
                     R.drawable.play
               ));
               // steps one back from findFirstCompletelyVisibleItemPosition(), e.g. 5 gives 4, and the same index is used both to
               // scroll and to pick the contact
               int previous = categoryContactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition() - 1;
               // The offset is in pixels from the top of the list, so the chosen word sits 20
               // pixels below the top edge.
               categoryContactsAdapter.layoutManager.scrollToPositionWithOffset(
                     previous,
                     20
               );
               // when findFirstCompletelyVisibleItemPosition() returns 0 this asks for index -1, which throws
               // IndexOutOfBoundsException; the outer catch only prints it and no audio plays
               Contacts contact = CategoryContactsAdapter.contacts.get(previous);
               // If no item is completely visible, findFirstCompletelyVisibleItemPosition returns
               // RecyclerView.NO_POSITION (-1), so previous is -2 and the lookup above also throws
               // into the outer catch.
               Context context = categoryContactsAdapter.context;
               // play the recording that matches the chosen pronunciation
               if (PrefsHelper.getPronunciation(context) == 1) {
                  // String concatenation turns a null recording reference into the text "null"
                  // instead of throwing at this line.
                  Uri uri = Uri.parse("" + contact.getAuto());
                  MediaPlayer player = new MediaPlayer();
                  player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                  try {
                     player.setDataSource(
                           categoryContactsAdapter.context,
                           uri
                     );
                     // The prepared listener is registered after prepareAsync; MediaPlayer
                     // delivers preparation events through the looper of the thread that created
                     // it, here the UI thread running onClick, so they are handled only after this
                     // method returns.
                     player.prepareAsync();
                     player.setOnPreparedListener(new StartOnPreparedListener(
                           2,
                           player
                     ));
                     // The runnable gets the same player and runs 3000 ms after the click on the
                     // main looper, whether or not preparation has finished by then.
                     new Handler(Looper.getMainLooper()).postDelayed(
                           new PlayerRunner(
                                 player,
                                 1
                           ),
                           3000
                     );
                  } catch (Exception e) {
                     e.printStackTrace();
                     // Frees the player when setting the source or preparing throws, so the failed
                     // attempt does not keep a player object.
                     player.release();
                  }
               } else {
                  // The preference is read again here; 1 selects getAuto, 2 selects getAuto2, and
                  // any other value, e.g. 0 or 3, falls through to getAuto3.
                  if (PrefsHelper.getPronunciation(categoryContactsAdapter.context) == 2) {
                     Uri uri = Uri.parse("" + contact.getAuto2());
                     MediaPlayer player = new MediaPlayer();
                     player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                     try {
                        player.setDataSource(
                              categoryContactsAdapter.context,
                              uri
                        );
                        player.prepareAsync();
                        player.setOnPreparedListener(new PreparedListener(
                              1,
                              player
                        ));
                        new Handler(Looper.getMainLooper()).postDelayed(
                              new PlayerReleaseRunnable(
                                    player,
                                    1
                              ),
                              3000
                        );
                     } catch (Exception e) {
                        e.printStackTrace();
                        player.release();
                     }
                  } else {
                     // Each pronunciation branch pairs a different prepared-listener class and
                     // delayed runnable with its own mode number, but all three follow the same
                     // source, prepare, start and delay sequence.
                     Uri uri = Uri.parse("" + contact.getAuto3());
                     MediaPlayer player = new MediaPlayer();
                     player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                     try {
                        player.setDataSource(
                              categoryContactsAdapter.context,
                              uri
                        );
                        player.prepareAsync();
                        player.setOnPreparedListener(new MediaStartListener(
                              player,
                              0
                        ));
                        new Handler(Looper.getMainLooper()).postDelayed(
                              new PlayerTask(
                                    player,
                                    0
                              ),
                              3000
                        );
                     } catch (Exception e) {
                        e.printStackTrace();
                        player.release();
                     }
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         break;
         case 2: {
            // Plays the word currently in view without touching any play or repeat flags.
            ContactsListAdapter contactsListAdapter = (ContactsListAdapter) target;
            try {
               // 4 and 0 are View.INVISIBLE and View.VISIBLE: the speaker button is hidden while
               // the speaker animation shows
               contactsListAdapter.speakerButton.setVisibility(4);
               // The reveal runnable posted below receives both views and runs 2400 ms later on
               // the main looper.
               contactsListAdapter.speakerAnimation.setVisibility(0);
               contactsListAdapter.speakerAnimation.playAnimation();
               // This is posted before the contact lookup, so the button is still restored after
               // 2400 ms even when the lookup below throws.
               new Handler(Looper.getMainLooper()).postDelayed(
                     new RevealRunnable(
                           contactsListAdapter.speakerButton,
                           contactsListAdapter.speakerAnimation,
                           1
                     ),
                     2400
               );
               // unlike actions 1 and 3 this neither scrolls nor offsets the index, it plays the
               // item at findFirstCompletelyVisibleItemPosition() as is
               Contacts contact = ContactsListAdapter.contacts.get(contactsListAdapter.layoutManager.findFirstCompletelyVisibleItemPosition());
               Context context = contactsListAdapter.context;
               if (PrefsHelper.getPronunciation(context) == 1) {
                  Uri uri = Uri.parse("" + contact.getAuto());
                  MediaPlayer player = new MediaPlayer();
                  player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                  try {
                     player.setDataSource(
                           contactsListAdapter.context,
                           uri
                     );
                     player.prepareAsync();
                     player.setOnPreparedListener(new PlayerPreparedListener(
                           3,
                           player
                     ));
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               } else {
                  // Unlike the other adapters, no delayed runnable follows preparation in this
                  // action; each player is only prepared and started.
                  if (PrefsHelper.getPronunciation(contactsListAdapter.context) == 2) {
                     Uri uri = Uri.parse("" + contact.getAuto2());
                     MediaPlayer player = new MediaPlayer();
                     player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                     try {
                        player.setDataSource(
                              contactsListAdapter.context,
                              uri
                        );
                        player.prepareAsync();
                        player.setOnPreparedListener(new PreparedListener(
                              2,
                              player
                        ));
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  } else {
                     Uri uri = Uri.parse("" + contact.getAuto3());
                     MediaPlayer player = new MediaPlayer();
                     player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                     try {
                        player.setDataSource(
                              contactsListAdapter.context,
                              uri
                        );
                        player.prepareAsync();
                        player.setOnPreparedListener(new PlayerStartListener(
                              player,
                              3
                        ));
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         break;
         case 3: {
            // Mirrors action 1, moving forward one item instead of back.
            ContactsAdapter contactsAdapter = (ContactsAdapter) target;
            try {
               // Resetting both flags and icons stops continuous or repeat playback before the
               // next word plays.
               contactsAdapter.isRepeating = false;
               contactsAdapter.isPlaying = false;
               contactsAdapter.repeatButton.setImageDrawable(ContextCompat.getDrawable(
                     contactsAdapter.context,
                     R.drawable.repeat
               ));
               contactsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(
                     contactsAdapter.context,
                     R.drawable.play
               ));
               // steps one past findFirstCompletelyVisibleItemPosition(), e.g. 5 gives 6; on the last item this index equals size()
               // and get throws, which the outer catch swallows
               int next = contactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition() + 1;
               contactsAdapter.layoutManager.scrollToPositionWithOffset(
                     next,
                     20
               );
               // If no item is completely visible, the position is -1, so next is 0 and the first
               // word in contactsList plays.
               Contacts contact = ContactsAdapter.contactsList.get(next);
               Context context = contactsAdapter.context;
               // Pronunciation 1 uses getAuto, 2 uses getAuto2, and any other value uses getAuto3.
               if (PrefsHelper.getPronunciation(context) == 1) {
                  Uri uri = Uri.parse("" + contact.getAuto());
                  MediaPlayer player = new MediaPlayer();
                  player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                  try {
                     player.setDataSource(
                           contactsAdapter.context,
                           uri
                     );
                     player.prepareAsync();
                     player.setOnPreparedListener(new PlayerPreparedListener(
                           7,
                           player
                     ));
                     // The delayed task receives the same player and runs 3000 ms after the click
                     // on the main looper.
                     Handler handler = new Handler(Looper.getMainLooper());
                     Runnable playerRunnable = new PlayerRunnable(
                           player,
                           2
                     );
                     handler.postDelayed(
                           playerRunnable,
                           3000
                     );
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               } else {
                  if (PrefsHelper.getPronunciation(contactsAdapter.context) == 2) {
                     Uri uri = Uri.parse("" + contact.getAuto2());
                     MediaPlayer player = new MediaPlayer();
                     player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                     try {
                        player.setDataSource(
                              contactsAdapter.context,
                              uri
                        );
                        player.prepareAsync();
                        player.setOnPreparedListener(new PlayerStartListener(
                              player,
                              7
                        ));
                        new Handler(Looper.getMainLooper()).postDelayed(
                              new PlayerTask2(
                                    player,
                                    2
                              ),
                              3000
                        );
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  } else {
                     // Reached for any pronunciation value other than 1 or 2.
                     Uri uri = Uri.parse("" + contact.getAuto3());
                     MediaPlayer player = new MediaPlayer();
                     player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                     try {
                        player.setDataSource(
                              contactsAdapter.context,
                              uri
                        );
                        player.prepareAsync();
                        player.setOnPreparedListener(new StartOnPreparedListener(
                              8,
                              player
                        ));
                        new Handler(Looper.getMainLooper()).postDelayed(
                              new PlayerRunner(
                                    player,
                                    3
                              ),
                              3000
                        );
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         break;
         case 4: {
            HistoryActivity activity = (HistoryActivity) target;
            VolumeDialogFragment dialog = new VolumeDialogFragment();
            dialog.show(activity.getSupportFragmentManager(), null);
         }
         break;
         case 5: {
            SearchActivity searchActivity = (SearchActivity) target;
            VolumeDialogFragment dialog = new VolumeDialogFragment();
            dialog.show(searchActivity.getSupportFragmentManager(), null);
         }
         break;
         case 6: {
            // Only playButton's icon changes in this action; repeatButton is left as it is.
            SimpleContactsAdapter simpleContactsAdapter = (SimpleContactsAdapter) target;
            // three-state toggle: playing means stop, repeating means play the current word once,
            // and neither means play from the current word to the end
            if (simpleContactsAdapter.isPlaying) {
               simpleContactsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(
                     simpleContactsAdapter.context,
                     R.drawable.play
               ));
               simpleContactsAdapter.isPlaying = false;
               simpleContactsAdapter.isRepeating = false;
            } else if (simpleContactsAdapter.isRepeating) {
               // repeating stays true here, so this branch sets the state to playing and repeating
               // together
               simpleContactsAdapter.isPlaying = true;
               simpleContactsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(
                     simpleContactsAdapter.context,
                     R.drawable.pause
               ));
               // Wrapped in an AtomicInteger but used only locally to fetch the visible contact
               // once.
               AtomicInteger position = new AtomicInteger(simpleContactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition());
               Contacts contact = SimpleContactsAdapter.contactsList.get(position.get());
               Context context = simpleContactsAdapter.context;
               // Each background task gets the adapter and the single contact; the pronunciation
               // picks MediaRunnable for 1, SearchPlaybackTask mode 0 for 2, and mode 1 otherwise.
               if (
                     PrefsHelper.getPronunciation(context) == 1
               ) {
                  new Thread(new MediaRunnable(
                        simpleContactsAdapter,
                        contact,
                        2
                  )).start();
               } else {
                  if (PrefsHelper.getPronunciation(simpleContactsAdapter.context) == 2) {
                     // The list slot is null because this path plays one contact rather than a
                     // sublist.
                     new Thread(new SearchPlaybackTask(
                           simpleContactsAdapter,
                           contact, null,
                           0
                     )).start();
                  } else {
                     new Thread(new SearchPlaybackTask(
                           simpleContactsAdapter,
                           contact, null,
                           1
                     )).start();
                  }
               }
            } else if (!simpleContactsAdapter.isPlaying && !simpleContactsAdapter.isRepeating) {
               try {
                  simpleContactsAdapter.playButton.setImageDrawable(ContextCompat.getDrawable(
                        simpleContactsAdapter.context,
                        R.drawable.pause
                  ));
                  // Reached only when both flags are false, which is all that is left after the
                  // first two branches.
                  int[] positions = new int[] {
                        simpleContactsAdapter.layoutManager.findFirstCompletelyVisibleItemPosition()
                  };
                  // indexOf matches by equals and returns the first hit, so if an equal contact
                  // occurs earlier, e.g. at 2 while position 7 is visible, playback starts from 2.
                  AtomicInteger itemIndex = new AtomicInteger(SimpleContactsAdapter.contactsList.indexOf(
                        SimpleContactsAdapter.contactsList.get(positions[0])
                  ));
                  // play everything from the visible word to the end of the list
                  List<Contacts> subList = SimpleContactsAdapter.contactsList.subList(
                        itemIndex.get(),
                        SimpleContactsAdapter.contactsList.size()
                  );
                  // subList is a view backed by the static contactsList, not a copy, so the
                  // playback thread reads the shared list itself.
                  Context context = simpleContactsAdapter.context;
                  if (
                        PrefsHelper.getPronunciation(context) == 1
                  ) {
                     // the AtomicInteger is shared with the playback thread as a mutable position;
                     // the sublist starts at itemIndex.get()
                     new Thread(new app.PlayListRunnable(
                           simpleContactsAdapter,
                           subList,
                           itemIndex,
                           3
                     )).start();
                  } else {
                     if (PrefsHelper.getPronunciation(simpleContactsAdapter.context) == 2) {
                        // Pronunciation 2 uses PlaybackRunnable; any value other than 1 or 2 uses
                        // SearchPlaybackTask mode 2, each receiving the same sublist and shared
                        // index.
                        new Thread(new PlaybackRunnable(
                              simpleContactsAdapter,
                              subList,
                              itemIndex,
                              3
                        )).start();
                     } else {
                        new Thread(new SearchPlaybackTask(
                              simpleContactsAdapter,
                              subList,
                              itemIndex,
                              2
                        )).start();
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }
         break;
         case 7: {
            // Returns to the calling screen with the current position, an action of "next" and the
            // badge value, so the caller can move on to the following word.
            SecondActivity secondActivity = (SecondActivity) target;
            try {
               Intent intent = new Intent();
               intent.putExtra(
                     "pos",
                     secondActivity.position
               );
               intent.putExtra(
                     "action",
                     "next"
               );
               intent.putExtra(
                     "badgeValue",
                     secondActivity.badgeCount.get()
               );
               // -1 is Activity.RESULT_OK, which the caller needs in order to read these extras as
               // a successful result.
               secondActivity.setResult(
                     -1,
                     intent
               );
               // finish() comes after setResult so the result is already in place when the
               // activity closes.
               secondActivity.finish();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
         break;
         case 8: {
            // The cast is unchecked; the launcher must accept a permission name string.
            ActivityResultLauncher<String> launcher = (ActivityResultLauncher<String>) target;
            // From API 33 onward, image access is requested through READ_MEDIA_IMAGES, while older
            // versions use READ_EXTERNAL_STORAGE.
            launcher.launch(android.os.Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE");
         }
         break;
         default: {
            WriteWordActivity writeWordActivity = (WriteWordActivity) target;
            // Returns RESULT_OK with an empty intent, so the caller learns only that the screen
            // closed successfully.
            writeWordActivity.setResult(
                  -1,
                  new Intent()
            );
            writeWordActivity.finish();
         }
      }
   }
}
