/*
 * Checks search, the history kept on the server, favourites, and text handed over from another
 * app's selection menu, against served replies and the bundled word database. Each test runs
 * SetupHelper and stores the token tok-1; assertRequest then checks that every request carries it.
 * The helpers build a screen, check the request it sent, serve or await the reply, and read texts
 * from attached rows, so only rows that are laid out count. Requests are taken in the order they
 * are sent, so each test must queue a reply for every call it triggers, or the call waits for one.
 */
package com.velraRel.maltese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.SetupHelper;
import app.listeners.PrefsHelper;
import app.listeners.WordDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Issue 6: search, the server history, the favourites and text shared from another app. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryFavouritesTest extends ServedTest {
    /**
     * A success reply with empty info, enough for every save and delete call.
     */
    private static final String OK = "{\"status\":\"success\",\"info\":\"\"}";
    /**
     * Two entries, the newer id first; the list shows them in this order.
     */
    private static final String HISTORY = "{\"obj_list\":[{\"id\":2,\"user_id\":1,\"type\":\"history\",\"object_id\":\"kelb\"},"
            + "{\"id\":1,\"user_id\":1,\"type\":\"history\",\"object_id\":\"mother\"}]}";

    @Before
    public void prepare() throws Exception {
        SetupHelper.setup(app);
        PrefsHelper.setToken(app, "tok-1");
    }

    /**
     * Reads attached child views, not adapter items, so rows that are not laid out are left out
     * and the order is the order on screen.
     */
    private static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The next request the service got: method and path (decoded), with the stored token. */
    private void assertRequest(String method, String path) throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Path segments come back decoded, so a query such as ħmar compares as typed, where
        // getPath would be percent-encoded; the leading slash is added back.
        assertEquals(method + " " + path, request.getMethod() + " /" + String.join("/", request.getRequestUrl().pathSegments()));
        assertEquals("tok-1", request.getHeader("Authorization"));
    }

    /** The results screen as the search box starts it; the query is saved to the history. */
    private RecyclerView search(String query) throws InterruptedException {
        // Queued first because the screen saves the query to the history as it opens.
        server.enqueue(new MockResponse().setBody(OK));
        Intent intent = new Intent(app, SearchActivity.class).putExtra("search", query);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertRequest("POST", "/w_api/v2/save_history/" + query + "/com.velraRel.maltese/");
        return search.findViewById(R.id.searchRecylerview);
    }

    @Test
    public void aMalteseWordListsTheWordsContainingItAndATapOpensOneAtItsPlace() throws Exception {
        RecyclerView list = search("ħmar");
        // Any word containing the query is listed, here the exact word first and then the longer
        // one.
        assertEquals(List.of("ħmar", "aħmar"), rows(list, R.id.item_name));
        list.getChildAt(1).findViewById(R.id.layouti).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("aħmar", opened.getStringExtra("fa"));
        // A tap passes the tapped word in "fa" and its row position in "pos".
        assertEquals(1, opened.getIntExtra("pos", -1));
    }

    @Test
    public void anEnglishWordListsTheWordsWhoseTranslationContainsIt() throws Exception {
        RecyclerView list = search("mother");
        // An English query is matched against the translations, and the rows still show the
        // Maltese names.
        assertEquals(List.of("omm", "nanna"), rows(list, R.id.item_name));
        assertEquals(List.of("mother", "grandmother"), rows(list, R.id.item_email));
    }

    @Test
    public void aQueryThatMatchesNothingShowsAnEmptyList() throws Exception {
        assertEquals(0, search("xyz").getAdapter().getItemCount());
    }

    /** The history screen once the service has served HISTORY; the spinner shows until then. */
    private RecyclerView history() throws InterruptedException {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertRequest("GET", "/w_api/v2/get_history_list/com.velraRel.maltese/");
        // The spinner shows while the request waits, because the reply is queued only after the
        // request has been taken.
        assertEquals(View.VISIBLE, history.findViewById(R.id.progressBar).getVisibility());
        server.enqueue(new MockResponse().setBody(HISTORY));
        RecyclerView list = history.findViewById(R.id.subCategoryRv);
        // The rows appear when the reply is handled on the main looper, and by then the spinner is
        // gone.
        idleUntil(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, history.findViewById(R.id.progressBar).getVisibility());
        return list;
    }

    @Test
    public void theHistoryListsTheServedEntries() throws Exception {
        assertEquals(List.of("kelb", "mother"), rows(history(), R.id.historyTv));
    }

    @Test
    public void tappingAHistoryRowShowsTheOtherSideAndPlaysTheWord() throws Exception {
        RecyclerView list = history();
        // A Maltese entry toasts its English text and an English entry toasts its Maltese word.
        // Either way, the recording played is the Maltese word's _us resource.
        list.getChildAt(0).performClick();
        assertEquals("dog", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("android.resource://com.velraRel.maltese/raw/w_kelb_us"), playing());
        list.getChildAt(1).performClick();
        assertEquals("omm", ShadowToast.getTextOfLatestToast());
        assertTrue(playing().contains("android.resource://com.velraRel.maltese/raw/w_omm_us"));
    }

    @Test
    public void aHistoryRowsDeleteRemovesItOnTheServerAndFromTheList() throws Exception {
        RecyclerView list = history();
        server.enqueue(new MockResponse().setBody(OK));
        // The delete call names the entry's word, not its id.
        list.getChildAt(0).findViewById(R.id.deleteHistoryTv).performClick();
        assertRequest("POST", "/w_api/delete_history/kelb/com.velraRel.maltese/");
        // The row goes only after the reply to the delete is handled.
        idleUntil(() -> list.getChildCount() == 1);
        assertEquals(List.of("mother"), rows(list, R.id.historyTv));
    }

    /** Clean-all: the list hides once every delete is answered, whichever answer comes last. */
    @Test
    public void cleanAllAsksThenDeletesEveryEntry() throws Exception {
        RecyclerView list = history();
        ((Activity) list.getContext()).findViewById(R.id.floatingActionButtonCleanAll).performClick();
        // Holds back the reply for kelb's delete until the test releases it, so the replies arrive
        // out of order.
        CountDownLatch firstEntry = new CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().contains("/kelb/")) {
                    // The dispatcher runs on the server's thread, so waiting here delays only this
                    // reply; after 5 s it replies anyway.
                    firstEntry.await(5, TimeUnit.SECONDS);
                }
                return new MockResponse().setBody(OK);
            }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the confirmed clean-all, which sends one delete per entry.
        shadowOf(Looper.getMainLooper()).idle();
        // The two deletes go out at once, so they may arrive in either order.
        Set<String> paths = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("tok-1", request.getHeader("Authorization"));
            paths.add(request.getMethod() + " " + request.getPath());
        }
        assertEquals(Set.of("POST /w_api/delete_history/kelb/com.velraRel.maltese/",
                "POST /w_api/delete_history/mother/com.velraRel.maltese/"), paths);
        // The last entry's delete is answered first: the list stays while kelb's is pending.
        Thread.sleep(1000);
        // By now mother's reply has been handled, yet the list still shows because kelb's is
        // pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getVisibility());
        firstEntry.countDown();
        // Once the held reply is released, the list becomes INVISIBLE instead of GONE.
        idleUntil(() -> list.getVisibility() == View.INVISIBLE);
    }

    /**
     * Names of the favourite words, in the database's order; loadFavorites yields Objects, hence
     * the cast.
     */
    private static List<String> favourites(WordDatabase words) {
        List<String> names = new ArrayList<>();
        for (Object word : words.loadFavorites()) {
            names.add(((Contacts) word).getName());
        }
        return names;
    }

    @Test
    public void theFavouritesScreenListsTheMarkedWordsAndALeftSwipeUnmarksOne() throws Exception {
        WordDatabase words = new WordDatabase(app);
        // Marks two word ids as favourites, which the screen lists as kelb then omm.
        words.setFavorite("1", 1);
        words.setFavorite("1", 26);
        FavoriteActivity favourites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.favoriteRecyclerView);
        assertEquals(List.of("kelb", "omm"), rows(list, R.id.item_name));

        // A swipe reported for a row the refreshing list no longer binds changes nothing.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            // The swipe handling is found among the list's decorations, since ItemTouchHelper is
            // attached as one.
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                // Makes every bound row stale until the next layout, so the holder swiped below
                // has no current adapter position.
                list.getAdapter().notifyDataSetChanged();
                // The callback is read from ItemTouchHelper's private mCallback field to report a
                // swipe directly.
                ItemTouchHelper.Callback swipes = ReflectionHelpers.getField(list.getItemDecorationAt(i), "mCallback");
                swipes.onSwiped(list.getChildViewHolder(list.getChildAt(0)), ItemTouchHelper.LEFT);
            }
        }
        // The stale swipe left the stored favourites alone, and after idling the rows are
        // unchanged too.
        assertEquals(List.of("kelb", "omm"), favourites(new WordDatabase(app)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("kelb", "omm"), rows(list, R.id.item_name));

        server.enqueue(new MockResponse().setBody(OK));
        // A real left swipe on row 0 removes kelb on the server by its id and from the database.
        AppHost.swipe(list, 0, ItemTouchHelper.LEFT);
        assertRequest("POST", "/w_api/delete_favorite/1/com.velraRel.maltese/");
        assertEquals(List.of("omm"), favourites(new WordDatabase(app)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("omm"), rows(list, R.id.item_name));
    }

    /** Waits for the service's reply to land on the main looper, then runs it. */
    private void awaitReply() throws InterruptedException {
        // Polls up to 50 times, 100 ms apart, while the main looper has nothing queued, then runs
        // whatever arrived. If nothing comes within 5 s the idle does nothing, and the next
        // assertion fails.
        for (int i = 0; i < 50 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theFavouriteButtonMarksASearchResultAndUnmarksItOnTheFavouritesScreen() throws Exception {
        Activity search = (Activity) search("kelb").getContext();
        server.enqueue(new MockResponse().setBody(OK));
        search.findViewById(R.id.favoriteMainSearch).performClick();
        // The favourite button on a result sends the word and its id, and marks it in the database
        // only after the reply.
        assertRequest("POST", "/w_api/v2/save_favorite/kelb/1/com.velraRel.maltese/");
        awaitReply();
        assertEquals(List.of("kelb"), favourites(new WordDatabase(app)));

        FavoriteActivity favourites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        assertEquals(List.of("kelb"), rows(favourites.findViewById(R.id.favoriteRecyclerView), R.id.item_name));
        server.enqueue(new MockResponse().setBody(OK));
        favourites.findViewById(R.id.favoriteMainFavorite).performClick();
        // The favourites screen's button calls the same save endpoint, which toggles the mark:
        // kelb is unmarked.
        assertRequest("POST", "/w_api/v2/save_favorite/kelb/1/com.velraRel.maltese/");
        awaitReply();
        assertEquals(List.of(), favourites(new WordDatabase(app)));
        // A freshly built screen lists nothing, so the unmark is stored, not only hidden.
        favourites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) favourites.findViewById(R.id.favoriteRecyclerView)).getAdapter().getItemCount());
    }

    /** DialogTranslateActivity as another app's text-selection menu starts it. */
    private DialogTranslateActivity shared(String text) {
        // ACTION_PROCESS_TEXT with the selection in EXTRA_PROCESS_TEXT.
        Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain").putExtra(Intent.EXTRA_PROCESS_TEXT, text);
        DialogTranslateActivity activity = Robolectric.buildActivity(DialogTranslateActivity.class, intent).setup().get();
        // Idling lets the word dialog's fragment transaction run, so text() can find it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A text of the word dialog the activity shows. */
    private static String text(DialogTranslateActivity activity, int id) {
        // The dialog is the activity's first fragment; requireView throws if it has no view yet.
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().getFragments().get(0)).requireView();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aSharedMalteseWordShowsItsTranslationAndDescriptionAndPlaysItAndBackCloses() {
        DialogTranslateActivity activity = shared("kelb");
        assertEquals("kelb", text(activity, R.id.copiedTxt));
        assertEquals("dog", text(activity, R.id.translatedTxt));
        // Only the start of the description is checked.
        assertTrue(text(activity, R.id.descriptionTxt).startsWith("Kelb means dog in Maltese."));
        assertEquals(List.of("android.resource://com.velraRel.maltese/raw/w_kelb_us"), playing());

        // Back on the dialog finishes the activity, so nothing of it is left behind the calling
        // app.
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSharedEnglishWordShowsTheMalteseWordAndUnknownTextNoTranslation() {
        // An English word shows its Maltese word as the translation.
        assertEquals("qattus", text(shared("cat"), R.id.translatedTxt));
        DialogTranslateActivity unknown = shared("xyz");
        assertEquals("xyz", text(unknown, R.id.copiedTxt));
        // Unknown text is still shown as copied, with an empty translation.
        assertEquals("", text(unknown, R.id.translatedTxt));
    }
}
