/*
 * Handles a tap on one answer button in a multiple-choice quiz, with mode choosing both the host
 * screen and the field compared: 0 checks the button text against the first contact's email on
 * GuessTheWordActivity, 1 checks it against that contact's name on the same activity, and any
 * other value checks it against the email on GuessTheVoiceActivity. The constructor only stores
 * its nine arguments, and onClick reads them on each tap. A right answer turns the button green,
 * raises the lasting and temporary correct counters, and relaunches the host activity with the
 * stored extras before finishing it. A wrong answer shakes the button, paints it red and raises
 * both wrong counters, and the screen stays open.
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
 * Each instance is bound to one button. The host must match the mode, because onClick casts it to
 * GuessTheWordActivity for modes 0 and 1 and to GuessTheVoiceActivity otherwise, and a mismatch
 * throws ClassCastException on the first tap.
 */
public final class AnswerButtonListener implements View.OnClickListener {
    /**
     * Only 0 and 1 are matched in onClick, and every other value falls to the voice branch.
     */
    public final int mode;
    /**
     * Started on the button only after a wrong answer.
     */
    public final Animation animation;
    /**
     * Its current text is the answer the user picked.
     */
    public final Button answerButton;
    /**
     * Passed on unchanged as the fromFavorite extra when the activity is relaunched.
     */
    public final boolean fromFavorite;
    /**
     * Sent as the id extra on relaunch, and onClick never compares it with anything.
     */
    public final int contactId;
    /**
     * Only element 0 is read, as the contact holding the right answer, so an empty list makes
     * onClick throw IndexOutOfBoundsException.
     */
    public final List randomList;
    /**
     * Sent as the favList parcelable extra, so its elements must be Parcelable for the intent to
     * carry them.
     */
    public final ArrayList favList;
    /**
     * Cast per mode inside onClick, and its prefs field is tested before each counter update.
     */
    public final AppCompatActivity activity;
    /**
     * Passed on as the isReverse extra, and it plays no part in the comparison.
     */
    public final boolean isReverse;

    /**
     * Stores the arguments without checks, so a null list or activity only shows up when onClick
     * runs.
     */
    public AnswerButtonListener(Button button, List list, AppCompatActivity hostActivity, int id, boolean favorite, boolean reverse,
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
        // Each case copies the fields into locals, checks the list and activity, and then compares
        // the text and updates the counters in the same order.
        switch (this.mode) {
            case 0:
                Button emailButton = answerButton;
                List emailList = randomList;
                GuessTheWordActivity guessTheWordActivity = (GuessTheWordActivity) activity;
                int emailId = contactId;
                boolean emailFromFavorite = fromFavorite;
                boolean emailReverse = isReverse;
                ArrayList emailFavList = favList;
                Animation emailShake = animation;
                // Throws before any view changes if the list or the activity is null.
                Intrinsics.checkNotNullParameter(emailList, "$randomList");
                Intrinsics.checkNotNullParameter(guessTheWordActivity, "this$0");
                // Exact, case-sensitive comparison of the button text with the email of contact 0,
                // so a difference in case or spacing counts as wrong.
                if (Intrinsics.areEqual(emailButton.getText().toString(), ((Contacts) emailList.get(0)).getEmail())) {
                    emailButton.setBackgroundColor(ContextCompat.getColor(guessTheWordActivity, R.color.green));
                    // Each counter update is preceded by a check that prefs has been set, throwing
                    // UninitializedPropertyAccessException if not. The counter itself is read and
                    // written through the static PrefsHelper methods, with the activity as
                    // context.
                    if (guessTheWordActivity.prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    // Reads, adds one, writes: a stored 4 becomes 5, and the temporary counter
                    // below follows the same rule.
                    PrefsHelper.setCorrectAnswer(guessTheWordActivity, PrefsHelper.getCorrectAnswer(guessTheWordActivity) + 1);
                    if (guessTheWordActivity.prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    PrefsHelper.setCorrectAnswerTemporary(guessTheWordActivity, PrefsHelper.getCorrectAnswerTemporary(guessTheWordActivity) + 1);
                    // Read once into a local, so the null test and the playPreview argument are
                    // the same reference.
                    PrefsHelper prefsHelper = guessTheWordActivity.prefs;
                    if (prefsHelper != null) {
                        // Playback is requested before the relaunch, with the three auto values of
                        // contact 0.
                        guessTheWordActivity.playPreview(prefsHelper, ((Contacts) emailList.get(0)).getAuto(), ((Contacts) emailList.get(0)).getAuto2(), ((Contacts) emailList.get(0)).getAuto3());
                        // The new instance gets the same id, favorite flag, reverse flag and
                        // favorites list, and this one finishes, so the next question comes from a
                        // fresh activity.
                        Intent intent = new Intent(guessTheWordActivity, GuessTheWordActivity.class);
                        intent.putExtra("id", emailId);
                        intent.putExtra("fromFavorite", emailFromFavorite);
                        intent.putExtra("isReverse", emailReverse);
                        intent.putParcelableArrayListExtra("favList", emailFavList);
                        guessTheWordActivity.startActivity(intent);
                        guessTheWordActivity.finish();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                // A wrong tap leaves the button enabled, so tapping it again shakes it again and
                // adds one more to both wrong counters.
                emailButton.startAnimation(emailShake);
                emailButton.setBackgroundColor(ContextCompat.getColor(guessTheWordActivity, R.color.red));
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
            // Same flow as case 0, except that the button text is compared with the contact's
            // name.
            case 1:
                Button nameButton = answerButton;
                List nameList = randomList;
                GuessTheWordActivity nameActivity = (GuessTheWordActivity) activity;
                int nameId = contactId;
                boolean nameFromFavorite = fromFavorite;
                boolean nameReverse = isReverse;
                ArrayList nameFavList = favList;
                Animation nameShake = animation;
                Intrinsics.checkNotNullParameter(nameList, "$randomList");
                Intrinsics.checkNotNullParameter(nameActivity, "this$0");
                // Here the name alone decides the answer, and the email is not read.
                if (Intrinsics.areEqual(nameButton.getText().toString(), ((Contacts) nameList.get(0)).getName())) {
                    nameButton.setBackgroundColor(ContextCompat.getColor(nameActivity, R.color.green));
                    if (nameActivity.prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    PrefsHelper.setCorrectAnswer(nameActivity, PrefsHelper.getCorrectAnswer(nameActivity) + 1);
                    if (nameActivity.prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    PrefsHelper.setCorrectAnswerTemporary(nameActivity, PrefsHelper.getCorrectAnswerTemporary(nameActivity) + 1);
                    PrefsHelper namePrefsHelper = nameActivity.prefs;
                    if (namePrefsHelper != null) {
                        // As in case 0, the auto values of contact 0 are played before the
                        // relaunch.
                        nameActivity.playPreview(namePrefsHelper, ((Contacts) nameList.get(0)).getAuto(), ((Contacts) nameList.get(0)).getAuto2(), ((Contacts) nameList.get(0)).getAuto3());
                        Intent nameIntent = new Intent(nameActivity, GuessTheWordActivity.class);
                        nameIntent.putExtra("id", nameId);
                        nameIntent.putExtra("fromFavorite", nameFromFavorite);
                        nameIntent.putExtra("isReverse", nameReverse);
                        nameIntent.putParcelableArrayListExtra("favList", nameFavList);
                        nameActivity.startActivity(nameIntent);
                        nameActivity.finish();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                // Same handling of a wrong answer as case 0, this time against the name.
                nameButton.startAnimation(nameShake);
                nameButton.setBackgroundColor(ContextCompat.getColor(nameActivity, R.color.red));
                if (nameActivity.prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                PrefsHelper.setWrongAnswer(nameActivity, PrefsHelper.getWrongAnswer(nameActivity) + 1);
                if (nameActivity.prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                PrefsHelper.setWrongAnswerTemporary(nameActivity, PrefsHelper.getWrongAnswerTemporary(nameActivity) + 1);
                return;
            // Every mode other than 0 or 1 lands here and needs a GuessTheVoiceActivity host.
            default:
                Button voiceButton = answerButton;
                List voiceList = randomList;
                GuessTheVoiceActivity voiceActivity = (GuessTheVoiceActivity) activity;
                int voiceId = contactId;
                boolean voiceFromFavorite = fromFavorite;
                boolean voiceReverse = isReverse;
                ArrayList voiceFavList = favList;
                Animation voiceShake = animation;
                Intrinsics.checkNotNullParameter(voiceList, "$randomList");
                Intrinsics.checkNotNullParameter(voiceActivity, "this$0");
                // Like case 0, this branch compares against the email, not the name.
                if (Intrinsics.areEqual(voiceButton.getText().toString(), ((Contacts) voiceList.get(0)).getEmail())) {
                    voiceButton.setBackgroundColor(ContextCompat.getColor(voiceActivity, R.color.green));
                    if (voiceActivity.prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    PrefsHelper.setCorrectAnswer(voiceActivity, PrefsHelper.getCorrectAnswer(voiceActivity) + 1);
                    if (voiceActivity.prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    PrefsHelper.setCorrectAnswerTemporary(voiceActivity, PrefsHelper.getCorrectAnswerTemporary(voiceActivity) + 1);
                    // Unlike the word branches, no playPreview call runs before the relaunch, and
                    // prefs is not read again after the counters.
                    Intent voiceIntent = new Intent(voiceActivity, GuessTheVoiceActivity.class);
                    voiceIntent.putExtra("id", voiceId);
                    voiceIntent.putExtra("fromFavorite", voiceFromFavorite);
                    voiceIntent.putExtra("isReverse", voiceReverse);
                    voiceIntent.putParcelableArrayListExtra("favList", voiceFavList);
                    voiceActivity.startActivity(voiceIntent);
                    voiceActivity.finish();
                    return;
                }
                // Wrong answer on the voice screen: shake, red, and one more on each wrong
                // counter.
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
        }
    }
}
