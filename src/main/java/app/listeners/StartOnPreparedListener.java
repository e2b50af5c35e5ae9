package app.listeners;

import android.media.MediaPlayer;

import com.velraRel.maltese.ClassifiedWordsDetailActivity;
import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.GuessTheWordActivity;
import com.velraRel.maltese.SecondActivity;
import com.velraRel.maltese.WriteWordActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Types 0 to 20 start the MediaPlayer passed as target. Any other type expects a SecondActivity
 * and starts that activity's player field.
 */
public final class StartOnPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int type;
    public final Object target;

    /**
     * The mediaPlayer argument is never used; target alone decides which player starts, so the
     * target must be the player being prepared.
     */
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Cases 0 to 20 all end in the same start call on the target. Only the type number passed
        // by each caller tells them apart.
        switch (this.type) {
            case 0:
                MediaPlayer mediaPlayer3 = (MediaPlayer) this.target;
                int i = ClassifiedWordsDetailActivity.DEFAULT_INDEX;
                // A null target throws here, naming "$player", before start() is called.
                Intrinsics.checkNotNullParameter(mediaPlayer3, "$player");
                mediaPlayer3.start();
                return;
            case 1:
                MediaPlayer mediaPlayer4 = (MediaPlayer) this.target;
                int i2 = ClassifiedWordsDetailActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mediaPlayer4, "$player");
                mediaPlayer4.start();
                return;
            case 2:
                MediaPlayer mediaPlayer5 = (MediaPlayer) this.target;
                List<Contacts> list = CategoryContactsAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer5, "$player");
                mediaPlayer5.start();
                return;
            case 3:
                MediaPlayer mediaPlayer6 = (MediaPlayer) this.target;
                List<Contacts> list2 = CategoryContactsAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer6, "$player");
                mediaPlayer6.start();
                return;
            case 4:
                MediaPlayer mediaPlayer7 = (MediaPlayer) this.target;
                List<Contacts> list3 = CategoryContactsAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer7, "$player");
                mediaPlayer7.start();
                return;
            case 5:
                MediaPlayer mediaPlayer8 = (MediaPlayer) this.target;
                List<Contacts> list4 = CategoryContactsAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer8, "$player");
                mediaPlayer8.start();
                return;
            // Type 6 is the one ContactsPlaybackTask attaches to each contact clip it prepares.
            case 6:
                MediaPlayer mediaPlayer9 = (MediaPlayer) this.target;
                List<Contacts> list5 = ContactsListAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer9, "$player");
                mediaPlayer9.start();
                return;
            case 7:
                MediaPlayer mediaPlayer10 = (MediaPlayer) this.target;
                int i3 = WordDetailDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mediaPlayer10, "$player");
                mediaPlayer10.start();
                return;
            case 8:
                MediaPlayer mediaPlayer11 = (MediaPlayer) this.target;
                ArrayList<Contacts> arrayList = ContactsAdapter.contactsList;
                Intrinsics.checkNotNullParameter(mediaPlayer11, "$player");
                mediaPlayer11.start();
                return;
            case 9:
                MediaPlayer mediaPlayer12 = (MediaPlayer) this.target;
                ArrayList<Contacts> arrayList2 = ContactsAdapter.contactsList;
                Intrinsics.checkNotNullParameter(mediaPlayer12, "$player");
                mediaPlayer12.start();
                return;
            case 10:
                MediaPlayer mediaPlayer13 = (MediaPlayer) this.target;
                ArrayList<Contacts> arrayList3 = ContactsAdapter.contactsList;
                Intrinsics.checkNotNullParameter(mediaPlayer13, "$player");
                mediaPlayer13.start();
                return;
            case 11:
                MediaPlayer mediaPlayer14 = (MediaPlayer) this.target;
                ArrayList<Contacts> arrayList4 = ContactsAdapter.contactsList;
                Intrinsics.checkNotNullParameter(mediaPlayer14, "$player");
                mediaPlayer14.start();
                return;
            case 12:
                MediaPlayer mediaPlayer15 = (MediaPlayer) this.target;
                int i4 = GuessTheWordActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(mediaPlayer15, "$player");
                mediaPlayer15.start();
                return;
            // Types 13, 14 and 19 start the target without reading any static field first.
            case 13:
                MediaPlayer mediaPlayer16 = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(mediaPlayer16, "$player");
                mediaPlayer16.start();
                return;
            case 14:
                MediaPlayer mediaPlayer17 = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(mediaPlayer17, "$player");
                mediaPlayer17.start();
                return;
            case 15:
                MediaPlayer mediaPlayer18 = (MediaPlayer) this.target;
                ArrayList<Contacts> arrayList5 = SimpleContactsAdapter.contactsList;
                Intrinsics.checkNotNullParameter(mediaPlayer18, "$player");
                mediaPlayer18.start();
                return;
            case 16:
                MediaPlayer mediaPlayer19 = (MediaPlayer) this.target;
                ArrayList<Contacts> arrayList6 = SimpleContactsAdapter.contactsList;
                Intrinsics.checkNotNullParameter(mediaPlayer19, "$player");
                mediaPlayer19.start();
                return;
            case 17:
                MediaPlayer mediaPlayer20 = (MediaPlayer) this.target;
                ArrayList<Contacts> arrayList7 = SimpleContactsAdapter.contactsList;
                Intrinsics.checkNotNullParameter(mediaPlayer20, "$player");
                mediaPlayer20.start();
                return;
            case 18:
                MediaPlayer mediaPlayer21 = (MediaPlayer) this.target;
                int i5 = SecondActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(mediaPlayer21, "$player");
                mediaPlayer21.start();
                return;
            case 19:
                MediaPlayer mediaPlayer22 = (MediaPlayer) this.target;
                Intrinsics.checkNotNullParameter(mediaPlayer22, "$player");
                mediaPlayer22.start();
                return;
            case 20:
                MediaPlayer mediaPlayer23 = (MediaPlayer) this.target;
                int i6 = WriteWordActivity.INITIAL_COUNT;
                Intrinsics.checkNotNullParameter(mediaPlayer23, "$player");
                mediaPlayer23.start();
                return;
            default:
                // In the default branch the target is the activity, not a player. Any unlisted
                // type given a non-SecondActivity target throws ClassCastException.
                SecondActivity secondActivity = (SecondActivity) this.target;
                int i7 = SecondActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(secondActivity, "this$0");
                MediaPlayer mediaPlayer24 = secondActivity.player;
                // player is read twice. Either read throws UninitializedPropertyAccessException if
                // the field was never set.
                if (mediaPlayer24 != null) {
                    mediaPlayer24.start();
                    MediaPlayer mediaPlayer25 = secondActivity.player;
                    if (mediaPlayer25 != null) {
                        // The completion listener is attached after start() and begins the repeat
                        // cycle: each completion either replays after one second or resets the
                        // counter.
                        mediaPlayer25.setOnCompletionListener(new SecondCompletionListener(secondActivity));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("player");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("player");
                    throw null;
                }
        }
    }

    /**
     * type comes first. target must be a MediaPlayer for types 0 to 20 and a SecondActivity
     * otherwise.
     */
    public StartOnPreparedListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }
}
