/*
 * Checks the word data layer against the bundled database: the row counts and first rows of each
 * table, the order of one category's words, marking a favourite, and the substring,
 * case-insensitive and exact searches. Before every test SetupHelper.setup places the database,
 * and then a new WordDatabase is opened on the application context. The assertions fix concrete
 * rows and counts, so they hold only for the bundled data as shipped.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.SetupHelper;

import com.velraRel.maltese.Category;
import com.velraRel.maltese.Contacts;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data layer on the bundled mydb.db, placed by SetupHelper as the app does on first start. */
@RunWith(RobolectricTestRunner.class)
public class WordDatabaseTest {
    private WordDatabase database;

    /**
     * JUnit runs this before every test, so placing the database always happens before
     * WordDatabase is built on the same context; the favourites test depends on starting with no
     * favourites.
     */
    @Before
    public void open() {
        Context context = RuntimeEnvironment.getApplication();
        SetupHelper.setup(context);
        database = new WordDatabase(context);
    }

    /**
     * Reduces results to their names, keeping result order, so comparing these lists also checks
     * the order of the matches.
     */
    private static List<String> names(List<Contacts> contacts) {
        List<String> names = new ArrayList<>();
        for (Contacts contact : contacts) {
            names.add(contact.getName());
        }
        return names;
    }

    @Test
    public void loadsTheBundledRows() {
        ArrayList<Category> categories = database.loadCategories();
        assertEquals(6, categories.size());
        assertEquals("Favoriti", categories.get(0).getName());
        assertEquals("Animals", categories.get(2).getTranslate());
        assertEquals(31, database.loadContacts().size());
        assertEquals("English", database.loadSettings().get(0).getEnglishLanguage());
    }

    @Test
    public void categoryWordsComeInNumericOrder() {
        // The expected first, second and last names fix the order of category 3's words, not just
        // which words it holds.
        List<String> animals = names(database.loadContactsByCategory(3));
        assertEquals(10, animals.size());
        assertEquals("kelb", animals.get(0));
        assertEquals("qattus", animals.get(1));
        assertEquals("għasfur", animals.get(9));
    }

    @Test
    public void aWordMadeFavouriteIsLoadedAsFavourite() {
        assertTrue(database.loadFavorites().isEmpty());
        // Called with "1" and 12; afterwards exactly one favourite loads, named ilma, so this call
        // must change what loadFavorites returns.
        database.setFavorite("1", 12);
        ArrayList<Contacts> favorites = database.loadFavorites();
        assertEquals(1, favorites.size());
        assertEquals("ilma", favorites.get(0).getName());
    }

    @Test
    public void searches() {
        // searchByName matches part of a name (attu inside qattus), and the English word comes
        // back through getEmail; searchByNameIgnoreCase needs the whole name in any case, so
        // QATTUS finds one row while qatt finds none.
        assertEquals(List.of("qattus"), names(database.searchByName("attu")));
        assertEquals("cat", database.searchByName("attu").get(0).getEmail());
        assertEquals(1, database.searchByNameIgnoreCase("QATTUS").size());
        assertTrue(database.searchByNameIgnoreCase("qatt").isEmpty());
        // searchByEmail matches part of the value (grand finds two rows, in this order), while
        // findByEmailExact needs the whole value, so do finds nothing although dog does.
        assertEquals(List.of("nanna", "nannu"), names(database.searchByEmail("grand")));
        assertEquals(List.of("kelb"), names(database.findByEmailExact("dog")));
        assertTrue(database.findByEmailExact("do").isEmpty());
    }

    @Test
    public void aSearchWithNoMatchIsEmpty() {
        // A search with no match gives an empty list rather than null, so callers can iterate the
        // result directly.
        assertTrue(database.searchByName("xyz").isEmpty());
        assertTrue(database.searchByEmail("xyz").isEmpty());
    }
}
