/*
 * Builds one round of a four-choice word quiz. pickRandomContacts keeps up to four shuffled
 * contacts, taken from the intent's favourites list or from the database by category. The first is
 * the answer: it fills the prompt text and picture, and all four go onto the buttons in a random
 * arrangement. The isReverse flag swaps which getter fills the prompt and which fills the buttons,
 * and each mode wires its own set of listener classes. A CountDownTimer adds to a stored seconds
 * counter while the screen is up, and onDestroy cancels it and clears the handler that playPreview
 * posts to.
 */
package com.velraRel.maltese;

import media.MediaPlayerFactory;
import app.listeners.AnswerButtonListener;
import app.listeners.AnswerClickListener;
import app.listeners.AnswerClickListener2;
import app.listeners.AnswerClickListener3;
import app.listeners.BackClickListener;
import app.listeners.GuessTheWordRetryListener;
import app.listeners.MediaStartListener;
import app.listeners.PlayerReleaseRunnable;
import app.listeners.PlayerRunner;
import app.listeners.PlayerTask;
import app.listeners.PrefsHelper;
import app.listeners.PreparedListener;
import app.listeners.StartOnPreparedListener;
import app.listeners.TypedAnswerClickListener;
import app.listeners.WordDatabase;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class GuessTheWordActivity extends AppCompatActivity {
    public PrefsHelper prefs;
    /**
     * Main-looper handler that playPreview posts its stop task to; onDestroy removes anything
     * still queued.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ArrayList<Contacts> contacts;
    /**
     * Assigned and started in onCreate and cancelled in onDestroy, which relies on onCreate having
     * set it.
     */
    public CountDownTimer timer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_the_word);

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
        TextView translateWordTextView = findViewById(R.id.translateWord);
        ImageView stopView = findViewById(R.id.stopGame);
        TextView correctTxt = findViewById(R.id.correctTxt);
        TextView wrongTxt = findViewById(R.id.wrongTxt);
        ImageView reverseView = findViewById(R.id.reverseGame);

        prefs = new PrefsHelper();

        WordDatabase db = new WordDatabase(this);
        // favList is used as given only when fromFav is set and the extra is present; otherwise
        // the category is loaded from the database into a new list.
        contacts = fromFav
                ? (favList != null ? favList : new ArrayList<>(db.loadContactsByCategory(currCat)))
                : new ArrayList<>(db.loadContactsByCategory(currCat));

        // Adds one to the stored total each time this screen is created, e.g. a stored 7 becomes
        // 8.
        int totalPlus = PrefsHelper.getTotal(this) + 1;
        PrefsHelper.setTotal(this, totalPlus);

        Random random = new Random();

        // Adds one to the stored play time for every second spent in the game
        timer = new CountDownTimer(180000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Read, add one and write back on each tick. apply()
                // writes to disk in the background.
                int seconds = GuessTheWordActivity.this.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).getInt("TIME_KEY", 0) + 1;
                // Both calls name the same preferences file, so the value just read is the one
                // written back, e.g. a stored 41 becomes 42.
                SharedPreferences.Editor editor = GuessTheWordActivity.this.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit();
                editor.putInt("TIME_KEY", seconds);
                editor.apply();
            }

            @Override
            public void onFinish() {
            }
        };
        // Started before the round is built, so time counts from screen creation, not from when
        // the prompt appears.
        timer.start();

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.vibrate);

        List<Contacts> choices;
        // Scores are read from the stored temporary counters, not kept in this activity, and are
        // only shown here.
        int correctCount = PrefsHelper.getCorrectAnswerTemporary(this);
        int wrongCount = PrefsHelper.getWrongAnswerTemporary(this);

        correctTxt.setText(String.valueOf(correctCount));
        wrongTxt.setText(String.valueOf(wrongCount));

        stopView.setOnClickListener(new BackClickListener(4, this));
        // The retry listener receives the same category, favourite flag, reverse flag and
        // favourites list this screen was started with.
        reverseView.setOnClickListener(new GuessTheWordRetryListener(this, currCat, fromFav, isReverse, favList));

        // In reverse mode the prompt shows getName of the answer and the buttons show getEmail;
        // the other branch swaps the two getters.
        if (isReverse) {
            List<Contacts> shuffled = pickRandomContacts(contacts);
            translateWordTextView.setText((shuffled.get(0)).getName());

            // Picasso loads the answer's image asynchronously into testPic; with a null callback
            // this class gets no success or error notice.
            RequestCreator request = Picasso.get().load((shuffled.get(0)).getImg());

            request.into(testPic, null);

            // The first entry is the correct answer; put it on a random button
            switch (random.nextInt(4)) {
                // Each case reads indices 0 to 3 of shuffled, so at least four contacts are
                // needed; e.g. nextInt returning 2 puts entry 0 on itemThree and entry 2 on
                // itemOne.
                case 0: {
                    itemOne.setText((shuffled.get(0)).getEmail());
                    itemTwo.setText((shuffled.get(1)).getEmail());
                    itemThree.setText((shuffled.get(2)).getEmail());
                    itemFour.setText((shuffled.get(3)).getEmail());
                    break;
                }
                case 1: {
                    itemTwo.setText((shuffled.get(0)).getEmail());
                    itemOne.setText((shuffled.get(1)).getEmail());
                    itemThree.setText((shuffled.get(2)).getEmail());
                    itemFour.setText((shuffled.get(3)).getEmail());
                    break;
                }
                case 2: {
                    itemThree.setText((shuffled.get(0)).getEmail());
                    itemTwo.setText((shuffled.get(1)).getEmail());
                    itemOne.setText((shuffled.get(2)).getEmail());
                    itemFour.setText((shuffled.get(3)).getEmail());
                    break;
                }
                case 3: {
                    itemFour.setText((shuffled.get(0)).getEmail());
                    itemThree.setText((shuffled.get(1)).getEmail());
                    itemTwo.setText((shuffled.get(2)).getEmail());
                    itemOne.setText((shuffled.get(3)).getEmail());
                    break;
                }
                default:
                    break;
            }

            // In reverse mode the final argument is 0 for the first three buttons and 1 for
            // itemFour, and the listener classes differ from the other branch.
            itemOne.setOnClickListener(new AnswerButtonListener(itemOne, shuffled, this, currCat, fromFav, isReverse, favList, animation, 0));
            itemTwo.setOnClickListener(new AnswerClickListener3(itemTwo, shuffled, this, currCat, fromFav, isReverse, favList, animation, 0));
            itemThree.setOnClickListener(new TypedAnswerClickListener(itemThree, shuffled, this, currCat, fromFav, isReverse, favList, animation, 0));
            itemFour.setOnClickListener(new AnswerClickListener(itemFour, shuffled, this, currCat, fromFav, isReverse, favList, animation, 1));
        } else {
            // Drawn from a fresh shuffle, so the normal branch does not share the reverse branch's
            // order.
            choices = pickRandomContacts(contacts);
            // The first entry is the correct answer; put it on a random button
            switch (random.nextInt(4)) {
                case 0: {
                    // With nextInt returning 1, itemTwo carries entry 0, which matches the prompt
                    // and picture set below.
                    itemOne.setText((choices.get(0)).getName());
                    itemTwo.setText((choices.get(1)).getName());
                    itemThree.setText((choices.get(2)).getName());
                    itemFour.setText((choices.get(3)).getName());
                    break;
                }
                case 1: {
                    itemTwo.setText((choices.get(0)).getName());
                    itemOne.setText((choices.get(1)).getName());
                    itemThree.setText((choices.get(2)).getName());
                    itemFour.setText((choices.get(3)).getName());
                    break;
                }
                case 2: {
                    itemThree.setText((choices.get(0)).getName());
                    itemTwo.setText((choices.get(1)).getName());
                    itemOne.setText((choices.get(2)).getName());
                    itemFour.setText((choices.get(3)).getName());
                    break;
                }
                case 3: {
                    itemFour.setText((choices.get(0)).getName());
                    itemThree.setText((choices.get(1)).getName());
                    itemTwo.setText((choices.get(2)).getName());
                    itemOne.setText((choices.get(3)).getName());
                    break;
                }
                default:
                    break;
            }
            // Set from entry 0 after the buttons, so the prompt always names the same contact as
            // the correct button.
            translateWordTextView.setText((choices.get(0)).getEmail());
            RequestCreator request = Picasso.get().load((choices.get(0)).getImg());
            request.into(testPic, null);


            // Every listener in this branch gets 1 as its final argument, unlike the reverse
            // branch.
            itemOne.setOnClickListener(new AnswerClickListener2(itemOne, choices, this, currCat, fromFav, isReverse, favList, animation, 1));
            itemTwo.setOnClickListener(new AnswerButtonListener(itemTwo, choices, this, currCat, fromFav, isReverse, favList, animation, 1));
            itemThree.setOnClickListener(new AnswerClickListener3(itemThree, choices, this, currCat, fromFav, isReverse, favList, animation, 1));
            itemFour.setOnClickListener(new TypedAnswerClickListener(itemFour, choices, this, currCat, fromFav, isReverse, favList, animation, 1));


        }
    }

    /**
     * Picks path1 when the stored pronunciation is 1, path2 when it is 2 and path3 for any other
     * value. prepareAsync returns before the source is ready, so playback is left to the prepared
     * listener. A stop task is then posted on the shared handler 3000 ms later.
     */
    public final void playPreview(PrefsHelper prefs, String path1, String path2, String path3) {
        MediaPlayer mediaPlayer;
        Handler handler;
        Runnable stopRunnable;
        // Play the audio track that matches the pronunciation setting
        if (PrefsHelper.getPronunciation(this) == 1) {
            // Concatenating with "" turns a null path into the text "null" instead of passing null
            // to Uri.parse.
            Uri uriPath = Uri.parse("" + path1);
            mediaPlayer = MediaPlayerFactory.create(AudioManager.STREAM_MUSIC);

            try {
                mediaPlayer.setDataSource(this, uriPath);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new StartOnPreparedListener(12, mediaPlayer));
                handler = this.handler;
                stopRunnable = new PlayerRunner(mediaPlayer, 4);
            } catch (Exception e) {
                // If setting the source or preparing throws, the player is released and the method
                // returns before any stop task is posted.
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
                mediaPlayer.setOnPreparedListener(new PreparedListener(7, mediaPlayer));
                handler = this.handler;
                stopRunnable = new PlayerReleaseRunnable(mediaPlayer, 5);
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
                mediaPlayer.setOnPreparedListener(new MediaStartListener(mediaPlayer, 12));
                handler = this.handler;
                stopRunnable = new PlayerTask(mediaPlayer, 6);
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer.release();
                return;
            }
        }

        // Reached only when a branch succeeded, so handler and stopRunnable are both assigned.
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

        // Cancelling stops further ticks, so no preference writes happen after destruction.
        timer.cancel();
        // Passing null removes every pending callback and message, including stop tasks from
        // playPreview.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns a subList view of a shuffled copy, so source keeps its order while the result is
     * backed by the copy; its size is min(4, source size), e.g. 10 contacts give 4, 2 give 2 and
     * an empty source gives an empty list.
     */
    public final List pickRandomContacts(List source) {
        List copy = new ArrayList<>(source);
        Collections.shuffle(copy);
        byte count = 4;
        List picked;
        if (count > copy.size()) {
            picked = copy.subList(0, copy.size());
        } else {
            picked = copy.subList(0, count);
        }
        return picked;
    }

}
