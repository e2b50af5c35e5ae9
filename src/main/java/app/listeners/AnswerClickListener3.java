/*
 * Grades a tapped answer button in a guessing quiz against the first entry of randomList and
 * updates four counters through static PrefsHelper calls. Mode 0 compares the button text with
 * getEmail() and mode 1 with getName(), both on a GuessTheWordActivity; any other mode compares
 * with getEmail() on a GuessTheVoiceActivity. A match turns the button green and raises the total
 * and temporary correct counts. In the word quiz it also calls playPreview with the entry's three
 * audio fields. It then relaunches the same activity with the word id, favorite flags and favorite
 * list and finishes the current one. A miss plays wrongAnimation, turns the button red and raises
 * both wrong counts.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.GuessTheVoiceActivity;
import com.velraRel.maltese.GuessTheWordActivity;
import com.velraRel.maltese.R;

import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AnswerClickListener3 implements View.OnClickListener {
    public final Button answerButton;
    /**
     * Only element 0 is read, as the expected answer; an empty list throws
     * IndexOutOfBoundsException on click.
     */
    public final List randomList;
    /**
     * Cast to GuessTheWordActivity in modes 0 and 1 and to GuessTheVoiceActivity otherwise, so the
     * host passed in must match the mode.
     */
    public final AppCompatActivity host;
    /**
     * wordId, fromFavorite, isReverse and favList are used only as extras for the relaunch intent.
     */
    public final int wordId;
    public final boolean fromFavorite;
    public final boolean isReverse;
    public final ArrayList favList;
    /**
     * Played on the button only after a wrong answer.
     */
    public final Animation wrongAnimation;
    /**
     * 0 compares with getEmail() and 1 with getName(); any other value runs the voice quiz branch.
     */
    public final int mode;

    public AnswerClickListener3(Button button, List list, AppCompatActivity host, int wordId, boolean fromFavorite, boolean isReverse, ArrayList favList, Animation animation,int mode) {
        this.mode=mode;
        this.answerButton = button;
        this.randomList = list;
        this.host = host;
        this.wordId = wordId;
        this.fromFavorite = fromFavorite;
        this.isReverse = isReverse;
        this.favList = favList;
        this.wrongAnimation = animation;
    }
    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:{//for  GuessTheWord, answer matched against getEmail()
                Button button = this.answerButton;
                List<Contacts> randomList = this.randomList;
                GuessTheWordActivity activity = (GuessTheWordActivity) this.host;
                int wordId = this.wordId;
                boolean fromFavorite = this.fromFavorite;
                boolean isReverse = this.isReverse;
                ArrayList favList = this.favList;
                Animation wrongAnimation = this.wrongAnimation;
                Intrinsics.checkNotNullParameter(randomList, "$randomList");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Intrinsics.areEqual accepts null, so a null getEmail() never matches the button
                // text and the tap counts as wrong.
                if (Intrinsics.areEqual(button.getText().toString(), randomList.get(0).getEmail())) {
                    button.setBackgroundColor(ContextCompat.getColor(activity, R.color.green));
                    //  update correctAnswer prefs
                    if (activity.prefs == null) {
                        // This guards the Kotlin lateinit prefs field: if it was never set, the
                        // tap throws before any counter changes. The counters themselves go
                        // through static PrefsHelper methods keyed by the activity.
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    // Read, add one, write back: a stored total of 7 becomes 8.
                    PrefsHelper.setCorrectAnswer(activity, PrefsHelper.getCorrectAnswer(activity) + 1);

                    //  increase temporary correct answer
                    if (activity.prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    // The temporary counter rises together with the total; this listener only ever
                    // increases it.
                    PrefsHelper.setCorrectAnswerTemporary(activity, PrefsHelper.getCorrectAnswerTemporary(activity) + 1);

                    PrefsHelper prefs = activity.prefs;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    // Playback is requested from the activity just before it starts its own
                    // replacement and finishes.
                    activity.playPreview(prefs, randomList.get(0).getAuto(), randomList.get(0).getAuto2(), randomList.get(0).getAuto3());
                    // Relaunching the same activity class and then calling finish() gives a fresh
                    // screen for the next question and drops the answered one from the back stack.
                    Intent intent = new Intent(activity, GuessTheWordActivity.class);
                    intent.putExtra("id", wordId);
                    intent.putExtra("fromFavorite", fromFavorite);
                    intent.putExtra("isReverse", isReverse);
                    intent.putParcelableArrayListExtra("favList", favList);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
                // A wrong answer keeps the activity open for another tap, and each further wrong
                // tap is counted again.
                button.startAnimation(wrongAnimation);
                button.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
                //  update wrong answer
                if (activity.prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                PrefsHelper.setWrongAnswer(activity, PrefsHelper.getWrongAnswer(activity) + 1);

                //  update wrong temporary

                if (activity.prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                PrefsHelper.setWrongAnswerTemporary(activity, PrefsHelper.getWrongAnswerTemporary(activity) + 1);
                return;
            }
            case 1:{//for  GuessTheWord, answer matched against getName()
                Button button = this.answerButton;
                List<Contacts> randomList = this.randomList;
                GuessTheWordActivity activity = (GuessTheWordActivity) this.host;
                int wordId = this.wordId;
                boolean fromFavorite = this.fromFavorite;
                boolean isReverse = this.isReverse;
                ArrayList favList = this.favList;
                Animation wrongAnimation = this.wrongAnimation;
                Intrinsics.checkNotNullParameter(randomList, "$randomList");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Same flow as mode 0, except the expected answer is getName().
                if (Intrinsics.areEqual(button.getText().toString(), randomList.get(0).getName())) {
                    button.setBackgroundColor(ContextCompat.getColor(activity, R.color.green));
                    //  update correctAnswer prefs
                    if (activity.prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    PrefsHelper.setCorrectAnswer(activity, PrefsHelper.getCorrectAnswer(activity) + 1);

                    //  increase temporary correct answer
                    if (activity.prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    PrefsHelper.setCorrectAnswerTemporary(activity, PrefsHelper.getCorrectAnswerTemporary(activity) + 1);

                    PrefsHelper prefs = activity.prefs;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    activity.playPreview(prefs, randomList.get(0).getAuto(), randomList.get(0).getAuto2(), randomList.get(0).getAuto3());
                    Intent intent = new Intent(activity, GuessTheWordActivity.class);
                    intent.putExtra("id", wordId);
                    intent.putExtra("fromFavorite", fromFavorite);
                    intent.putExtra("isReverse", isReverse);
                    intent.putParcelableArrayListExtra("favList", favList);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
                button.startAnimation(wrongAnimation);
                button.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
                //  update wrong answer
                if (activity.prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                PrefsHelper.setWrongAnswer(activity, PrefsHelper.getWrongAnswer(activity) + 1);

                //  update wrong temporary

                if (activity.prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                PrefsHelper.setWrongAnswerTemporary(activity, PrefsHelper.getWrongAnswerTemporary(activity) + 1);
                return;
            }
            default :{//for GuessTheVoice
                Button button = this.answerButton;
                List<Contacts> randomList = this.randomList;
                GuessTheVoiceActivity activity = (GuessTheVoiceActivity) this.host;
                int wordId = this.wordId;
                boolean fromFavorite = this.fromFavorite;
                boolean isReverse = this.isReverse;
                ArrayList favList = this.favList;
                Animation wrongAnimation = this.wrongAnimation;
                Intrinsics.checkNotNullParameter(randomList, "$randomList");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Matches getEmail() like mode 0, but on a GuessTheVoiceActivity, and a correct
                // answer here does not call playPreview.
                if (Intrinsics.areEqual(button.getText().toString(), randomList.get(0).getEmail())) {
                    button.setBackgroundColor(ContextCompat.getColor(activity, R.color.green));
                    //  update correctAnswer prefs
                    if (activity.prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    PrefsHelper.setCorrectAnswer(activity, PrefsHelper.getCorrectAnswer(activity) + 1);

                    //  increase temporary correct answer
                    if (activity.prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    PrefsHelper.setCorrectAnswerTemporary(activity, PrefsHelper.getCorrectAnswerTemporary(activity) + 1);


                    // The voice quiz relaunches itself with the same four extras as the word quiz.
                    Intent intent = new Intent(activity, GuessTheVoiceActivity.class);
                    intent.putExtra("id", wordId);
                    intent.putExtra("fromFavorite", fromFavorite);
                    intent.putExtra("isReverse", isReverse);
                    intent.putParcelableArrayListExtra("favList", favList);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
                button.startAnimation(wrongAnimation);
                button.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
                //  update wrong answer
                if (activity.prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                PrefsHelper.setWrongAnswer(activity, PrefsHelper.getWrongAnswer(activity) + 1);

                //  update wrong temporary

                if (activity.prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                    throw null;
                }
                PrefsHelper.setWrongAnswerTemporary(activity, PrefsHelper.getWrongAnswerTemporary(activity) + 1);
                return;
            }
        }


    }
}
