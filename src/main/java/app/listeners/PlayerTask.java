package app.listeners;

import android.media.MediaPlayer;

import com.velraRel.maltese.GuessTheVoiceActivity;
import com.velraRel.maltese.GuessTheWordActivity;
import com.velraRel.maltese.SecondActivity;

/**
 * Runnable that passes its player to PlayerUtils.finishPlayback. Kinds 0 to 7 and any other value all
 * end in that same call; kinds 0 and 1 call it directly, the rest first read a static field of
 * another class.
 */
public final class PlayerTask implements Runnable {

    public final MediaPlayer player;
    public final int kind;

    public PlayerTask(MediaPlayer player, int kind) {
        this.player = player; this.kind = kind;
    }

    @Override
    public final void run() {
        // An unknown kind falls to the default branch rather than failing.
        switch (kind) {
            case 0 -> PlayerUtils.finishPlayback(player, "$player");

            case 1 -> PlayerUtils.finishPlayback(player, "$player");

            case 2 -> {
                var _player = player; var isPlaying = ContactsListAdapter.contacts;
                PlayerUtils.finishPlayback(_player, "$player");
            }

            case 3 -> {
                var _player = player; var isPlaying = ContactsListAdapter.contacts;
                PlayerUtils.finishPlayback(_player, "$player");
            }

            case 4 -> {
                var _player = player; var isPlaying = ContactsAdapter.contactsList;
                PlayerUtils.finishPlayback(_player, "$player");
            }

            case 5 -> {
                var _player = player; var url = GuessTheVoiceActivity.DEFAULT_INT;
                PlayerUtils.finishPlayback(_player, "$player");
            }

            case 6 -> {
                var _player = player; var isPlaying = GuessTheWordActivity.DEFAULT_INT;
                PlayerUtils.finishPlayback(_player, "$player");
            }

            case 7 -> {
                var _player = player; var isPlaying = SimpleContactsAdapter.contactsList;
                PlayerUtils.finishPlayback(_player, "$player");
            }

            default -> {
                var _player = player; var isPlaying = SecondActivity.INITIAL_INDEX;
                PlayerUtils.finishPlayback(_player, "$player");
            }
        }
    }

}
