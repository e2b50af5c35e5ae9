package com.velraRel.maltese;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.listeners.TranslationApiBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Screens under test with a MockWebServer standing for the web service. */
public abstract class ServedTest {
    protected final MockWebServer server = new MockWebServer();
    private final String baseUrl = TranslationApiBuilder.BASE_URL;
    protected Context app;
    // Players are made on the main thread and on the app's play threads.
    protected final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        AppHost.prepare();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        server.start();
        TranslationApiBuilder.BASE_URL = server.url("/").toString();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() throws Exception {
        TranslationApiBuilder.BASE_URL = baseUrl;
        server.shutdown();
    }

    /** The recordings that are playing. */
    protected List<String> playing() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> sources = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) {
                sources.add(String.valueOf((Object) ReflectionHelpers.getField(player.getDataSource(), "dataSource")));
            }
        }
        return sources;
    }

    /** Runs the main looper, letting the server's answers arrive, until done (5 s at most). */
    protected void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
