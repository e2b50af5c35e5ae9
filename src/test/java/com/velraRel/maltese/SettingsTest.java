package com.velraRel.maltese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.SetupHelper;
import app.listeners.PrefsHelper;
import app.listeners.WordDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Issue 8: the settings screen (pronunciation, background colour, log out, back) and About. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Context app;
    private SharedPreferences prefs;

    @Before
    public void prepare() throws Exception {
        AppHost.prepare();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("PREFS_FILE", 0);
        prefs.edit().putBoolean("INTRO_ACTIVITY_KEY", true).commit();
    }

    private SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void theChosenPronunciationIsStoredShownAndPlayedOnTheNextWord() {
        settings().findViewById(R.id.ausRadio).performClick();
        assertEquals(2, PrefsHelper.getPronunciation(app));
        assertTrue(((RadioButton) settings().findViewById(R.id.ausRadio)).isChecked());

        SetupHelper.setup(app);
        Contacts word = new WordDatabase(app).loadContactsByCategory(3).get(0);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Intent intent = new Intent(app, SecondActivity.class).putExtra("desc", word.getDecen())
                .putExtra("US_Audio", word.getAuto()).putExtra("AUS_Audio", word.getAuto2())
                .putExtra("BR_Audio", word.getAuto3());
        Robolectric.buildActivity(SecondActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        List<DataSource> played = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) {
                played.add(player.getDataSource());
            }
        }
        assertEquals(List.of(DataSource.toDataSource(app, Uri.parse(word.getAuto2()))), played);
    }

    @Test
    public void aConfirmedColourIsStoredAndShownOnTheHomeWhenItReturns() {
        ActivityController<ClassifiedWordsActivity> home = Robolectric.buildActivity(ClassifiedWordsActivity.class).setup();
        home.pause().stop();
        SettingsActivity settings = settings();
        settings.findViewById(R.id.colorButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.color_swatch).performClick();
        int preview = background(settings.findViewById(R.id.constraintLayout));
        assertNotEquals(0, preview);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(preview, PrefsHelper.getColor(app));
        home.restart().resume();
        assertEquals(preview, background(home.get().findViewById(R.id.constraintLayout)));
    }

    @Test
    public void logOutClearsTheTokenAndTheSignedInState() {
        PrefsHelper.setToken(app, "token-1");
        PrefsHelper.setLogged(app, true);
        settings().findViewById(R.id.logoutButton).performClick();
        assertEquals("", PrefsHelper.getToken(app));
        assertFalse(PrefsHelper.isLogged(app));
        assertEquals("Logout was successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensTheAllWordsScreen() {
        SettingsActivity settings = settings();
        settings.findViewById(R.id.backSettings).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutOpensTheAboutScreenWithTheVersion() {
        SettingsActivity settings = settings();
        settings.findViewById(R.id.aboutButton).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("Version 1.0", ((TextView) screen.findViewById(R.id.appVersion)).getText().toString());
    }
}
