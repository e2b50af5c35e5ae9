/*
 * Handles a tap on an answer button with the same fields and steps as AnswerButtonListener, but
 * with a different mode mapping. Mode 0 checks the button text against the first contact's email
 * on GuessTheVoiceActivity, and any other value checks it against that contact's name on
 * GuessTheWordActivity. A right answer turns the button green, raises the lasting and temporary
 * correct counters, and relaunches the host with the stored id, favorite flag, reverse flag and
 * favorites list before finishing it. The word branch also plays the contact's audio first. A
 * wrong answer shakes the button, paints it red and raises both wrong counters.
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

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * The host must be a GuessTheVoiceActivity when mode is 0 and a GuessTheWordActivity otherwise,
 * because the cast in onClick throws ClassCastException on a mismatch.
 */
public final class AnswerClickListener2 implements View.OnClickListener {
    /**
     * Only 0 is matched, so every other value, 1 included, runs the name branch.
     */
    public final int mode;
    public final Animation animation;
    public final Button answerButton;
    public final boolean fromFavorite;
    public final int contactId;
    /**
     * Element 0 is the contact holding the right answer, so an empty list throws
     * IndexOutOfBoundsException on a tap.
     */
    public final List randomList;
    public final ArrayList favList;
    public final AppCompatActivity activity;
    /**
     * Carried into the relaunch intent unchanged, and it does not affect what is compared.
     */
    public final boolean isReverse;

    /**
     * Only stores the arguments, and the null checks on the list and activity run at tap time.
     */
    public AnswerClickListener2(Button button, List list, AppCompatActivity hostActivity, int id, boolean favorite, boolean reverse,
                                ArrayList favorites, Animation shakeAnimation, int listenerMode) {
        this.mode = listenerMode;
        this.answerButton = button;
        this.randomList = list;
        this.activity = hostActivity;
        this.contactId = id;
        this.fromFavorite = favorite;
        this.isReverse = reverse;
        this.favList = favorites;
        this.animation = shakeAnimation;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Button voiceButton = answerButton;
                List voiceList = randomList;
                GuessTheVoiceActivity voiceActivity = (GuessTheVoiceActivity) activity;
                int voiceId = contactId;
                boolean voiceFromFavorite = fromFavorite;
                boolean voiceReverse = isReverse;
                ArrayList voiceFavList = favList;
                Animation voiceShake = animation;
                // Both checks throw before any view changes if the list or the activity is null.
                Intrinsics.checkNotNullParameter(voiceList, "$randomList");
                Intrinsics.checkNotNullParameter(voiceActivity, "this$0");
                // Exact, case-sensitive match of the button text with the email of contact 0.
                if (Intrinsics.areEqual(voiceButton.getText().toString(), ((Contacts) voiceList.get(0)).getEmail())) {
                    voiceButton.setBackgroundColor(ContextCompat.getColor(voiceActivity, R.color.green));
                    // Each counter update is preceded by a check that prefs is set, throwing
                    // UninitializedPropertyAccessException if not. The counter itself is read and
                    // written through the static PrefsHelper methods, with the activity as
                    // context.
                    if (voiceActivity.prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    // Reads, adds one, writes: a stored 9 becomes 10, and the temporary counter
                    // follows the same rule.
                    PrefsHelper.setCorrectAnswer(voiceActivity, PrefsHelper.getCorrectAnswer(voiceActivity) + 1);
                    if (voiceActivity.prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    PrefsHelper.setCorrectAnswerTemporary(voiceActivity, PrefsHelper.getCorrectAnswerTemporary(voiceActivity) + 1);
                    // No playback here: the voice activity is relaunched directly with the same
                    // extras, and this instance finishes.
                    Intent intent = new Intent(voiceActivity, GuessTheVoiceActivity.class);
                    intent.putExtra("id", voiceId);
                    intent.putExtra("fromFavorite", voiceFromFavorite);
                    intent.putExtra("isReverse", voiceReverse);
                    intent.putParcelableArrayListExtra("favList", voiceFavList);
                    voiceActivity.startActivity(intent);
                    voiceActivity.finish();
                    return;
                }
                // A wrong tap leaves the screen open, and each further wrong tap adds another
                // count to both counters.
                voiceButton.startAnimation(voiceShake);
                voiceButton.setBackgroundColor(ContextCompat.getColor(voiceActivity, R.color.red));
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
                return;
            // Name branch, reached for every mode other than 0.
            default:
                Button wordButton = answerButton;
                List wordList = randomList;
                GuessTheWordActivity guessTheWordActivity = (GuessTheWordActivity) activity;
                int wordId = contactId;
                boolean wordFromFavorite = fromFavorite;
                boolean wordReverse = isReverse;
                ArrayList wordFavList = favList;
                Animation wordShake = animation;
                Intrinsics.checkNotNullParameter(wordList, "$randomList");
                Intrinsics.checkNotNullParameter(guessTheWordActivity, "this$0");
                // Exact match with the name of contact 0, and the email is not read.
                if (Intrinsics.areEqual(wordButton.getText().toString(), ((Contacts) wordList.get(0)).getName())) {
                    wordButton.setBackgroundColor(ContextCompat.getColor(guessTheWordActivity, R.color.green));
                    if (guessTheWordActivity.prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    PrefsHelper.setCorrectAnswer(guessTheWordActivity, PrefsHelper.getCorrectAnswer(guessTheWordActivity) + 1);
                    if (guessTheWordActivity.prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    PrefsHelper.setCorrectAnswerTemporary(guessTheWordActivity, PrefsHelper.getCorrectAnswerTemporary(guessTheWordActivity) + 1);
                    // Read once, so the null test and the playPreview argument are the same
                    // reference.
                    PrefsHelper prefsHelper = guessTheWordActivity.prefs;
                    if (prefsHelper != null) {
                        guessTheWordActivity.playPreview(prefsHelper, ((Contacts) wordList.get(0)).getAuto(), ((Contacts) wordList.get(0)).getAuto2(), ((Contacts) wordList.get(0)).getAuto3());
                        // The extras carry the same id, flags and list, so the new instance starts
                        // with the same settings.
                        Intent wordIntent = new Intent(guessTheWordActivity, GuessTheWordActivity.class);
                        wordIntent.putExtra("id", wordId);
                        wordIntent.putExtra("fromFavorite", wordFromFavorite);
                        wordIntent.putExtra("isReverse", wordReverse);
                        wordIntent.putParcelableArrayListExtra("favList", wordFavList);
                        guessTheWordActivity.startActivity(wordIntent);
                        guessTheWordActivity.finish();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                // Wrong answer: shake, red, and one more on both wrong counters.
                wordButton.startAnimation(wordShake);
                wordButton.setBackgroundColor(ContextCompat.getColor(guessTheWordActivity, R.color.red));
                if (guessTheWordActivity.prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                PrefsHelper.setWrongAnswer(guessTheWordActivity, PrefsHelper.getWrongAnswer(guessTheWordActivity) + 1);
                if (guessTheWordActivity.prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                PrefsHelper.setWrongAnswerTemporary(guessTheWordActivity, PrefsHelper.getWrongAnswerTemporary(guessTheWordActivity) + 1);
                return;
        }
    }
}
