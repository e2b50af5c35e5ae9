/*
 * Serves as one click handler for nine different buttons, chosen by kind, and each branch casts
 * target to the type it needs. Kinds 0 and 5 open the settings screen, kinds 4 and 7 return a
 * result and close their activity, and kind 8 clears the stored preferences and shows a logout
 * toast. Kinds 1 and 6 stop list playback, scroll one item forward or back and play that item's
 * audio once. Kind 2 toggles list playback on new background threads, and kind 3 toggles an item's
 * favourite flag in the database and sends it to the server. In the playback branches the
 * pronunciation setting picks whether getAuto, getAuto2 or getAuto3 is played.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.velraRel.maltese.ClassifiedWordsActivity;
import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.GuessTheWordActivity;
import com.velraRel.maltese.R;
import com.velraRel.maltese.SearchActivity;
import com.velraRel.maltese.SecondActivity;
import com.velraRel.maltese.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;
import ui.ToastFactory;

import java.util.List;

public final class BackClickListener implements View.OnClickListener {
  /**
   * Selects the branch in onClick and must agree with the real type of target.
   */
  public final int kind;
  /**
   * Cast in each branch to the type that kind needs; an object of the wrong type throws
   * ClassCastException on the click.
   */
  public final Object target;

  public BackClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // Kinds 0–8 each cast target to their own type. Any other value does nothing.
    switch (kind) {
      case 0:
        ClassifiedWordsActivity activity = (ClassifiedWordsActivity)target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, SettingsActivity.class));
        // Must come after startActivity so the slide animations apply to this transition.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        break;
      case 1:
        CategoryContactsAdapter categoryAdapter = (CategoryContactsAdapter)target;
        Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
        try {
          // Both flags are cleared and both icons reset before the single item plays, so the list
          // is shown as stopped.
          categoryAdapter.repeating = false;
          categoryAdapter.playing = false;
          categoryAdapter.repeatButton.setImageDrawable(
              ContextCompat.getDrawable(categoryAdapter.context, R.drawable.repeat));
          categoryAdapter.playButton.setImageDrawable(
              ContextCompat.getDrawable(categoryAdapter.context, R.drawable.play));
          LinearLayoutManager layoutManager = categoryAdapter.layoutManager;
          // The index used is one past what findFirstCompletelyVisibleItemPosition returns, for example 4 becomes 5. The same value is
          // passed to scrollToPositionWithOffset and to the list lookup.
          int position = layoutManager.findFirstCompletelyVisibleItemPosition() + 1;
          // The offset of 20 pixels is measured from the list's start edge.
          layoutManager.scrollToPositionWithOffset(position, 20);
          // If the last item is the first completely visible one, position equals the list size
          // and get throws, which the outer catch prints; with no item fully visible, -1 becomes
          // 0.
          Contacts contact = CategoryContactsAdapter.contacts.get(position);
          // Pronunciation 1 plays getAuto, 2 plays getAuto2, and any other value plays getAuto3.
          if (categoryAdapter.prefs.getPronunciation(categoryAdapter.context) == 1) {
            // Only this branch parses getAuto directly; the other branches prepend "", which turns
            // a null value into the text "null".
            Uri audioUri = Uri.parse(contact.getAuto());
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
              mediaPlayer.setDataSource(categoryAdapter.context, audioUri);
              // prepareAsync returns at once; playback starts from the prepared listener, and a
              // runnable holding the player is posted to the main looper 3000 ms later.
              mediaPlayer.prepareAsync();
              mediaPlayer.setOnPreparedListener(new PlayOnPreparedListener());
              new Handler(Looper.getMainLooper()).postDelayed(new PlayerReleaseRunnable(mediaPlayer,2), 3000L);
            } catch (Exception e) {
              e.printStackTrace();
            }
          } else if (categoryAdapter.prefs.getPronunciation(categoryAdapter.context) == 2) {
            Uri audioUri = Uri.parse("" + contact.getAuto2());
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
              mediaPlayer.setDataSource(categoryAdapter.context, audioUri);
              mediaPlayer.prepareAsync();
              mediaPlayer.setOnPreparedListener(new MediaStartListener(mediaPlayer,2));
              new Handler(Looper.getMainLooper()).postDelayed(new PlayerTask(mediaPlayer,1), 3000L);
            } catch (Exception e) {
              e.printStackTrace();
            }
          } else {
            Uri audioUri = Uri.parse("" + contact.getAuto3());
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
              mediaPlayer.setDataSource(categoryAdapter.context, audioUri);
              mediaPlayer.prepareAsync();
              mediaPlayer.setOnPreparedListener(new app.listeners.PlayerPreparedListener(0,mediaPlayer));
              new Handler(Looper.getMainLooper()).postDelayed(new PlayerRunnable(mediaPlayer,0), 3000L);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 2:
        ContactsListAdapter listAdapter = (ContactsListAdapter)target;
        Intrinsics.checkNotNullParameter(listAdapter, "this$0");
        // Tapping while playing switches back to the play icon and clears both playing and
        // repeating.
        if (listAdapter.playing) {
          listAdapter.playButton.setImageDrawable(
              ContextCompat.getDrawable(listAdapter.context, R.drawable.play));
          listAdapter.playing = false;
          listAdapter.repeating = false;
        } else {
          // When repeating is set, only the current item plays. Otherwise playback covers the list
          // from the current item to the end.
          if (listAdapter.repeating) {
            listAdapter.playing = true;
            listAdapter.playButton.setImageDrawable(
                ContextCompat.getDrawable(listAdapter.context, R.drawable.pause));
            java.util.concurrent.atomic.AtomicInteger currentIndex =
                new java.util.concurrent.atomic.AtomicInteger(
                    listAdapter.layoutManager.findFirstCompletelyVisibleItemPosition());
            Contacts currentContact = ContactsListAdapter.contacts.get(currentIndex.get());
            if (listAdapter.prefs.getPronunciation(listAdapter.context) == 1) {
              // Each pronunciation choice starts one new thread per tap, given the adapter, the
              // current item and a numeric mode.
              new Thread(new BackgroundTask(listAdapter,currentContact,1)).start();
            } else if (listAdapter.prefs.getPronunciation(listAdapter.context) == 2) {
              new Thread(new app.RepeatItemRunnable(listAdapter, 1, currentContact)).start();
            } else {
              new Thread(new app.listeners.MediaRunnable(listAdapter, currentContact,0)).start();
            }
          } else {
            try {
              listAdapter.playButton.setImageDrawable(
                  ContextCompat.getDrawable(listAdapter.context, R.drawable.pause));
              int[] startPosition = {listAdapter.layoutManager.findFirstCompletelyVisibleItemPosition()};
              // indexOf of the item at the visible position returns the first equal element, which
              // is that position unless an earlier item is equal; for example position 3 in a list
              // of 10 gives a sublist of indexes 3 to 9, backed by the static contacts list.
              List<Contacts> remainingContacts = ContactsListAdapter.contacts.subList(ContactsListAdapter.contacts.indexOf(ContactsListAdapter.contacts.get(startPosition[0])), ContactsListAdapter.contacts.size());
              // The same start index is wrapped in an AtomicInteger and handed to the thread along
              // with the sublist.
              java.util.concurrent.atomic.AtomicInteger startIndex = new java.util.concurrent.atomic.AtomicInteger(ContactsListAdapter.contacts.indexOf(ContactsListAdapter.contacts.get(startPosition[0])));
              if (listAdapter.prefs.getPronunciation(listAdapter.context) == 1) {
                new Thread(new PlaybackTask(listAdapter,remainingContacts,startIndex,1)).start();
              } else if (listAdapter.prefs.getPronunciation(listAdapter.context) == 2) {
                new Thread(new ContactsPlaybackTask(listAdapter,remainingContacts,startIndex,0)).start();
              } else {
                new Thread(new app.PlayListRunnable(listAdapter, remainingContacts, startIndex, 2)).start();
              }
            } catch (Exception e) {
              // If no item is fully visible, get(-1) throws and the exception is printed here.
              e.printStackTrace();
            }
          }
        }
        break;
      case 3:
        ContactsAdapter adapter = (ContactsAdapter)target;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        try {
          // The favourite button hides while the
          // animation shows, and a runnable for the adapter is posted 3000 ms later.
          adapter.favoriteButton.setVisibility(View.INVISIBLE);
          adapter.favoriteAnimation.setVisibility(View.VISIBLE);
          adapter.favoriteAnimation.playAnimation();
          new Handler(Looper.getMainLooper()).postDelayed(new RevealRunnable(adapter.favoriteButton, adapter.favoriteAnimation, 1), 3000L);
          // The item toggled is the first completely visible one in the list.
          int index = adapter.layoutManager.findFirstCompletelyVisibleItemPosition();
          Object entry = ContactsAdapter.contactsList.get(index);
          Intrinsics.checkNotNullExpressionValue(entry, "contactsList.get(indexItem)");
          Contacts contact = (Contacts) entry;
          // Only "0" and "1" are flipped in the database; any other value leaves it as it is, yet
          // the server call below still runs, and the Contacts object itself is not changed here.
          if (Intrinsics.areEqual(contact.getFav(), "0")) {
            adapter.database.setFavorite("1", contact.getId());
          } else {
            if (Intrinsics.areEqual(contact.getFav(), "1")) {
              adapter.database.setFavorite("0", contact.getId());
            }
          }
          // The request result goes to ContactsFavoriteCallback with this contact. The package name is
          // sent as a fixed string.
          adapter.api.saveFavorite(String.valueOf(adapter.prefs.getToken(adapter.context)), contact.getName(), "" + contact.getId(), "com.velraRel.maltese")
              .enqueue(new ContactsFavoriteCallback(adapter,contact));
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 4:
        GuessTheWordActivity guessTheWordActivity = (GuessTheWordActivity)target;
        Intrinsics.checkNotNullParameter(guessTheWordActivity, "this$0");
        // The result intent carries no extras.
        guessTheWordActivity.setResult(Activity.RESULT_OK, new Intent());
        // setResult comes before finish so that RESULT_OK reaches the caller.
        guessTheWordActivity.finish();
        break;
      case 5:
        SearchActivity searchActivity = (SearchActivity)target;
        Intrinsics.checkNotNullParameter(searchActivity, "this$0");
        // Unlike kind 0, no transition animation is applied.
        searchActivity.startActivity(new Intent(searchActivity, SettingsActivity.class));
        break;
      case 6:
        SimpleContactsAdapter simpleAdapter = (SimpleContactsAdapter)target;
        Intrinsics.checkNotNullParameter(simpleAdapter, "this$0");
        try {
          // Mirrors kind 1 but moves one item back: with first completely visible position 4, item
          // 3 is scrolled to and played.
          simpleAdapter.isRepeating = false;
          simpleAdapter.isPlaying = false;
          simpleAdapter.repeatButton.setImageDrawable(
              ContextCompat.getDrawable(simpleAdapter.context, R.drawable.repeat));
          simpleAdapter.playButton.setImageDrawable(
              ContextCompat.getDrawable(simpleAdapter.context, R.drawable.play));
          int position = simpleAdapter.layoutManager.findFirstCompletelyVisibleItemPosition();
          simpleAdapter.layoutManager.scrollToPositionWithOffset(position - 1, 20);
          // At position 0, position - 1 is -1 and get throws; the outer catch prints it and
          // nothing plays.
          Object entry = SimpleContactsAdapter.contactsList.get(position - 1);
          Intrinsics.checkNotNullExpressionValue(entry, "contactsList[item - 1]");
          Contacts contact = (Contacts) entry;
          // Uses the same mapping from pronunciation to audio field as kind 1, with different
          // listener and runnable numbers.
          if (simpleAdapter.prefs.getPronunciation(simpleAdapter.context) == 1) {
            Uri audioUri = Uri.parse("" + contact.getAuto());
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
              mediaPlayer.setDataSource(simpleAdapter.context, audioUri);
              mediaPlayer.prepareAsync();
              mediaPlayer.setOnPreparedListener(new MediaStartListener(mediaPlayer, 16));
              new Handler(Looper.getMainLooper()).postDelayed(new PlayerTask(mediaPlayer,7), 3000L);
            } catch (Exception e) {
              e.printStackTrace();
            }
          } else if (simpleAdapter.prefs.getPronunciation(simpleAdapter.context) == 2) {
            Uri audioUri = Uri.parse("" + contact.getAuto2());
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
              mediaPlayer.setDataSource(simpleAdapter.context, audioUri);
              mediaPlayer.prepareAsync();
              mediaPlayer.setOnPreparedListener(new app.listeners.PlayerPreparedListener(13,mediaPlayer));
              new Handler(Looper.getMainLooper()).postDelayed(new PlayerRunnable(mediaPlayer,5), 3000L);
            } catch (Exception e) {
              e.printStackTrace();
            }
          } else {
            Uri audioUri = Uri.parse("" + contact.getAuto3());
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
              mediaPlayer.setDataSource(simpleAdapter.context, audioUri);
              mediaPlayer.prepareAsync();
              mediaPlayer.setOnPreparedListener(new PlayerStartListener(mediaPlayer, 14));
              new Handler(Looper.getMainLooper()).postDelayed(new PlayerTask2(mediaPlayer,4), 3000L);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 7:
        SecondActivity secondActivity = (SecondActivity)target;
        Intrinsics.checkNotNullParameter(secondActivity, "this$0");
        try {
          Intent intent = new Intent();
          // The result carries the position, the action "back" and the badge count read at tap
          // time, for the caller to read.
          intent.putExtra("pos", secondActivity.position);
          intent.putExtra("action", "back");
          intent.putExtra("badgeValue", secondActivity.badgeCount.get());
          secondActivity.setResult(Activity.RESULT_OK, intent);
          // An exception while building the result is printed, and the activity then stays open.
          secondActivity.finish();
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 8:
        SettingsActivity settingsActivity = (SettingsActivity)target;
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        // Throws if sharedPrefs is null, before anything is cleared.
        Intrinsics.checkNotNull(settingsActivity.sharedPrefs);
        Activity host = settingsActivity;

        // Clear SharedPreferences
        SharedPreferences.Editor prefsEditor =
            host.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit();
        // clear followed by apply removes every key in PREFS_FILE and writes them in the
        // background; the settings screen stays open.
        prefsEditor.clear();
        prefsEditor.apply();
        // The toast appears right away, without waiting for apply to finish writing.
        ToastFactory.makeText(host, "Logout was successful", Toast.LENGTH_SHORT).show();
        break;
    }

  }
}
