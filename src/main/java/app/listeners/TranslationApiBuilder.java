/*
 * Each build call makes a new Retrofit from BASE_URL as it stands at that moment, so changing the
 * static field affects only later builds. Retrofit requires the base URL to end in a slash.
 */
package app.listeners;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit that serves ApiService, with Gson for the JSON bodies. BASE_URL is the one
 * setting for the web service's address; it points at the stand-in of stubs/ on this machine.
 */
public final class TranslationApiBuilder {
    public static String BASE_URL = "http://127.0.0.1:8765/";

    public final Retrofit build() {
        return new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
    }
}
