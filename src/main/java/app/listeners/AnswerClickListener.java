/*
 * Handles a tap on one answer button in the two guessing screens: mode 0 drives
 * GuessTheVoiceActivity and every other mode drives GuessTheWordActivity, and the activity passed
 * in must be of that type or the cast throws. A tap counts as right when the button text equals
 * getEmail of the first item in randomList. A right answer turns the button green, adds one to
 * both the lasting and the temporary correct counters through PrefsHelper, starts a fresh copy of
 * the same activity with the same extras and finishes the current one. A wrong answer shakes the
 * button, turns it red and adds one to both wrong counters, leaving the screen open.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.GuessTheVoiceActivity;
import com.velraRel.maltese.GuessTheWordActivity;
import com.velraRel.maltese.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds everything one click needs, so each answer button gets its own instance; all fields are
 * fixed at construction.
 */
public final class AnswerClickListener implements View.OnClickListener {

  public final int mode;
  public final Button button;
  /**
   * Raw list whose element 0 is the right answer; an empty list makes get(0) throw on the click.
   */
  public final List randomList;
  public final AppCompatActivity activity;
  public final int contactId;
  public final boolean fromFavorite;
  public final boolean isReverse;
  /**
   * Passed on unchanged as a parcelable extra to the next round, so its elements must be Contacts.
   */
  public final ArrayList favList;
  /**
   * Started on the button only after a wrong answer.
   */
  public final Animation animation;

  public AnswerClickListener(Button button, List randomList, AppCompatActivity activity, int contactId, boolean fromFavorite, boolean isReverse, ArrayList favList, Animation animation, int mode) {
    this.mode = mode;
    this.button = button;
    this.randomList = randomList;
    this.activity = activity;
    this.contactId = contactId;
    this.fromFavorite = fromFavorite;
    this.isReverse = isReverse;
    this.favList = favList;
    this.animation = animation;
  }

  /**
   * The cast at the top of each branch fixes which activity type the mode needs, and every branch
   * reads item 0 of the list.
   */
  @Override
  public final void onClick(View view) {

    switch (mode) {
      case 0:

        Button voiceButton = button;
        List<Contacts> voiceContacts = (List<Contacts>) randomList;
        GuessTheVoiceActivity voiceActivity = ((GuessTheVoiceActivity) activity);
        int voiceId = this.contactId;
        boolean voiceFromFavorite = this.fromFavorite;
        boolean voiceReverse = this.isReverse;
        ArrayList<Contacts> voiceFavorites = (ArrayList<Contacts>) favList;
        Animation voiceShake = animation;

        // Throws NullPointerException if the list or the activity is null, before any colour or
        // counter changes.
        Intrinsics.checkNotNullParameter(voiceContacts, "$randomList");
        Intrinsics.checkNotNullParameter(voiceActivity, "this$0");
        // areEqual is a null-safe equals, so the match is exact and case-sensitive; for example a
        // button reading "abc" does not match "Abc".
        if (Intrinsics.areEqual(voiceButton.getText().toString(), voiceContacts.get(0).getEmail())) {
          voiceButton.setBackgroundColor(
              ContextCompat.getColor(voiceActivity, R.color.green));
          // The prefs field must already be set by the activity or this throws; the field is only
          // checked here, because the counter calls take the activity itself.
          if (voiceActivity.prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
            throw null;
          }
          // Each counter goes up by a read followed by a write, for example a stored 7 becomes 8.
          PrefsHelper.setCorrectAnswer(voiceActivity, PrefsHelper.getCorrectAnswer(voiceActivity) + 1);
          if (voiceActivity.prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
            throw null;
          }
          PrefsHelper.setCorrectAnswerTemporary(voiceActivity, PrefsHelper.getCorrectAnswerTemporary(voiceActivity) + 1);
          // Relaunching the same activity with the same id, fromFavorite, isReverse and favList
          // starts the next round, and finish afterwards removes the answered screen from the back
          // stack.
          Intent intent = new Intent(voiceActivity, GuessTheVoiceActivity.class);
          intent.putExtra("id", voiceId);
          intent.putExtra("fromFavorite", voiceFromFavorite);
          intent.putExtra("isReverse", voiceReverse);
          intent.putParcelableArrayListExtra("favList", voiceFavorites);
          voiceActivity.startActivity(intent);
          voiceActivity.finish();
        } else {
          // The screen stays open after a wrong answer, so each further wrong tap adds one more to
          // both wrong counters.
          voiceButton.startAnimation(voiceShake);
          voiceButton.setBackgroundColor(
              ContextCompat.getColor(voiceActivity, R.color.red));
          if (voiceActivity.prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
            throw null;
          }
          PrefsHelper.setWrongAnswer(voiceActivity, PrefsHelper.getWrongAnswer(voiceActivity) + 1);
          if (voiceActivity.prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
            throw null;
          }
          PrefsHelper.setWrongAnswerTemporary(voiceActivity, PrefsHelper.getWrongAnswerTemporary(voiceActivity) + 1);
        }
        break;
      // Any mode other than 0 lands here, so the activity must be a GuessTheWordActivity.
      default:

        Button wordButton = button;
        List<Contacts> wordContacts = (List<Contacts>) randomList;
        GuessTheWordActivity wordActivity = ((GuessTheWordActivity) activity);
        int wordId = this.contactId;
        boolean wordFromFavorite = this.fromFavorite;
        boolean wordReverse = this.isReverse;
        ArrayList<Contacts> wordFavorites = (ArrayList<Contacts>) favList;
        Animation wordShake = animation;

        Intrinsics.checkNotNullParameter(wordContacts, "$randomList");
        Intrinsics.checkNotNullParameter(wordActivity, "this$0");
        if (Intrinsics.areEqual(wordButton.getText().toString(), wordContacts.get(0).getEmail())) {
          wordButton.setBackgroundColor(
              ContextCompat.getColor(wordActivity, R.color.green));
          if (wordActivity.prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
            throw null;
          }
          PrefsHelper.setCorrectAnswer(wordActivity, PrefsHelper.getCorrectAnswer(wordActivity) + 1);
          if (wordActivity.prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
            throw null;
          }
          PrefsHelper.setCorrectAnswerTemporary(wordActivity, PrefsHelper.getCorrectAnswerTemporary(wordActivity) + 1);
          // Unlike the voice branch, the word branch plays the answer's audio before restarting,
          // passing all three audio values of item 0 together with the prefs helper.
          PrefsHelper prefsHelper = wordActivity.prefs;
          if (prefsHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
            throw null;
          }
          wordActivity.playPreview(prefsHelper, wordContacts.get(0).getAuto(), wordContacts.get(0).getAuto2(), wordContacts.get(0).getAuto3());
          Intent wordIntent = new Intent(wordActivity, GuessTheWordActivity.class);
          wordIntent.putExtra("id", wordId);
          wordIntent.putExtra("fromFavorite", wordFromFavorite);
          wordIntent.putExtra("isReverse", wordReverse);
          wordIntent.putParcelableArrayListExtra("favList", wordFavorites);
          wordActivity.startActivity(wordIntent);
          wordActivity.finish();
        } else {
          wordButton.startAnimation(wordShake);
          wordButton.setBackgroundColor(
              ContextCompat.getColor(wordActivity, R.color.red));
          if (wordActivity.prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
            throw null;
          }
          PrefsHelper.setWrongAnswer(wordActivity, PrefsHelper.getWrongAnswer(wordActivity) + 1);
          if (wordActivity.prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
            throw null;
          }
          PrefsHelper.setWrongAnswerTemporary(wordActivity, PrefsHelper.getWrongAnswerTemporary(wordActivity) + 1);
        }
        break;
    }
  }
}
