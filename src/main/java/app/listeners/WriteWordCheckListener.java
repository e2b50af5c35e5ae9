/*
 * Checks a typed answer against the contact's name when the check button is tapped. A non-blank
 * exact match counts as right: both correct counters rise, the word's audio plays, the field is
 * disabled, and a WriteWordLauncher is posted on the activity's main handler to run 2200 ms later.
 * Non-blank wrong text is replaced by the right name in red, both wrong counters rise and the
 * audio plays, and the field stays editable. Blank input changes nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.R;
import com.velraRel.maltese.WriteWordActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class WriteWordCheckListener implements View.OnClickListener {
    /**
     * The word to guess: its name is the expected answer, and its three auto values are passed to
     * playWordAudio.
     */
    public final Contacts contact;
    public final EditText input;
    public final WriteWordActivity activity;
    public final int contactId;
    public final ArrayList favList;
    public final boolean fromFavorite;

    public WriteWordCheckListener(EditText editText, Contacts contacts, WriteWordActivity writeWordActivity, int id, boolean favorite, ArrayList favorites) {
        this.input = editText;
        this.contact = contacts;
        this.activity = writeWordActivity;
        this.contactId = id;
        this.fromFavorite = favorite;
        this.favList = favorites;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = input;
        Contacts contacts = contact;
        WriteWordActivity writeWordActivity = activity;
        int id = contactId;
        boolean favorite = fromFavorite;
        ArrayList favorites = favList;
        Intrinsics.checkNotNullParameter(contacts, "$randomItem");
        Intrinsics.checkNotNullParameter(writeWordActivity, "this$0");
        // A right answer locks the field until the next word opens, so it is counted once.
        if (!editText.isEnabled()) return;
        // Exact, case-sensitive match, so "Hello" against "hello" counts as wrong. Blank input is
        // rejected even when the name is blank.
        if (Intrinsics.areEqual(editText.getText().toString(), contacts.getName()) && !StringsKt.isBlank(editText.getText().toString())) {
            if (writeWordActivity.sharedPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                throw null;
            }
            // Reads, adds one, writes: 2 becomes 3, and the temporary counter below follows the
            // same rule.
            PrefsHelper.setCorrectAnswer(writeWordActivity, PrefsHelper.getCorrectAnswer(writeWordActivity) + 1);
            if (writeWordActivity.sharedPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                throw null;
            }
            PrefsHelper.setCorrectAnswerTemporary(writeWordActivity, PrefsHelper.getCorrectAnswerTemporary(writeWordActivity) + 1);
            PrefsHelper prefsHelper = writeWordActivity.sharedPrefs;
            if (prefsHelper != null) {
                writeWordActivity.playWordAudio(prefsHelper, contacts.getAuto(), contacts.getAuto2(), contacts.getAuto3());
                editText.setEnabled(false);
                // The move to the next word happens 2200 ms after the audio call, through
                // WriteWordLauncher on the activity's main handler.
                writeWordActivity.mainHandler.postDelayed(new WriteWordLauncher(writeWordActivity, id, favorite, favorites), 2200);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
            throw null;
        } else if (!Intrinsics.areEqual(editText.getText().toString(), contacts.getName()) && !StringsKt.isBlank(editText.getText().toString())) {
            // The field now holds the right name in red and stays enabled, so a later tap without
            // edits matches and goes through the right-answer branch.
            editText.setText(contacts.getName());
            editText.setTextColor(ContextCompat.getColor(writeWordActivity, R.color.red));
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
            PrefsHelper wrongPrefsHelper = writeWordActivity.sharedPrefs;
            if (wrongPrefsHelper != null) {
                // The audio of the right word also plays after a wrong answer.
                writeWordActivity.playWordAudio(wrongPrefsHelper, contacts.getAuto(), contacts.getAuto2(), contacts.getAuto3());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPrefs");
                throw null;
            }
        }
    }
}
