package app.listeners;

import android.media.MediaPlayer;

import com.velraRel.maltese.ClassifiedWordsDetailActivity;
import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.GuessTheWordActivity;
import com.velraRel.maltese.SecondActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts a player once preparation finishes. Kinds 0 to 12 start target; any other value treats
 * target as a SecondActivity.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {

    public final int kind;
    public final Object target;

    /**
     * Argument order is kind first, then target, the reverse of PlayerTask2 and PlayerRunner.
     */
    public PreparedListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        // The player passed to onPrepared is not used. What starts is always target, or the player
        // held by the activity.
        switch (this.kind) {
            case 0:
                // For kinds 0 to 12 target must be a MediaPlayer, or this cast throws
                // ClassCastException. A null target fails the check below.
                MediaPlayer mediaPlayer = (MediaPlayer) this.target;
                // The static reads in cases 0 to 12 only initialize their classes; the started
                // player is the same in every one of them.
                int i = ClassifiedWordsDetailActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mediaPlayer, "$player");
                mediaPlayer.start();
                return;
            case 1:
                MediaPlayer mediaPlayer2 = (MediaPlayer) this.target;
                List<Contacts> contacts = CategoryContactsAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer2, "$player");
                mediaPlayer2.start();
                return;
            case 2:
                MediaPlayer mediaPlayer3 = (MediaPlayer) this.target;
                List<Contacts> contacts2 = ContactsListAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer3, "$player");
                mediaPlayer3.start();
                return;
            case 3:
                MediaPlayer mediaPlayer4 = (MediaPlayer) this.target;
                List<Contacts> contacts3 = ContactsListAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer4, "$player");
                mediaPlayer4.start();
                return;
            case 4:
                MediaPlayer mediaPlayer5 = (MediaPlayer) this.target;
                List<Contacts> contacts4 = ContactsListAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer5, "$player");
                mediaPlayer5.start();
                return;
            case 5:
                MediaPlayer mediaPlayer6 = (MediaPlayer) this.target;
                ArrayList<Contacts> contacts5 = ContactsAdapter.contactsList;
                Intrinsics.checkNotNullParameter(mediaPlayer6, "$player");
                mediaPlayer6.start();
                return;
            case 6:
                MediaPlayer mediaPlayer7 = (MediaPlayer) this.target;
                ArrayList<Contacts> contacts6 = ContactsAdapter.contactsList;
                Intrinsics.checkNotNullParameter(mediaPlayer7, "$player");
                mediaPlayer7.start();
                return;
            case 7:
                MediaPlayer mediaPlayer8 = (MediaPlayer) this.target;
                int i2 = GuessTheWordActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(mediaPlayer8, "$player");
                mediaPlayer8.start();
                return;
            case 8:
                MediaPlayer mediaPlayer9 = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(mediaPlayer9, "$player");
                mediaPlayer9.start();
                return;
            case 9:
                MediaPlayer mediaPlayer10 = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(mediaPlayer10, "$player");
                mediaPlayer10.start();
                return;
            case 10:
                MediaPlayer mediaPlayer11 = (MediaPlayer) this.target;
                ArrayList<Contacts> contacts7 = SimpleContactsAdapter.contactsList;
                Intrinsics.checkNotNullParameter(mediaPlayer11, "$player");
                mediaPlayer11.start();
                return;
            case 11:
                MediaPlayer mediaPlayer12 = (MediaPlayer) this.target;
                ArrayList<Contacts> contacts8 = SimpleContactsAdapter.contactsList;
                Intrinsics.checkNotNullParameter(mediaPlayer12, "$player");
                mediaPlayer12.start();
                return;
            case 12:
                MediaPlayer mediaPlayer13 = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(mediaPlayer13, "$player");
                mediaPlayer13.start();
                return;
            // Reached for 13 and above and for negatives, so these kinds need a SecondActivity as
            // target.
            default:
                SecondActivity secondActivity = (SecondActivity) this.target;
                int i3 = SecondActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(secondActivity, "this$0");
                MediaPlayer mediaPlayer14 = secondActivity.player;
                // player is a late-set property: reading it before assignment throws
                // UninitializedPropertyAccessException, and throw null only ends the branch.
                if (mediaPlayer14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
                mediaPlayer14.start();
                MediaPlayer mediaPlayer15 = secondActivity.player;
                if (mediaPlayer15 != null) {
                    // The completion listener is set after start() on every prepare, replacing any
                    // earlier one.
                    mediaPlayer15.setOnCompletionListener(new SecondNextListener(secondActivity));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
        }
    }
}
