package app.listeners;

import android.media.MediaPlayer;

import com.velraRel.maltese.ClassifiedWordsDetailActivity;
import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.GuessTheWordActivity;
import com.velraRel.maltese.WriteWordActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Same shape as PlayerTask2 but with its own kind mapping: 1 is CategoryContactsAdapter, 2
 * ContactsListAdapter, 3 ContactsAdapter, 4 GuessTheWordActivity and 5 SimpleContactsAdapter. Any
 * other value falls to the default.
 */
public final class PlayerRunner implements Runnable {

    public final int kind;
    public final MediaPlayer player;

    /**
     * Argument order is player first, then kind.
     */
    public PlayerRunner(MediaPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Each case reads one static field, which initializes that field's class on first
                // access, then hands the player to PlayerUtils.finishPlayback.
                int i = ClassifiedWordsDetailActivity.DEFAULT_INDEX;
                PlayerUtils.finishPlayback(this.player, "$player");
                break;

            case 1:
                List<Contacts> contacts = CategoryContactsAdapter.contacts;
                PlayerUtils.finishPlayback(this.player, "$player");
                break;

            case 2:
                List<Contacts> contacts2 = ContactsListAdapter.contacts;
                PlayerUtils.finishPlayback(this.player, "$player");
                break;

            case 3:
                ArrayList<Contacts> contacts3 = ContactsAdapter.contactsList;
                PlayerUtils.finishPlayback(this.player, "$player");
                break;

            case 4:
                int i2 = GuessTheWordActivity.DEFAULT_INT;
                PlayerUtils.finishPlayback(this.player, "$player");
                break;

            case 5:
                ArrayList<Contacts> contacts4 = SimpleContactsAdapter.contactsList;
                PlayerUtils.finishPlayback(this.player, "$player");
                break;

            default:
                int i3 = WriteWordActivity.INITIAL_COUNT;
                PlayerUtils.finishPlayback(this.player, "$player");
                break;
        }
    }
}
