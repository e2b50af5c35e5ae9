package app.listeners;

import android.media.MediaPlayer;

import com.velraRel.maltese.ClassifiedWordsDetailActivity;
import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.GuessTheWordActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Posted with a delay after a player starts. Every branch reads one screen's static field and
 * checks the player under the name "$player".
 */
public final class PlayerReleaseRunnable implements Runnable {
    public final int mode;
    public final MediaPlayer player;

    @Override
    public final void run() {
        // Modes 1 and 2 run the same code, and any value outside 0 to 4 takes the default branch.
        // Callers pass the mode of the screen that posts the task, for example mode 3 from
        // AudioScreen.
        switch (mode) {
            case 0:
                MediaPlayer mediaPlayer = this.player;
                int i = ClassifiedWordsDetailActivity.DEFAULT_INDEX;
                PlayerUtils.finishPlayback(mediaPlayer, "$player");
                return;
            case 1:
                MediaPlayer mediaPlayer2 = this.player;
                List<Contacts> list = CategoryContactsAdapter.contacts;
                PlayerUtils.finishPlayback(mediaPlayer2, "$player");
                return;
            case 2:
                MediaPlayer mediaPlayer3 = this.player;
                List<Contacts> list2 = CategoryContactsAdapter.contacts;
                PlayerUtils.finishPlayback(mediaPlayer3, "$player");
                return;
            case 3:
                MediaPlayer mediaPlayer4 = this.player;
                List<Contacts> list3 = ContactsListAdapter.contacts;
                PlayerUtils.finishPlayback(mediaPlayer4, "$player");
                return;
            case 4:
                MediaPlayer mediaPlayer5 = this.player;
                ArrayList<Contacts> arrayList4 = ContactsAdapter.contactsList;
                PlayerUtils.finishPlayback(mediaPlayer5, "$player");
                return;
            default:
                MediaPlayer mediaPlayer6 = this.player;
                int i2 = GuessTheWordActivity.DEFAULT_INT;
                PlayerUtils.finishPlayback(mediaPlayer6, "$player");
                return;
        }
    }

    /**
     * Arguments come as (player, mode), the reverse of ButtonClickListener's (mode, target).
     */
    public PlayerReleaseRunnable(MediaPlayer mediaPlayer, int i) {
        this.mode = i;
        this.player = mediaPlayer;
    }
}
