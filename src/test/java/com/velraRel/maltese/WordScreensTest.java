package com.velraRel.maltese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.SetupHelper;
import app.listeners.CategoryContactsAdapter;
import app.listeners.PrefsHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: a category's words and one word in full. */
@RunWith(RobolectricTestRunner.class)
public class WordScreensTest extends ServedTest {
    private static final String RAW = "android.resource://com.velraRel.maltese/raw/";
    private static final String OK = "{\"status\":\"success\",\"info\":\"\"}";

    @Before
    public void prepare() throws Exception {
        SetupHelper.setup(app);
        PrefsHelper.setToken(app, "tok-1");
    }

    private void pronunciation(int setting) {
        app.getSharedPreferences("PREFS_FILE", 0).edit().putInt("PRONUNCIATION_KEY", setting).commit();
    }

    /** The animals category as the home's card opens it. */
    private ActivityController<ClassifiedWordsDetailActivity> animals() {
        Intent intent = new Intent(app, ClassifiedWordsDetailActivity.class).putExtra("id", 3).putExtra("category", "Annimali")
                .putExtra("Us", RAW + "c_animals_us").putExtra("Au", RAW + "c_animals_au").putExtra("Uk", RAW + "c_animals_uk");
        ActivityController<ClassifiedWordsDetailActivity> controller = Robolectric.buildActivity(ClassifiedWordsDetailActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The name of the word the list shows, once the list has laid out (one frame). */
    private static String shown(Activity words) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        RecyclerView list = words.findViewById(R.id.categoryDetailRecyclerView);
        View row = list.getLayoutManager().findViewByPosition(((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        return ((TextView) row.findViewById(R.id.item_name)).getText().toString();
    }

    @Test
    public void aCategoryListsItsWordsInOrderAndNextShowsAndPlaysEachWithTheRecordingOfTheSetting() {
        pronunciation(2);
        Activity words = animals().get();
        assertEquals(List.of(RAW + "c_animals_au"), playing());
        List<String> names = new ArrayList<>(List.of(shown(words)));
        for (int i = 1; i < 10; i++) {
            words.findViewById(R.id.nextMain).performClick();
            names.add(shown(words));
            assertTrue(playing().contains(RAW + "w_" + names.get(i).replace("ħ", "h").replace("ż", "z").replace("ġ", "g") + "_au"));
        }
        assertEquals(List.of("kelb", "qattus", "żiemel", "ħmar", "baqra", "nagħġa", "mogħża", "fenek", "ħuta", "għasfur"), names);
        words.findViewById(R.id.backMain).performClick();
        assertEquals("ħuta", shown(words));
        assertTrue(playing().contains(RAW + "w_huta_au"));
    }

    /** Issue 12: play shows Pause while the list plays and Play once paused; repeat shows its on state. */
    @Test
    public void thePlayAndRepeatButtonsShowTheirState() throws InterruptedException {
        Activity words = animals().get();
        ImageView play = words.findViewById(R.id.playMain);
        ImageView repeat = words.findViewById(R.id.repeatMainMe);
        int started = players.size();
        play.performClick();
        assertIcon(R.drawable.pause, play);
        CategoryContactsAdapter list = (CategoryContactsAdapter) ((RecyclerView) words.findViewById(R.id.categoryDetailRecyclerView)).getAdapter();
        idleUntil(() -> list.playing); // the list's play thread has started
        play.performClick();
        assertIcon(R.drawable.play, play);
        awaitStop(started);
        repeat.performClick();
        assertIcon(R.drawable.repeat_enable, repeat);
        repeat.performClick();
        assertIcon(R.drawable.repeat, repeat);
    }

    /**
     * A repeated word and a played list each take a new player per round; the round over, its
     * player is released. Pause ends the round's thread, which releases a player of its own.
     */
    @Test
    public void eachRoundsPlayerIsReleasedOnceItsSlotIsOver() throws InterruptedException {
        pronunciation(3);
        Activity words = animals().get();
        View play = words.findViewById(R.id.playMain);
        words.findViewById(R.id.repeatMainMe).performClick();
        for (int clicks = 0; clicks < 2; clicks++) {
            int first = players.size();
            play.performClick();
            idleUntil(() -> players.size() > first + 1);
            assertEquals(ShadowMediaPlayer.State.END, players.get(first).getState());
            play.performClick();
            awaitStop(first);
        }
    }

    /**
     * Waits for the play thread started after the from-th player to end: the round that finds it
     * paused releases its player before any source is set, which no other round does.
     */
    private void awaitStop(int from) throws InterruptedException {
        idleUntil(() -> players.stream().skip(from)
                .anyMatch(player -> player.getDataSource() == null && player.getState() == ShadowMediaPlayer.State.END));
    }

    private static void assertIcon(int icon, ImageView button) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(icon, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    private String field9(int id) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("mydb.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor row = db.rawQuery("select field9 from Maltese where field1 = ?", new String[] {String.valueOf(id)})) {
            row.moveToFirst();
            return row.getString(0);
        }
    }

    /** The next request the service got: method and path (decoded), with the stored token. */
    private void assertRequest(String method, String path) throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(method + " " + path, request.getMethod() + " /" + String.join("/", request.getRequestUrl().pathSegments()));
        assertEquals("tok-1", request.getHeader("Authorization"));
    }

    /** Waits for the service's reply to land on the main looper, then runs it. */
    private void awaitReply() throws InterruptedException {
        for (int i = 0; i < 50 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFavouriteButtonMarksAndUnmarksTheShownWordAndSavesIt() throws Exception {
        for (String mark : List.of("1", "0")) {
            ActivityController<ClassifiedWordsDetailActivity> words = animals();
            words.get().findViewById(R.id.nextMain).performClick();
            assertEquals("qattus", shown(words.get()));
            server.enqueue(new MockResponse().setBody(OK));
            words.get().findViewById(R.id.favoriteMain).performClick();
            assertEquals(mark, field9(2));
            assertRequest("POST", "/w_api/v2/save_favorite/qattus/2/com.velraRel.maltese/");
            awaitReply();
            assertEquals(mark, field9(2));
        }
    }

    @Test
    public void reopeningTheCategoryComesBackToTheKeptPositionAndAnotherStartsAtItsFirstWord() {
        ActivityController<ClassifiedWordsDetailActivity> words = animals();
        words.get().findViewById(R.id.nextMain).performClick();
        assertEquals("qattus", shown(words.get()));
        words.get().findViewById(R.id.nextMain).performClick();
        assertEquals("żiemel", shown(words.get()));
        words.pause().stop().destroy();
        words = animals();
        assertEquals("żiemel", shown(words.get()));
        words.pause().stop().destroy();

        Intent food = new Intent(app, ClassifiedWordsDetailActivity.class).putExtra("id", 4).putExtra("category", "Ikel");
        assertEquals("ħobż", shown(Robolectric.buildActivity(ClassifiedWordsDetailActivity.class, food).setup().get()));
    }

    @Test
    public void allWordsOpensAtThePositionItsBookmarkKept() {
        ActivityController<MainActivity> all = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("kelb", shown(all.get()));
        all.get().findViewById(R.id.nextMain).performClick();
        assertEquals("qattus", shown(all.get()));
        all.get().findViewById(R.id.nextMain).performClick();
        assertEquals("żiemel", shown(all.get()));
        all.get().findViewById(R.id.bookMain).performClick();
        all.pause().stop().destroy();
        assertEquals("żiemel", shown(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    /** The word screen the list started (for result, as a tap or the list's result handling does). */
    private SecondActivity opened(Activity words, String name, int pos) {
        Intent intent = shadowOf(words).peekNextStartedActivityForResult().intent;
        assertEquals(200, shadowOf(words).getNextStartedActivityForResult().requestCode);
        assertEquals(SecondActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(name, intent.getStringExtra("fa"));
        assertEquals(pos, intent.getIntExtra("pos", -1));
        SecondActivity word = Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return word;
    }

    /** Finishes the word screen with its button and hands its result to the list, as Android does. */
    private void leave(SecondActivity word, int button, Activity words) {
        word.findViewById(button).performClick();
        assertTrue(word.isFinishing());
        ShadowActivity shadow = shadowOf(word);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        shadowOf(words).receiveResult(word.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void aTappedWordShowsItsDescriptionWithRedSentencesAndNextAndBackOpenTheNeighbours() {
        pronunciation(3);
        Activity words = animals().get();
        ((RecyclerView) words.findViewById(R.id.categoryDetailRecyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        SecondActivity kelb = opened(words, "kelb", 0);
        assertEquals("dog", ((TextView) kelb.findViewById(R.id.item_email)).getText().toString());
        assertTrue(playing().contains(RAW + "w_kelb_uk"));
        TextView description = kelb.findViewById(R.id.decii);
        assertTrue(description.getText().toString().startsWith("Kelb means dog in Maltese. The plural is klieb. Many Maltese"));
        Spanned text = (Spanned) description.getText();
        List<String> red = new ArrayList<>();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            assertEquals(ContextCompat.getColor(app, R.color.red), span.getForegroundColor());
            red.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        }
        assertEquals(List.of(" The plural is klieb", " A dog barks to guard the house"), red);

        kelb.findViewById(R.id.repeatMainSecond).performClick();
        kelb.findViewById(R.id.repeatMainSecond).performClick();
        leave(kelb, R.id.nextSecond, words);
        SecondActivity qattus = opened(words, "qattus", 1);
        assertEquals(3, qattus.getIntent().getIntExtra("badgeValue", 1));
        assertEquals("2", String.valueOf(qattus.findViewById(R.id.repeatMainSecond).getContentDescription()));
        leave(qattus, R.id.backSecond, words);
        opened(words, "kelb", 0);
    }

    @Test
    public void eachTapOnTheBadgeCountsOneUpAndTheEleventhWrapsToOne() {
        View badge = kelb().findViewById(R.id.repeatMainSecond);
        for (int i = 1; i <= 10; i++) {
            badge.performClick();
            assertEquals(String.valueOf(i), String.valueOf(badge.getContentDescription()));
        }
        badge.performClick();
        assertEquals("1", String.valueOf(badge.getContentDescription()));
    }

    /** kelb's word screen as a tap on its row opens it, once its first recording has ended. */
    private SecondActivity kelb() {
        Activity words = animals().get();
        ((RecyclerView) words.findViewById(R.id.categoryDetailRecyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        SecondActivity word = opened(words, "kelb", 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return word;
    }

    /** Selects start..end of the description and chooses "Translate" in its selection menu. */
    private String translate(SecondActivity word, int start, int end) throws InterruptedException {
        TextView description = word.findViewById(R.id.decii);
        description.requestFocus();
        Selection.setSelection((Spannable) description.getText(), start, end);
        ActionMode.Callback callback = description.getCustomSelectionActionModeCallback();
        MenuBuilder menu = new MenuBuilder(word);
        ActionMode mode = new ActionMode() {
            public void setTitle(CharSequence t) { }
            public void setTitle(int r) { }
            public void setSubtitle(CharSequence t) { }
            public void setSubtitle(int r) { }
            public void setCustomView(View v) { }
            public void invalidate() { }
            public void finish() { }
            public Menu getMenu() { return menu; }
            public CharSequence getTitle() { return null; }
            public CharSequence getSubtitle() { return null; }
            public View getCustomView() { return null; }
            public MenuInflater getMenuInflater() { return word.getMenuInflater(); }
        };
        callback.onCreateActionMode(mode, menu);
        callback.onPrepareActionMode(mode, menu);
        for (int i = 0; i < menu.size(); i++) {
            if (String.valueOf(menu.getItem(i).getTitle()).equals("Translate")) {
                callback.onActionItemClicked(mode, menu.getItem(i));
            }
        }
        String selected = description.getText().subSequence(start, end).toString();
        assertEquals(selected, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertRequest("POST", "/w_api/v2/save_history/" + selected + "/com.velraRel.maltese/");
        return selected;
    }

    @Test
    public void translateOnASelectedWordCopiesAndSavesItAndShowsAndPlaysTheOtherSide() throws Exception {
        pronunciation(3);
        SecondActivity word = kelb();
        server.enqueue(new MockResponse().setBody(OK));
        assertEquals("Kelb", translate(word, 0, 4));
        assertEquals("dog", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(RAW + "w_kelb_uk"), playing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.enqueue(new MockResponse().setBody(OK));
        assertEquals("dog", translate(word, 11, 14));
        assertEquals("kelb", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(RAW + "w_kelb_uk"), playing());
    }

    @Test
    public void translateOnTextThatIsNeitherAWordNorATranslationLeavesTheScreenAsItWas() throws Exception {
        SecondActivity word = kelb();
        int players = this.players.size();
        String text = ((TextView) word.findViewById(R.id.decii)).getText().toString();
        server.enqueue(new MockResponse().setBody(OK));
        assertEquals("means", translate(word, 5, 10));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(players, this.players.size());
        assertEquals(text, ((TextView) word.findViewById(R.id.decii)).getText().toString());
        assertFalse(word.isFinishing());
    }
}
