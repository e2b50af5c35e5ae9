package app.listeners;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.R;
import com.velraRel.maltese.WriteWordActivity;

import java.util.ArrayList;

/**
 * Checks the typed word when the keyboard action key is pressed.
 */
public final class WordEditorActionListener implements TextView.OnEditorActionListener {
  public final EditText input;
  public final Contacts randomItem;
  public final WriteWordActivity activity;
  public final int index;
  public final boolean reverse;
  public final ArrayList favList;

  public WordEditorActionListener(EditText input, Contacts randomItem, WriteWordActivity activity, int index, boolean reverse, ArrayList favList) {
    this.input = input;
    this.randomItem = randomItem;
    this.activity = activity;
    this.index = index;
    this.reverse = reverse;
    this.favList = favList;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

    EditText inputField = (EditText) input;
    Contacts selectedWord = (Contacts) randomItem;
    WriteWordActivity writeWordActivity = ((WriteWordActivity) activity);
    int currentIndex = (int) index;
    boolean isReverseMode = (boolean) reverse;
    ArrayList<Contacts> favoriteWords = (ArrayList<Contacts>) favList;

    int i = WriteWordActivity.INITIAL_COUNT;
    r4.Intrinsics.f(selectedWord, "$randomItem");
    r4.Intrinsics.f(writeWordActivity, "this$0");
    // 6 is EditorInfo.IME_ACTION_DONE. Any other action leaves the field and the counters
    // untouched.
    if (actionId == 6 && !x4.h_2.T(inputField.getText().toString())) {
      // The match is against getName, so in reverse mode the expected text is still the name.
      if (r4.Intrinsics.a(inputField.getText().toString(), selectedWord.getName()) && !x4.h_2.T(inputField.getText().toString())) {
        if (writeWordActivity.sharedPrefs == null) {
          r4.Intrinsics.l("sharedPrefs");
          throw null;
        }
        PrefsHelper.setCorrectAnswer(writeWordActivity, PrefsHelper.getCorrectAnswer(writeWordActivity) + 1);
        if (writeWordActivity.sharedPrefs == null) {
          r4.Intrinsics.l("sharedPrefs");
          throw null;
        }
        PrefsHelper.setCorrectAnswerTemporary(writeWordActivity, PrefsHelper.getCorrectAnswerTemporary(writeWordActivity) + 1);
        PrefsHelper preferences = writeWordActivity.sharedPrefs;
        if (preferences == null) {
          r4.Intrinsics.l("sharedPrefs");
          throw null;
        }
        writeWordActivity.playWordAudio(preferences, selectedWord.getAuto(), selectedWord.getAuto2(), selectedWord.getAuto3());
        // The next word comes 2200 ms later on mainHandler, after the audio has started. Only a
        // correct answer schedules it.
        writeWordActivity.mainHandler.postDelayed(new DelayedNextRunnable(writeWordActivity, currentIndex, isReverseMode, favoriteWords), 2200L);
      } else if (!r4.Intrinsics.a(inputField.getText().toString(), selectedWord.getName()) && !x4.h_2.T(inputField.getText().toString())) {
        // A wrong answer overwrites the input with the correct word in red. No next step is posted
        // here.
        inputField.setText(selectedWord.getName());
        inputField.setTextColor(a0.a_2.b(writeWordActivity, R.color.red));
        if (writeWordActivity.sharedPrefs == null) {
          r4.Intrinsics.l("sharedPrefs");
          throw null;
        }
        PrefsHelper.setWrongAnswer(writeWordActivity, PrefsHelper.getWrongAnswer(writeWordActivity) + 1);
        if (writeWordActivity.sharedPrefs == null) {
          r4.Intrinsics.l("sharedPrefs");
          throw null;
        }
        PrefsHelper.setWrongAnswerTemporary(writeWordActivity, PrefsHelper.getWrongAnswerTemporary(writeWordActivity) + 1);
        PrefsHelper prefsHelper = writeWordActivity.sharedPrefs;
        if (prefsHelper == null) {
          r4.Intrinsics.l("sharedPrefs");
          throw null;
        }
        writeWordActivity.playWordAudio(prefsHelper, selectedWord.getAuto(), selectedWord.getAuto2(), selectedWord.getAuto3());
      }
    }
    // Always returns false, so the action is never consumed and default handling still runs.
    return false;
  }
}
