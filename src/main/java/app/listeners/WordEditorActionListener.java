/*
 * Checks the word typed into the write-word screen when the keyboard's Done action fires. A
 * non-blank entry equal to the item's name adds one to both correct counters, plays the word's
 * audio, disables the field and posts a restart task to the activity's main handler 2200 ms later.
 * A non-blank entry that differs is replaced by the name shown in red, adds one to both wrong
 * counters and plays the same audio.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.R;
import com.velraRel.maltese.WriteWordActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WordEditorActionListener implements TextView.OnEditorActionListener {
  public final EditText input;
  public final Contacts randomItem;
  public final WriteWordActivity activity;
  public final int wordId;
  public final boolean fromFavorite;
  public final ArrayList favList;

  public WordEditorActionListener(EditText input, Contacts randomItem, WriteWordActivity activity, int wordId, boolean fromFavorite, ArrayList favList) {
    this.input = input;
    this.randomItem = randomItem;
    this.activity = activity;
    this.wordId = wordId;
    this.fromFavorite = fromFavorite;
    this.favList = favList;
  }

  /**
   * Done with text that isBlank treats as blank, for example only spaces, does nothing, and the
   * name match is exact and case-sensitive, so "malta" against the name "Malta" takes the wrong
   * branch.
   */
  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

    EditText inputField = input;
    Contacts selectedWord = randomItem;
    WriteWordActivity writeWordActivity = activity;
    int id = wordId;
    boolean favorite = fromFavorite;
    ArrayList<Contacts> favorites = (ArrayList<Contacts>) favList;

    Intrinsics.checkNotNullParameter(selectedWord, "$randomItem");
    Intrinsics.checkNotNullParameter(writeWordActivity, "this$0");
    // A right answer locks the field until the next word opens, so it is counted once.
    if (!inputField.isEnabled()) return false;
    // Any other action leaves the field and the counters
    // untouched.
    if (actionId == EditorInfo.IME_ACTION_DONE && !StringsKt.isBlank(inputField.getText().toString())) {
      // The match is against getName, so in favorite mode the expected text is still the name.
      if (Intrinsics.areEqual(inputField.getText().toString(), selectedWord.getName()) && !StringsKt.isBlank(inputField.getText().toString())) {
        // sharedPrefs must already be set on the activity or this throws; the counters themselves
        // are read and written through the activity.
        if (writeWordActivity.sharedPrefs == null) {
          Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
          throw null;
        }
        PrefsHelper.setCorrectAnswer(writeWordActivity, PrefsHelper.getCorrectAnswer(writeWordActivity) + 1);
        if (writeWordActivity.sharedPrefs == null) {
          Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
          throw null;
        }
        PrefsHelper.setCorrectAnswerTemporary(writeWordActivity, PrefsHelper.getCorrectAnswerTemporary(writeWordActivity) + 1);
        PrefsHelper preferences = writeWordActivity.sharedPrefs;
        if (preferences == null) {
          Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
          throw null;
        }
        writeWordActivity.playWordAudio(preferences, selectedWord.getAuto(), selectedWord.getAuto2(), selectedWord.getAuto3());
        inputField.setEnabled(false);
        // The task gets the same id, favorite flag and favorites list, so the next round receives
        // the settings of this one.
        writeWordActivity.mainHandler.postDelayed(new WriteWordRestartTask(writeWordActivity, id, favorite, favorites), 2200L);
      } else if (!Intrinsics.areEqual(inputField.getText().toString(), selectedWord.getName()) && !StringsKt.isBlank(inputField.getText().toString())) {
        // The typed text is replaced by the correct name in red, and the field is not locked.
        inputField.setText(selectedWord.getName());
        inputField.setTextColor(ContextCompat.getColor(writeWordActivity, R.color.red));
        if (writeWordActivity.sharedPrefs == null) {
          Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
          throw null;
        }
        PrefsHelper.setWrongAnswer(writeWordActivity, PrefsHelper.getWrongAnswer(writeWordActivity) + 1);
        if (writeWordActivity.sharedPrefs == null) {
          Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
          throw null;
        }
        PrefsHelper.setWrongAnswerTemporary(writeWordActivity, PrefsHelper.getWrongAnswerTemporary(writeWordActivity) + 1);
        PrefsHelper prefsHelper = writeWordActivity.sharedPrefs;
        if (prefsHelper == null) {
          Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
          throw null;
        }
        writeWordActivity.playWordAudio(prefsHelper, selectedWord.getAuto(), selectedWord.getAuto2(), selectedWord.getAuto3());
      }
    }
    // Returning false on every path leaves the action unconsumed, so the default handling for the
    // editor action still runs.
    return false;
  }
}
