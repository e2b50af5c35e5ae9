package com.velraRel.maltese;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.listeners.TranslationApiBuilder;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Screens under test with a MockWebServer standing for the web service. */
public abstract class ServedTest {
    protected final MockWebServer server = new MockWebServer();
    private final String baseUrl = TranslationApiBuilder.BASE_URL;
    protected Context app;

    @Before
    public void startServer() throws Exception {
        AppHost.prepare();
        server.start();
        TranslationApiBuilder.BASE_URL = server.url("/").toString();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() throws Exception {
        TranslationApiBuilder.BASE_URL = baseUrl;
        server.shutdown();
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
