/*
 * Sets up one round of a four-choice listening quiz. It takes contacts from the favourites list in
 * the intent or from the database by category, shuffles them and keeps up to four. It plays the
 * first one's audio through playPreview and writes the getEmail text of all four onto the buttons.
 * The picture, the stop view and each button get listeners that share this round's choices list
 * and the intent settings. playPreview posts to the activity's main-thread handler, and onDestroy
 * clears any delayed task still queued there.
 */
package com.velraRel.maltese;

import media.MediaPlayerFactory;
import app.listeners.ActionClickListener4;
import app.listeners.ControlClickListener;
import app.listeners.AnswerButtonListener;
import app.listeners.AnswerClickListener;
import app.listeners.AnswerClickListener2;
import app.listeners.AnswerClickListener3;
import app.listeners.MediaStartListener;
import app.listeners.PlayerPreparedListener;
import app.listeners.PlayerStartListener;
import app.listeners.PlayerTask;
import app.listeners.PlayerTask2;
import app.listeners.PlayerRunnable;
import app.listeners.PrefsHelper;
import app.listeners.WordDatabase;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class GuessTheVoiceActivity extends AppCompatActivity {
    public PrefsHelper prefs;
    /**
     * Main-looper handler that playPreview posts its stop task to, 3000 ms after a clip is
     * requested; onDestroy empties it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Pool the round is drawn from; this class assigns it once in onCreate and only reads it
     * afterwards.
     */
    public ArrayList<Contacts> contacts;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_the_voice);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        // Without extras the screen falls back to category 1, a non-favourite launch and normal
        // order.
        int currCat = getIntent().getIntExtra("id", 1);
        boolean fromFav = getIntent().getBooleanExtra("fromFavorite", false);
        ArrayList<Contacts> favList = getIntent().getParcelableArrayListExtra("favList");
        boolean isReverse = getIntent().getBooleanExtra("isReverse", false);

        ImageView testPic = findViewById(R.id.testPic);
        Button itemOne = findViewById(R.id.itemOne);
        Button itemTwo = findViewById(R.id.itemTwo);
        Button itemThree = findViewById(R.id.itemThree);
        Button itemFour = findViewById(R.id.itemFour);
        ImageView stopView = findViewById(R.id.stopGame);
        TextView correctTxt = findViewById(R.id.correctTxt);
        TextView wrongTxt = findViewById(R.id.wrongTxt);

        prefs = new PrefsHelper();

        WordDatabase db = new WordDatabase(this);
        // favList is used as given only when fromFav is set and the extra is present; a favourite
        // launch without it loads the category like a normal launch.
        contacts = fromFav
                ? (favList != null ? favList : new ArrayList<>(db.loadContactsByCategory(currCat)))
                : new ArrayList<>(db.loadContactsByCategory(currCat));

        // Adds one to the stored total each time this screen is created, e.g. a stored 7 becomes
        // 8.
        int totalPlus = PrefsHelper.getTotal(this) + 1;
        PrefsHelper.setTotal(this, totalPlus);

        Random random = new Random();

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.vibrate);

        // The scores come from the stored temporary counters rather than from fields of this
        // activity, so the labels show whatever is stored when the screen is created.
        int correctCount = PrefsHelper.getCorrectAnswerTemporary(this);
        int wrongCount = PrefsHelper.getWrongAnswerTemporary(this);

        correctTxt.setText(String.valueOf(correctCount));
        wrongTxt.setText(String.valueOf(wrongCount));

        stopView.setOnClickListener(new ControlClickListener(4, this));

        // Shuffling a copy leaves contacts in its order; choices is a subList view of this copy
        // with min(4, size) entries, e.g. 9 contacts give 4 and 3 give 3.
        List<Contacts> shuffledContacts = new ArrayList(contacts);
        Collections.shuffle(shuffledContacts);

        int n = 4;
        List<Contacts> choices;
        if (n > shuffledContacts.size()) {
            choices = shuffledContacts.subList(0, shuffledContacts.size());
        } else {
            choices = shuffledContacts.subList(0, n);
        }

        // n is reused as the index of the correct answer: entry 0 is both the clip played here and
        // the text placed on the random button below.
        n = 0;
        playPreview(prefs, (choices.get(n)).getAuto(),
                (choices.get(n)).getAuto2(),
                (choices.get(n)).getAuto3());

        testPic.setOnClickListener(new ActionClickListener4(this, choices, 1));

        // The first entry is the correct answer; put it on a random button
        switch (random.nextInt(4)) {
            // Every case reads indices 0 to 3, so this step needs at least four contacts; e.g.
            // nextInt returning 3 puts entry 0 on itemFour and entry 3 on itemOne.
            case 0: {
                itemOne.setText(choices.get(n).getEmail());
                itemTwo.setText(choices.get(1).getEmail());
                itemThree.setText(choices.get(2).getEmail());
                itemFour.setText(choices.get(3).getEmail());
                break;
            }
            case 1: {
                itemTwo.setText(choices.get(n).getEmail());
                itemOne.setText(choices.get(1).getEmail());
                itemThree.setText(choices.get(2).getEmail());
                itemFour.setText(choices.get(3).getEmail());
                break;
            }
            case 2: {
                itemThree.setText(choices.get(n).getEmail());
                itemTwo.setText(choices.get(1).getEmail());
                itemOne.setText(choices.get(2).getEmail());
                itemFour.setText(choices.get(3).getEmail());
                break;
            }
            case 3: {
                itemFour.setText(choices.get(n).getEmail());
                itemThree.setText(choices.get(1).getEmail());
                itemTwo.setText(choices.get(2).getEmail());
                itemOne.setText(choices.get(3).getEmail());
                break;
            }
            default:
                break;
        }

        // Each listener receives its button, the same choices, the intent settings and the vibrate
        // animation; the final argument is n (0 here) for the first two buttons and the literal 2
        // for the last two.
        itemOne.setOnClickListener(new AnswerClickListener(itemOne, choices, this, currCat, fromFav, isReverse, favList, animation, n));
        itemTwo.setOnClickListener(new AnswerClickListener2(itemTwo, choices, this, currCat, fromFav, isReverse, favList, animation, n));
        itemThree.setOnClickListener(new AnswerButtonListener(itemThree, choices, this, currCat, fromFav, isReverse, favList, animation, 2));
        itemFour.setOnClickListener(new AnswerClickListener3(itemFour, choices, this, currCat, fromFav, isReverse, favList, animation, 2));
    }

    /**
     * Picks path1 when the stored pronunciation is 1, path2 when it is 2 and path3 for any other
     * value. prepareAsync returns before the source is ready, so playback is left to the prepared
     * listener, and a stop task goes on the shared handler.
     */
    public final void playPreview(PrefsHelper prefs, String path1, String path2, String path3) {
        MediaPlayer mediaPlayer;
        Handler handler;
        Runnable stopRunnable;
        // Play the audio track that matches the pronunciation setting
        if (PrefsHelper.getPronunciation(this) == 1) {
            // Concatenating with "" turns a null path into the text "null" instead of handing null
            // to Uri.parse.
            Uri uriPath = Uri.parse("" + path1);
            mediaPlayer = MediaPlayerFactory.create(AudioManager.STREAM_MUSIC);

            try {
                mediaPlayer.setDataSource(this, uriPath);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaStartListener(mediaPlayer, 11));
                handler = this.handler;
                stopRunnable = new PlayerTask(mediaPlayer, 5);
            } catch (Exception e) {
                // If setting the source or preparing throws, the player is released and the method
                // returns before anything is posted.
                e.printStackTrace();
                mediaPlayer.release();
                return;
            }
        } else if (PrefsHelper.getPronunciation(this) == 2) {
            Uri uriPath = Uri.parse("" + path2);
            mediaPlayer = MediaPlayerFactory.create(AudioManager.STREAM_MUSIC);

            try {
                mediaPlayer.setDataSource(this, uriPath);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(10, mediaPlayer));
                handler = this.handler;
                stopRunnable = new PlayerRunnable(mediaPlayer, 4);
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer.release();
                return;
            }
        } else {
            Uri uriPath = Uri.parse("" + path3);
            mediaPlayer = MediaPlayerFactory.create(AudioManager.STREAM_MUSIC);

            try {
                mediaPlayer.setDataSource(this, uriPath);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new PlayerStartListener(mediaPlayer, 10));
                handler = this.handler;
                stopRunnable = new PlayerTask2(mediaPlayer, 3);
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer.release();
                return;
            }
        }

        // Reached only after a branch succeeded, so handler and stopRunnable are both set here.
        try {
            handler.postDelayed(stopRunnable, 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // The result intent carries no extras; setResult runs before finish so the result is in
        // place when the activity closes.
        Intent resultIntent = new Intent();
        // Backing out reports success to the caller.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so a stop task from playPreview
        // does not run after destruction.
        handler.removeCallbacksAndMessages(null);
    }

}
