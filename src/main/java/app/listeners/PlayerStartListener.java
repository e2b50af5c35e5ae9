package app.listeners;

import android.media.MediaPlayer;

import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.GuessTheVoiceActivity;
import com.velraRel.maltese.WriteWordActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared prepared-callback for many call sites. Whatever the type, the effect is the same: the
 * held player starts once preparation completes.
 */
public final class PlayerStartListener implements MediaPlayer.OnPreparedListener {

    // Identifies the call site; every variant starts the player once prepared.
    public final int type;

    /**
     * This is the player that gets started. The player passed to onPrepared is never used.
     */
    public final MediaPlayer player;

    /**
     * The argument order is player first, then type, which is the reverse of ClickHandler's
     * type-last constructor.
     */
    public PlayerStartListener(MediaPlayer mediaPlayer, int i) {
        this.type = i;
        this.player = mediaPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // All branches are identical, so the type never changes behaviour. Any value outside 0 to
        // 19 reaches default, which also starts the player, so a new call site needs no new case.
        switch (this.type) {
            case 0:
                // Starts this.player rather than the callback argument. The two are the same
                // object only when this listener is registered on its own player.
                MediaPlayer player = this.player;
                Intrinsics.checkNotNullParameter(player, "$player");
                player.start();
                return;
            case 1:
                MediaPlayer player2 = this.player;
                Intrinsics.checkNotNullParameter(player2, "$player");
                player2.start();
                return;
            case 2:
                MediaPlayer player3 = this.player;
                Intrinsics.checkNotNullParameter(player3, "$player");
                player3.start();
                return;
            case 3:
                MediaPlayer mediaPlayer2 = this.player;
                List<Contacts> list = ContactsListAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer2, "$player");
                mediaPlayer2.start();
                return;
            case 4:
                MediaPlayer mediaPlayer3 = this.player;
                List<Contacts> list2 = ContactsListAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer3, "$player");
                mediaPlayer3.start();
                return;
            case 5:
                MediaPlayer mediaPlayer4 = this.player;
                List<Contacts> list3 = ContactsListAdapter.contacts;
                Intrinsics.checkNotNullParameter(mediaPlayer4, "$player");
                mediaPlayer4.start();
                return;
            case 6:
                MediaPlayer mediaPlayer5 = this.player;
                int i = WordDetailDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mediaPlayer5, "$player");
                mediaPlayer5.start();
                return;
            case 7:
                MediaPlayer mediaPlayer6 = this.player;
                ArrayList<Contacts> arrayList = ContactsAdapter.contactsList;
                Intrinsics.checkNotNullParameter(mediaPlayer6, "$player");
                mediaPlayer6.start();
                return;
            case 8:
                MediaPlayer mediaPlayer7 = this.player;
                ArrayList<Contacts> arrayList2 = ContactsAdapter.contactsList;
                Intrinsics.checkNotNullParameter(mediaPlayer7, "$player");
                mediaPlayer7.start();
                return;
            case 9:
                MediaPlayer mediaPlayer8 = this.player;
                ArrayList<Contacts> arrayList3 = ContactsAdapter.contactsList;
                Intrinsics.checkNotNullParameter(mediaPlayer8, "$player");
                mediaPlayer8.start();
                return;
            case 10:
                MediaPlayer mediaPlayer9 = this.player;
                int i2 = GuessTheVoiceActivity.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(mediaPlayer9, "$player");
                mediaPlayer9.start();
                return;
            case 11:
                MediaPlayer player4 = this.player;
                Intrinsics.checkNotNullParameter(player4, "$player");
                player4.start();
                return;
            case 12:
                MediaPlayer player5 = this.player;
                Intrinsics.checkNotNullParameter(player5, "$player");
                player5.start();
                return;
            case 13:
                MediaPlayer player6 = this.player;
                Intrinsics.checkNotNullParameter(player6, "$player");
                player6.start();
                return;
            case 14:
                MediaPlayer mediaPlayer10 = this.player;
                ArrayList<Contacts> arrayList4 = SimpleContactsAdapter.contactsList;
                Intrinsics.checkNotNullParameter(mediaPlayer10, "$player");
                mediaPlayer10.start();
                return;
            case 15:
                MediaPlayer mediaPlayer11 = this.player;
                ArrayList<Contacts> arrayList5 = SimpleContactsAdapter.contactsList;
                Intrinsics.checkNotNullParameter(mediaPlayer11, "$player");
                mediaPlayer11.start();
                return;
            case 16:
                MediaPlayer mediaPlayer12 = this.player;
                ArrayList<Contacts> arrayList6 = SimpleContactsAdapter.contactsList;
                Intrinsics.checkNotNullParameter(mediaPlayer12, "$player");
                mediaPlayer12.start();
                return;
            case 17:
                MediaPlayer mediaPlayer13 = this.player;
                ArrayList<Contacts> arrayList7 = SimpleContactsAdapter.contactsList;
                Intrinsics.checkNotNullParameter(mediaPlayer13, "$player");
                mediaPlayer13.start();
                return;
            case 18:
                MediaPlayer mediaPlayer14 = this.player;
                ArrayList<Contacts> arrayList8 = SimpleContactsAdapter.contactsList;
                Intrinsics.checkNotNullParameter(mediaPlayer14, "$player");
                mediaPlayer14.start();
                return;
            case 19:
                MediaPlayer mediaPlayer15 = this.player;
                Intrinsics.checkNotNullParameter(mediaPlayer15, "$player");
                mediaPlayer15.start();
                return;
            default:
                MediaPlayer mediaPlayer16 = this.player;
                int i3 = WriteWordActivity.INITIAL_COUNT;
                Intrinsics.checkNotNullParameter(mediaPlayer16, "$player");
                mediaPlayer16.start();
                return;
        }
    }
}
