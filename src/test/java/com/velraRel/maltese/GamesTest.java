/*
 * Drives the word games end to end under Robolectric: from the home's category list, through the
 * words screen, to the game chooser, each game screen, the email-and-code sign-in against served
 * replies, and the rank list. The fixture records every media source handed to the media player
 * and opens the home once, so every test starts from the same preferences and category list. The
 * helpers chain activities the way the app does: each reads the intent an activity started and
 * builds the next activity from it. forgetStarts then drains the recorded starts so later reads
 * see only new ones, and playEachButton replays a question screen while checking the counts it
 * shows and stores.
 */
package com.velraRel.maltese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.WordDatabase;

import com.chaos.view.PinView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Issue 7: the game chooser and its limit, the email sign-in, the three games and the ranks. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest extends ServedTest {
    /**
     * GAMES and SCREENS are parallel arrays: index i of each gives a chooser button and the
     * activity it must start. playUpToTheLimit relies on that pairing through round % 3, so both
     * must keep the same order and length.
     */
    private static final int[] GAMES = {R.id.guessWordGame, R.id.guessVoiceGame, R.id.writeWordGame};
    private static final Class<?>[] SCREENS = {GuessTheWordActivity.class, GuessTheVoiceActivity.class, WriteWordActivity.class};

    /**
     * Data source of every media player prepared during a test, in order. The voice game test
     * reads the last entry to learn which word's recording was played.
     */
    private final List<String> played = new ArrayList<>();
    private SharedPreferences prefs;
    /**
     * Opened in prepare; chooser starts from its category list, and forgetStarts drains the
     * recorded starts through its shadow.
     */
    private ClassifiedWordsActivity home;

    @Before
    public void prepare() throws Exception {
        // Robolectric asks this provider about each data source a shadow media player is given. It
        // records the private dataSource field and answers with a 300 ms duration and no
        // preparation delay, so playback can go ahead at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(String.valueOf((Object) ReflectionHelpers.getField(source, "dataSource")));
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
        // The game counters (TOTAL_KEY, CORRECT_ANSWER_KEY, WRONG_ANSWER_KEY), LOGGED_KEY and
        // TOKEN_KEY are all read from this file by the assertions below.
        prefs = app.getSharedPreferences("PREFS_FILE", 0);
        // The home, as the launcher starts it after the intro: it puts mydb.db in place.
        prefs.edit().putBoolean("INTRO_ACTIVITY_KEY", true).commit();
        // setup() takes the home through create, start, resume and visible, as a real launch
        // would.
        home = Robolectric.buildActivity(ClassifiedWordsActivity.class).setup().get();
        // Runs the work posted to the main looper, so the category list is bound before chooser
        // looks up its view holders.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The game chooser of category 3 (Annimali): its card on the home, then its game button. */
    private ActivityController<SelectGameActivity> chooser() {
        // The category list must be laid out here, because findViewHolderForAdapterPosition
        // returns null for a position that has no bound row.
        RecyclerView categories = home.findViewById(R.id.categoryRecyclerView);
        categories.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layouti).performClick();
        // Building each screen from the intent its predecessor started keeps every extra the app
        // put on it.
        Intent toWords = shadowOf(home).getNextStartedActivity();
        ClassifiedWordsDetailActivity words = Robolectric.buildActivity(ClassifiedWordsDetailActivity.class, toWords).setup().get();
        words.findViewById(R.id.game).performClick();
        Intent intent = shadowOf(words).getNextStartedActivity();
        // Only the chooser's intent is checked for the id. The games later receive the same id
        // from the chooser, which playUpToTheLimit asserts.
        assertEquals(3, intent.getIntExtra("id", 0));
        // Drained before returning so that the test's first read of a started activity is the
        // chooser's own start and not the words screen's.
        forgetStarts();
        return Robolectric.buildActivity(SelectGameActivity.class, intent).setup();
    }

    /** Robolectric keeps every start (for result or not, of any activity) until read: forget those seen. */
    private void forgetStarts() {
        // Each call pops one recorded start. Because of the short-circuit, a for-result start is
        // taken before a plain one, and the loop stops only when both queues are empty; the empty
        // body is on purpose.
        while (shadowOf(home).getNextStartedActivityForResult() != null || shadowOf(home).getNextStartedActivity() != null) {
            continue;
        }
    }

    /** Plays one round of each game from the chooser, then a fourth: the stored total reaches 4. */
    private void playUpToTheLimit(SelectGameActivity chooser) {
        // Rounds 0 to 3 use games 0, 1, 2 and then 0 again, so the fourth round reopens the word
        // game. After the four openings the stored total must read 4.
        for (int round = 0; round < 4; round++) {
            chooser.findViewById(GAMES[round % 3]).performClick();
            ShadowActivity.IntentForResult started = shadowOf(chooser).getNextStartedActivityForResult();
            assertEquals(SCREENS[round % 3].getName(), started.intent.getComponent().getClassName());
            // Every game is started for result with request code 200, whichever button started it.
            assertEquals(200, started.requestCode);
            assertEquals(3, started.intent.getIntExtra("id", 0));
            // The game screen is built from the started intent so that its own start-up work runs
            // as it would on a device; the controller itself is not kept.
            Robolectric.buildActivity(SCREENS[round % 3].asSubclass(Activity.class), started.intent).setup();
        }
        assertEquals(4, prefs.getInt("TOTAL_KEY", 0));
        // Drops the four starts just read, so callers begin from an empty record.
        forgetStarts();
    }

    /** Taps the profile picture, grants the gallery permission and picks a picture file. */
    private File pickPicture(SelectGameActivity chooser) throws Exception {
        chooser.findViewById(R.id.profileImage).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(chooser).getLastRequestedPermission();
        // The gallery permission requested on a tap is READ_MEDIA_IMAGES, the first entry of the
        // request.
        assertEquals("android.permission.READ_MEDIA_IMAGES", request.requestedPermissions[0]);
        // Robolectric shows no permission dialog: the grant is recorded in the shadow application,
        // then the activity's callback is called by hand with the matching request code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        chooser.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // Only after the grant does the chooser start the content picker for result; a null here
        // would mean the permission path went wrong.
        Intent pick = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real file is written so the later upload has bytes to send; the sign-in test checks
        // its name in the multipart body.
        File picture = new File(app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {1, 2, 3});
        }
        // receiveResult hands the file Uri back to the chooser on the pick intent's request code,
        // as a picker returning RESULT_OK would.
        shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Lets the result's posted work run before the caller submits the form.
        shadowOf(Looper.getMainLooper()).idle();
        forgetStarts();
        return picture;
    }

    /**
     * Returns the first category-3 word whose named field equals value: "name" compares getName,
     * "email" compares getEmail, and any other field compares getAuto. With no match it throws
     * AssertionError naming the field and value, so the calling test fails with a readable
     * message.
     */
    private Contacts word(String field, String value) {
        for (Contacts word : new WordDatabase(app).loadContactsByCategory(3)) {
            if (value.equals(field.equals("name") ? word.getName() : field.equals("email") ? word.getEmail() : word.getAuto())) {
                return word;
            }
        }
        throw new AssertionError("no word with " + field + " " + value);
    }

    /**
     * Plays questions until the right answer has been on each of the four buttons (each has a
     * listener of its own): a round taps the three wrong buttons, which shake and count while the
     * question stays, then the right one, which counts and opens the next question. The screens
     * show the running counts. Returns the last question.
     */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T playEachButton(T game, Function<T, String> rightText) {
        // Ids of the buttons that have shown the right answer; the loop ends once all four are in
        // the set.
        Set<Integer> rightOn = new HashSet<>();
        // round counts right answers, from 1, and is also the number the screen must show after
        // each one.
        for (int round = 1; rightOn.size() < 4; round++) {
            // Bounds the loop at 79 questions, so a screen that never puts the answer on some
            // button fails instead of looping forever.
            assertTrue(round < 80);
            // rightText reads the question off the current screen and maps it through the word
            // database to the text the right button must show.
            String right = rightText.apply(game);
            View rightButton = null;
            for (int id : new int[] {R.id.itemOne, R.id.itemTwo, R.id.itemThree, R.id.itemFour}) {
                TextView button = game.findViewById(id);
                if (button.getText().toString().equals(right)) {
                    rightButton = button;
                    rightOn.add(id);
                } else {
                    // A wrong tap must start an animation and keep the question open; each wrong
                    // tap adds one to the wrong count.
                    button.performClick();
                    assertNotNull(button.getAnimation());
                    assertFalse(game.isFinishing());
                }
            }
            // If no button showed the expected text, rightButton is still null and this line fails
            // the test with a NullPointerException.
            rightButton.performClick();
            // A right tap finishes the screen and starts the same class again for the next
            // question, which is built here and then replaces game.
            assertTrue(game.isFinishing());
            Intent next = shadowOf(game).getNextStartedActivity();
            assertEquals(game.getClass().getName(), next.getComponent().getClassName());
            // getClass returns Class<? extends Activity>, hence the unchecked cast to Class<T>,
            // which holds because the new screen has the same class.
            game = Robolectric.buildActivity((Class<T>) game.getClass(), next).setup().get();
            assertEquals(String.valueOf(round), text(game, R.id.correctTxt));
            // Three wrong taps come before every right one. For example, after round 2 the new
            // screen must show 2 right and 6 wrong answers.
            assertEquals(String.valueOf(3 * round), text(game, R.id.wrongTxt));
        }
        // The counts on screen must match the stored totals, so the two sources agree at the end.
        assertEquals(text(game, R.id.correctTxt), String.valueOf(prefs.getInt("CORRECT_ANSWER_KEY", 0)));
        assertEquals(text(game, R.id.wrongTxt), String.valueOf(prefs.getInt("WRONG_ANSWER_KEY", 0)));
        return game;
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void gamesStartWithinTheLimitAndPastItTheChooserAsksForTheEmail() {
        // A fresh chooser shows the login form even below the limit, before any game has been
        // played.
        SelectGameActivity chooser = chooser().get();
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.loginForm).getVisibility());
        playUpToTheLimit(chooser);

        // Past the limit, no game button starts anything. Each one shows the email toast instead.
        for (int game : GAMES) {
            chooser.findViewById(game).performClick();
            assertNull(shadowOf(chooser).getNextStartedActivity());
            assertEquals("Login: Please First Submit Your Email", ShadowToast.getTextOfLatestToast());
            // Reset so that the next iteration's toast check cannot pass on the toast left by this
            // one.
            ShadowToast.reset();
        }
    }

    @Test
    public void theEmailFormNeedsAPictureAndAnEmailWithAnAt() throws Exception {
        SelectGameActivity chooser = chooser().get();
        TextInputEditText email = chooser.findViewById(R.id.emailInput);
        TextInputLayout layout = chooser.findViewById(R.id.emailLayout);
        email.setText("ana@example.mt");
        chooser.findViewById(R.id.submitButton).performClick();
        // Without a picture the email is not checked at all: the picture toast wins even though
        // the email is well formed.
        assertEquals("Select your image profile", ShadowToast.getTextOfLatestToast());

        pickPicture(chooser);
        email.setText("");
        chooser.findViewById(R.id.submitButton).performClick();
        // With a picture, an empty email sets an error on the layout rather than showing a toast.
        assertEquals("Enter your email", layout.getError().toString());
        email.setText("ana.example.mt");
        chooser.findViewById(R.id.submitButton).performClick();
        // A non-empty email without an @ gets the second error message.
        assertEquals("Enter your email correctly", layout.getError().toString());
        // None of the refused submissions sent a request.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void theCodeScreenRefusesAnEmptyOrShortCodeAndAWrongCodeLetsTheUserTryAgain() throws Exception {
        // Built directly with the extras the chooser passes on: the email and the picture path.
        Intent intent = new Intent(app, OTPActivity.class).putExtra("email", "ana@example.mt").putExtra("imagePath", "/x.png");
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, intent).setup().get();
        PinView pin = otp.findViewById(R.id.pinView);
        View verify = otp.findViewById(R.id.verifyButton);
        // An empty pin gives one message and a four-digit pin another; neither sends a request, so
        // the code must have five digits.
        verify.performClick();
        assertEquals("Error: Enter verification code", ShadowToast.getTextOfLatestToast());
        pin.setText("1234");
        verify.performClick();
        assertEquals("Error: Enter verification code correctly", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        // A 400 reply with an error status and an empty token, the case of a wrong code.
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"status\":\"error\",\"Token\":\"\"}"));
        pin.setText("12345");
        verify.performClick();
        // Email and code travel as path segments of the check request.
        assertEquals("/w_api/otp/ana@example.mt/12345/", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The verify button becomes enabled again once the reply is handled, which marks the end
        // of the asynchronous call.
        idleUntil(verify::isEnabled);
        assertEquals("Error: Wrong verification code", ShadowToast.getTextOfLatestToast());
        // A wrong code keeps the code screen open and leaves the user signed out, so they can type
        // again.
        assertFalse(otp.isFinishing());
        assertFalse(prefs.getBoolean("LOGGED_KEY", false));
    }

    @Test
    public void aServedTokenSignsInUploadsThePictureAndAGameThenStartsPastTheLimit() throws Exception {
        ActivityController<SelectGameActivity> controller = chooser();
        SelectGameActivity chooser = controller.get();
        playUpToTheLimit(chooser);
        File picture = pickPicture(chooser);

        // The login reply only needs a success status to move on to the code screen.
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\"}"));
        ((EditText) chooser.findViewById(R.id.emailInput)).setText("ana@example.mt");
        chooser.findViewById(R.id.submitButton).performClick();
        assertEquals("/w_api/login/ana@example.mt/", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The reply is handled off the test thread, so the looper is idled until the code screen's
        // start is recorded.
        idleUntil(() -> shadowOf(chooser).peekNextStartedActivity() != null);
        Intent toOtp = shadowOf(chooser).getNextStartedActivity();
        assertEquals(OTPActivity.class.getName(), toOtp.getComponent().getClassName());

        // The chooser is paused while the code screen is in front, so that resuming it below
        // re-reads the sign-in state the way returning to it would.
        controller.pause();
        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, toOtp).setup().get();
        // Replies are served in queue order: the code check first, which gives the token, then the
        // picture upload.
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\",\"Token\":\"tok-1\"}"));
        server.enqueue(new MockResponse().setBody("{\"status\":\"success\",\"avatar\":\"http://x/a.png\"}"));
        ((PinView) otp.findViewById(R.id.pinView)).setText("12345");
        otp.findViewById(R.id.verifyButton).performClick();
        assertEquals("/w_api/otp/ana@example.mt/12345/", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The code screen finishes only after a successful check, and only then is the upload
        // request expected.
        idleUntil(otp::isFinishing);
        RecordedRequest upload = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/w_api/v2/avatar-upload/", upload.getPath());
        // The stored token is sent bare as the Authorization header, with no scheme before it.
        assertEquals("tok-1", upload.getHeader("Authorization"));
        // The multipart body names the picked file, so the picture from pickPicture is the one
        // uploaded.
        assertTrue(upload.getBody().readUtf8().contains("filename=\"" + picture.getName() + "\""));
        assertEquals("tok-1", prefs.getString("TOKEN_KEY", null));

        // After resuming, the login form is gone.
        controller.resume();
        assertEquals(View.GONE, chooser.findViewById(R.id.loginForm).getVisibility());
        // A game now starts even though the total is already past the limit.
        chooser.findViewById(R.id.guessWordGame).performClick();
        assertEquals(GuessTheWordActivity.class.getName(), shadowOf(chooser).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void guessTheWordCountsRightAndWrongAnswersOnEachButtonAndStopFinishes() {
        Intent intent = new Intent(app, GuessTheWordActivity.class).putExtra("id", 3);
        // Category id 3 is the only extra the game needs.
        GuessTheWordActivity game = Robolectric.buildActivity(GuessTheWordActivity.class, intent).setup().get();
        // The question shows a word's English text (its email field), and the right button shows
        // its Maltese name.
        game = playEachButton(game, g -> word("email", text(g, R.id.translateWord)).getName());
        // The stop button finishes the screen without starting another question.
        game.findViewById(R.id.stopGame).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void theReverseButtonAsksTheEnglishForTheMalteseWordOnEachButton() {
        Intent intent = new Intent(app, GuessTheWordActivity.class).putExtra("id", 3);
        GuessTheWordActivity game = Robolectric.buildActivity(GuessTheWordActivity.class, intent).setup().get();
        // The reverse button restarts the same game with isReverse set instead of flipping the
        // open screen.
        game.findViewById(R.id.reverseGame).performClick();
        Intent reverse = shadowOf(game).getNextStartedActivity();
        assertTrue(reverse.getBooleanExtra("isReverse", false));
        GuessTheWordActivity reversed = Robolectric.buildActivity(GuessTheWordActivity.class, reverse).setup().get();
        // Reversed, the question shows the Maltese name and the right button shows the English
        // text, the opposite mapping to the plain game.
        playEachButton(reversed, g -> word("name", text(g, R.id.translateWord)).getEmail());
    }

    @Test
    public void guessTheVoicePlaysTheWordAndCountsRightAndWrongAnswersOnEachButton() {
        Intent intent = new Intent(app, GuessTheVoiceActivity.class).putExtra("id", 3);
        GuessTheVoiceActivity game = Robolectric.buildActivity(GuessTheVoiceActivity.class, intent).setup().get();
        // Opening the screen has already played the question's recording, so played has at least
        // one entry.
        int plays = played.size();
        String recording = played.get(plays - 1);
        // Tapping the picture plays the same source once more.
        game.findViewById(R.id.testPic).performClick();
        assertEquals(plays + 1, played.size());
        assertEquals(recording, played.get(plays));

        // The last played source is matched against the words' auto field, and the right answer is
        // that word's English text.
        game = playEachButton(game, g -> word("auto", played.get(played.size() - 1)).getEmail());
        game.findViewById(R.id.stopGame).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void writeTheWordCountsAWrongWordByEnterAndTheRightOneByTheDoneButton() {
        Intent intent = new Intent(app, WriteWordActivity.class).putExtra("id", 3);
        WriteWordActivity game = Robolectric.buildActivity(WriteWordActivity.class, intent).setup().get();
        // The question shows the English text; the expected typed answer is the Maltese name.
        String right = word("email", text(game, R.id.translateWord2)).getName();
        EditText field = game.findViewById(R.id.gameTxt);

        field.setText("xyz");
        // A wrong word sent with the keyboard's done action counts one wrong answer and fills the
        // field with the right word.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(right, field.getText().toString());
        assertEquals(1, prefs.getInt("WRONG_ANSWER_KEY", 0));
        field.setText(right);
        // The right word sent by the done button starts the next question only after a delay, so
        // the main looper clock is advanced 2.2 s.
        game.findViewById(R.id.floatingActionButtonDone).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        assertTrue(game.isFinishing());
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(WriteWordActivity.class.getName(), next.getComponent().getClassName());

        WriteWordActivity nextGame = Robolectric.buildActivity(WriteWordActivity.class, next).setup().get();
        // The next screen shows one right and one wrong answer from this question.
        assertEquals("1", text(nextGame, R.id.correctTxt));
        assertEquals("1", text(nextGame, R.id.wrongTxt));
        // This screen's stop button has its own id, stopGame2.
        nextGame.findViewById(R.id.stopGame2).performClick();
        assertTrue(nextGame.isFinishing());
    }

    /** A right word sent again, by Enter or the done button, before the next word opens counts once. */
    @Test
    public void writeTheWordCountsARightWordOnceHoweverOftenItIsSent() {
        Intent intent = new Intent(app, WriteWordActivity.class).putExtra("id", 3);
        WriteWordActivity game = Robolectric.buildActivity(WriteWordActivity.class, intent).setup().get();
        EditText field = game.findViewById(R.id.gameTxt);
        field.setText(word("email", text(game, R.id.translateWord2)).getName());

        // The right word is sent three times before the delayed start: twice by Enter, once by the
        // button.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        game.findViewById(R.id.floatingActionButtonDone).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        assertEquals(1, prefs.getInt("CORRECT_ANSWER_KEY", 0));
        assertNotNull(shadowOf(game).getNextStartedActivity());
        // Exactly one next question was started, so the repeats neither counted nor started extra
        // screens.
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void theRanksSendTheTotalsAndListTheServedRanking() throws Exception {
        // The stored totals of 3 games, 2 right and 1 wrong appear in that order as path segments
        // of the rank request.
        prefs.edit().putInt("TOTAL_KEY", 3).putInt("CORRECT_ANSWER_KEY", 2).putInt("WRONG_ANSWER_KEY", 1).commit();
        SelectGameActivity chooser = chooser().get();
        chooser.findViewById(R.id.rankButton).performClick();
        Intent intent = shadowOf(chooser).getNextStartedActivity();
        assertEquals(RankListActivity.class.getName(), intent.getComponent().getClassName());

        server.enqueue(new MockResponse().setBody("{\"status\":\"success\",\"rank_list\":["
                + "{\"rank\":1,\"user_email\":\"maria@example.mt\"},{\"rank\":2,\"user_email\":\"joseph@example.mt\"}]}"));
        // The rank screen sends the totals as soon as it opens, so the reply is queued before it
        // is built.
        RankListActivity ranks = Robolectric.buildActivity(RankListActivity.class, intent).setup().get();
        assertEquals("/w_api/game_request/3/2/1/", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        RecyclerView list = ranks.findViewById(R.id.rankList);
        // The list fills asynchronously; the wait ends once both served entries are in the
        // adapter.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Measured and laid out by hand so that view holders exist for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2", ((TextView) row.findViewById(R.id.rankIntTv)).getText().toString());
        // The email is shortened on screen: the start of the local part, three dots, then the @
        // and the domain.
        assertEquals("josep...@example.mt", ((TextView) row.findViewById(R.id.rankEmailTv)).getText().toString());
    }
}
