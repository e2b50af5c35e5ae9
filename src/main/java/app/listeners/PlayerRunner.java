/*
 * Runnable that hands its MediaPlayer to PlayerUtils.finishPlayback when run; every case of the
 * kind switch, default included, makes that same call, so the kind value has no effect on what
 * happens.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.velraRel.maltese.GuessTheWordActivity;

/**
 * Same shape as PlayerTask2 but with its own kind mapping: 1 is CategoryContactsAdapter, 2
 * ContactsListAdapter, 3 ContactsAdapter, 4 GuessTheWordActivity and 5 SimpleContactsAdapter. Any
 * other value falls to the default.
 */
public final class PlayerRunner implements Runnable {

    public final int kind;
    public final MediaPlayer player;

    /**
     * The player is stored as given, with no null check here; finishPlayback receives it along
     * with the label "$player".
     */
    public PlayerRunner(MediaPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final void run() {
        // Since all branches are identical, any int kind, including values outside 0 to 5, behaves
        // the same.
        switch (this.kind) {
            case 0:
                PlayerUtils.finishPlayback(this.player, "$player");
                break;

            case 1:
                PlayerUtils.finishPlayback(this.player, "$player");
                break;

            case 2:
                PlayerUtils.finishPlayback(this.player, "$player");
                break;

            case 3:
                PlayerUtils.finishPlayback(this.player, "$player");
                break;

            case 4:
                PlayerUtils.finishPlayback(this.player, "$player");
                break;

            case 5:
                PlayerUtils.finishPlayback(this.player, "$player");
                break;

            default:
                PlayerUtils.finishPlayback(this.player, "$player");
                break;
        }
    }
}
