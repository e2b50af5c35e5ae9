/*
 * Grades a tapped answer button in the word quiz of a GuessTheWordActivity; the activity is typed
 * at construction, so no cast is needed on click. The button text is compared with the first entry
 * of randomList, using getEmail() in mode 0 and getName() in any other mode. A match turns the
 * button green, raises the total and temporary correct counts, and passes the entry's three audio
 * fields to playPreview. It then relaunches GuessTheWordActivity with the word id, favorite flags
 * and list, and finishes. A miss plays wrongAnimation, turns the button red and raises both wrong
 * counts, leaving the question open.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;

import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.GuessTheWordActivity;
import com.velraRel.maltese.R;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class TypedAnswerClickListener implements View.OnClickListener {
    public final Button answerButton;
    /**
     * Only index 0 is compared; an empty list fails with IndexOutOfBoundsException.
     */
    public final List randomList;
    public final GuessTheWordActivity activity;
    public final int wordId;
    public final boolean fromFavorite;
    public final boolean isReverse;
    public final ArrayList favList;
    public final Animation wrongAnimation;
    /**
     * 0 selects getEmail(); every other value selects getName().
     */
    public final int mode;

    public TypedAnswerClickListener(Button button, List list, GuessTheWordActivity activity, int wordId, boolean fromFavorite, boolean isReverse, ArrayList favList, Animation animation,int mode) {
        this.mode=mode;
        this.answerButton = button;
        this.randomList = list;
        this.activity = activity;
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
                GuessTheWordActivity activity = this.activity;
                int wordId = this.wordId;
                boolean fromFavorite = this.fromFavorite;
                boolean isReverse = this.isReverse;
                ArrayList favList = this.favList;
                Animation wrongAnimation = this.wrongAnimation;
                Intrinsics.checkNotNullParameter(randomList, "$randomList");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // areEqual accepts a null field, which simply counts as a wrong answer.
                if (Intrinsics.areEqual(button.getText().toString(), randomList.get(0).getEmail())) {
                    button.setBackgroundColor(ContextCompat.getColor(activity, R.color.green));
                    //  update correctAnswer prefs
                    if (activity.prefs == null) {
                        // Kotlin lateinit guard: an unset prefs field throws
                        // UninitializedPropertyAccessException before any counter changes.
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                        throw null;
                    }
                    // Read, add one, write through static PrefsHelper calls: a stored 12 becomes
                    // 13.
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
                    // The list travels as a parcelable extra, so its elements must implement
                    // Parcelable for the intent to be delivered.
                    intent.putParcelableArrayListExtra("favList", favList);
                    activity.startActivity(intent);
                    // Calling finish() after startActivity removes the answered question from the
                    // back stack, so Back does not return to it.
                    activity.finish();
                    return;
                }
                // A wrong tap does not end the question, and each further wrong tap is counted
                // again.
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
            default:{//for  GuessTheWord, answer matched against getName()
                Button button = this.answerButton;
                List<Contacts> randomList = this.randomList;
                GuessTheWordActivity activity = this.activity;
                int wordId = this.wordId;
                boolean fromFavorite = this.fromFavorite;
                boolean isReverse = this.isReverse;
                ArrayList favList = this.favList;
                Animation wrongAnimation = this.wrongAnimation;
                Intrinsics.checkNotNullParameter(randomList, "$randomList");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Same flow as mode 0, with getName() as the expected answer.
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

        }


    }
}
