/*
 * Keeps the app's small persistent values in one SharedPreferences file, PREFS_FILE, opened in
 * mode 0 (private to the app): screen state, pronunciation choice, auth token, colour, quiz
 * counters and the login flag. Each method opens the file by name and works on one key, so methods
 * that use the same key string share a value. Setters use apply(), which updates the in-memory
 * copy at once and writes to disk in the background, so a read right after a write already sees
 * the new value. A missing key yields the default given in that getter.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import com.velraRel.maltese.SettingsActivity;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static methods only; callers pass any Context, since each call looks up the file itself.
 */
public final class PrefsHelper {

    // ── State ─────────────────────────────────────────────────────────────────
    public static void setState(AppCompatActivity activity, int position) {
        // Stores the position under STATE_KEY; this class defines no getter for it.
        activity.getSharedPreferences("PREFS_FILE", 0).edit().putInt("STATE_KEY", position).apply();
    }

    // ── Pronunciation ────────────────────────────────────────────────────────────
    public static int getPronunciation(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Defaults to 1, not 0, when no choice has been saved, unlike the other integer getters
        // here.
        return context.getSharedPreferences("PREFS_FILE", 0).getInt("PRONUNCIATION_KEY", 1);
    }
    public static void setPronunciation(SettingsActivity activity, int pronunciation) {
        activity.getSharedPreferences("PREFS_FILE", 0).edit().putInt("PRONUNCIATION_KEY", pronunciation).apply();
    }

    // ── Authentication Token ──────────────────────────────────────────────────
    public static String getToken(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // SwipeDeleteCallback sends this value as the Authorization header; when no token has been
        // saved the given default comes back.
        return context.getSharedPreferences("PREFS_FILE", 0).getString("TOKEN_KEY", "");
    }
    public static void setToken(Context context, String token) {
        context.getSharedPreferences("PREFS_FILE", 0).edit().putString("TOKEN_KEY", token).apply();
    }

    // ── Color ─────────────────────────────────────────────────────────────────
    public static int getColor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns 0 until setColor has stored a value.
        return context.getSharedPreferences("PREFS_FILE", 0).getInt("COLOR_KEY", 0);
    }
    public static void setColor(Context context, int color) {
        context.getSharedPreferences("PREFS_FILE", 0).edit().putInt("COLOR_KEY", color).apply();
    }

    // ── Correct Answer ────────────────────────────────────────────────────────
    public static int getCorrectAnswer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context.getSharedPreferences("PREFS_FILE", 0).getInt("CORRECT_ANSWER_KEY", 0);
    }
    public static void setCorrectAnswer(Context context, int count) {
        Intrinsics.checkNotNullParameter(context, "context");
        context.getSharedPreferences("PREFS_FILE", 0).edit().putInt("CORRECT_ANSWER_KEY", count).apply();
    }

    // ── Wrong Answer ──────────────────────────────────────────────────────────
    public static void setWrongAnswerTemporary(Context context, int count) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The temporary counters live under their own keys, so writing them leaves
        // CORRECT_ANSWER_KEY and WRONG_ANSWER_KEY untouched.
        context.getSharedPreferences("PREFS_FILE", 0).edit().putInt("WRONG_ANSWER_TEMPORARY_KEY", count).apply();
    }

    public static int getCorrectAnswerTemporary(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = context.getSharedPreferences("PREFS_FILE", 0);
        // getInt throws ClassCastException if this key holds a value of another type.
        return prefs.getInt("CORRECT_ANSWER_TEMPORARY_KEY", 0);
    }

    public static void setCorrectAnswerTemporary(Context context, int count) {
        Intrinsics.checkNotNullParameter(context, "context");
        context.getSharedPreferences("PREFS_FILE", 0).edit().putInt("CORRECT_ANSWER_TEMPORARY_KEY", count).apply();
    }

    public static int getWrongAnswerTemporary(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = context.getSharedPreferences("PREFS_FILE", 0);
        return prefs.getInt("WRONG_ANSWER_TEMPORARY_KEY", 0);
    }

    public static int getWrongAnswer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences prefs = context.getSharedPreferences("PREFS_FILE", 0);
        return prefs.getInt("WRONG_ANSWER_KEY", 0);
    }
    public static void setWrongAnswer(Context context, int count) {
        Intrinsics.checkNotNullParameter(context, "context");
        context.getSharedPreferences("PREFS_FILE", 0).edit().putInt("WRONG_ANSWER_KEY", count).apply();
    }

    // ── Total ─────────────────────────────────────────────────────────────────
    public static int getTotal(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // TOTAL_KEY holds whatever setTotal last wrote; nothing here keeps it equal to the sum of
        // the answer counters.
        return context.getSharedPreferences("PREFS_FILE", 0).getInt("TOTAL_KEY", 0);
    }
    public static void setTotal(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, "context");
        context.getSharedPreferences("PREFS_FILE", 0).edit().putInt("TOTAL_KEY", i).apply();
    }

    // ── Login State ───────────────────────────────────────────────────────────
    public static boolean isLogged(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Reads false until the sign-in stores LOGGED_KEY.
        return context.getSharedPreferences("PREFS_FILE", 0).getBoolean("LOGGED_KEY", false);
    }
    public static void setLogged(Context context, boolean logged) {
        // Written with apply(), so isLogged sees the new flag at once, even before the disk write
        // finishes.
        context.getSharedPreferences("PREFS_FILE", 0).edit().putBoolean("LOGGED_KEY", logged).apply();
    }
}
