/*
 * Checks the first launch and the home screen under Robolectric. Without INTRO_ACTIVITY_KEY the
 * home hands over to the intro; once the intro button has run, it stays. The other cases cover the
 * bundled category list and what a card passes on, the search box, and the volume dialog. home()
 * stores the intro flag before opening the home and idles the main looper so its lists are bound.
 * Started intents are read through the application's shadow, so starts made by any activity show
 * up in one place.
 */
package com.velraRel.maltese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 4: first launch, the home screen and the volume dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Context app;

    @Before
    public void prepare() throws Exception {
        AppHost.prepare();
        app = RuntimeEnvironment.getApplication();
    }

    private ClassifiedWordsActivity home() {
        // commit rather than apply, so the flag is written before the home is built and reads it.
        app.getSharedPreferences("PREFS_FILE", 0).edit().putBoolean("INTRO_ACTIVITY_KEY", true).commit();
        ClassifiedWordsActivity home = Robolectric.buildActivity(ClassifiedWordsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Pops the next start recorded for the application, or null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheIntroWhoseButtonOpensTheHome() {
        ClassifiedWordsActivity first = Robolectric.buildActivity(ClassifiedWordsActivity.class).setup().get();
        // Without the intro flag the home starts the intro and finishes itself.
        assertEquals(IntroActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(first.isFinishing());

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.buyBtn).performClick();
        assertEquals(ClassifiedWordsActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A second launch no longer goes to the intro, so the intro button must have stored the
        // flag.
        Robolectric.buildActivity(ClassifiedWordsActivity.class).setup();
        assertNull(nextStarted());
    }

    @Test
    public void theHomeListsTheBundledCategories() {
        RecyclerView list = home().findViewById(R.id.categoryRecyclerView);
        // Six categories ship with the app; position 2 shows the Maltese name and, in item_email,
        // the English one.
        assertEquals(6, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder animals = list.findViewHolderForAdapterPosition(2);
        assertEquals("Annimali", ((TextView) animals.itemView.findViewById(R.id.item_name)).getText().toString());
        assertEquals("Animals", ((TextView) animals.itemView.findViewById(R.id.item_email)).getText().toString());
    }

    @Test
    public void aCategoryCardStartsItsWordsScreen() {
        RecyclerView list = home().findViewById(R.id.categoryRecyclerView);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.layouti).performClick();
        Intent intent = nextStarted();
        assertEquals(ClassifiedWordsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("id", 0));
        assertEquals("Annimali", intent.getStringExtra("category"));
        // Each card passes three recording names, one per accent, told apart by their _us, _au and
        // _uk endings.
        assertTrue(intent.getStringExtra("Us").endsWith("_us"));
        assertTrue(intent.getStringExtra("Au").endsWith("_au"));
        assertTrue(intent.getStringExtra("Uk").endsWith("_uk"));
        // The tapped card's adapter position, not its category id, is stored.
        assertEquals(2, app.getSharedPreferences("PREFS_FILE", 0).getInt("CATEGORY_POS_KEY", 0));
    }

    @Test
    public void anEmptySearchDoesNothingAndAWordStartsTheSearch() {
        ClassifiedWordsActivity home = home();
        EditText search = home.findViewById(R.id.editTextSearch);
        // With the box empty, the icon starts nothing.
        home.findViewById(R.id.searchIcon).performClick();
        assertNull(nextStarted());

        search.setText("kelb");
        search.requestFocus();
        // Focus is set both on the view and in the shadow, so the activity sees the field as
        // focused when the icon is tapped.
        shadowOf(home).setCurrentFocus(search);
        home.findViewById(R.id.searchIcon).performClick();
        Intent intent = nextStarted();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // The typed text is passed on unchanged in the "search" extra.
        assertEquals("kelb", intent.getStringExtra("search"));
    }

    @Test
    public void theVolumeSliderSetsTheMusicVolume() {
        ClassifiedWordsActivity home = home();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Starts from a known volume of 2 so the slider's initial progress can be checked.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        home.findViewById(R.id.floatingActionButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog fragment is the only fragment of the home, found after idling lets the
        // transaction run.
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().getFragments().get(0);
        SeekBar slider = dialog.requireView().findViewById(R.id.volumeSlider);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), slider.getMax());
        assertEquals(2, slider.getProgress());
        // Moving the slider sets the music stream volume to its progress.
        slider.setProgress(5);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
