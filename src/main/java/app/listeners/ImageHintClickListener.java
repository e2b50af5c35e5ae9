/*
 * On a tap, hides the hint image without freeing its space, shows and plays the Lottie animation,
 * and schedules a RepeatItemRunnable. It then calls setFavorite with "1" for the contact id in the
 * local database and queues a saveFavorite request carrying the token, word, id and package name.
 * The reply goes to SecondActivity.SaveHistoryCountCallback, which receives the same database and
 * id. The local write happens right away, before any reply arrives.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.maltese.SecondActivity;

import kotlin.jvm.internal.Intrinsics;
import app.RepeatItemRunnable;

public final class ImageHintClickListener implements View.OnClickListener {
    public final LottieAnimationView lottieView;
    public final ImageView imageView;
    public final WordDatabase databaseAdapter;
    public final int contactId;
    public final ApiService historyService;
    public final SecondActivity activity;
    /**
     * Sent as text in the request, and String.valueOf turns a null word into the string "null"
     * rather than failing.
     */
    public final String word;

    public ImageHintClickListener(ImageView hintImage, LottieAnimationView lottieAnimationView, WordDatabase wordDatabase, int id, ApiService apiService, SecondActivity secondActivity, String wordText) {
        this.imageView = hintImage;
        this.lottieView = lottieAnimationView;
        this.databaseAdapter = wordDatabase;
        this.contactId = id;
        this.historyService = apiService;
        this.activity = secondActivity;
        this.word = wordText;
    }

    @Override
    public final void onClick(View view) {
        ImageView hintImage = imageView;
        LottieAnimationView lottieAnimationView = lottieView;
        WordDatabase wordDatabase = databaseAdapter;
        int id = contactId;
        ApiService apiService = historyService;
        SecondActivity secondActivity = activity;
        String wordText = word;
        // Throws before any view changes if the database or the activity is null.
        Intrinsics.checkNotNullParameter(wordDatabase, "$databaseAdapter");
        Intrinsics.checkNotNullParameter(secondActivity, "this$0");
        // The image keeps its layout space while the
        // animation plays in its place.
        hintImage.setVisibility(View.INVISIBLE);
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.playAnimation();
        // After 3000 ms, RepeatItemRunnable runs on the main thread with both views.
        new Handler(Looper.getMainLooper()).postDelayed(new RepeatItemRunnable(hintImage, 3, lottieAnimationView), 3000);
        // Written locally at once, so this value is already stored whatever the request later
        // returns.
        wordDatabase.setFavorite("1", id);
        // Throws if the activity's settings field is null, before the token is read and the
        // request is built. The token itself is read through PrefsHelper with the activity as
        // context.
        Intrinsics.checkNotNull(secondActivity.settings);
        // enqueue hands the call off without waiting, so onClick returns while the request is
        // still pending.
        apiService.saveFavorite(String.valueOf(PrefsHelper.getToken(secondActivity)), String.valueOf(wordText), String.valueOf(id), "com.velraRel.maltese").enqueue(new SecondActivity.SaveHistoryCountCallback(wordDatabase, id));
    }
}
