/*
 * Runs the same steps as ImageHintClickListener but with different values. On a tap it hides the
 * hint image, plays the Lottie animation, and posts a RevealRunnable with both views and 0 to the
 * main thread for 3000 ms later. It then calls setFavorite with "0" for the contact id and queues
 * a saveFavorite request, whose reply goes to SecondActivity.SaveHistoryIndexCallback along with
 * the same database and id.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.maltese.SecondActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LottieHintClickListener implements View.OnClickListener {
    public final LottieAnimationView lottieView;
    public final ImageView imageView;
    public final WordDatabase databaseAdapter;
    public final int contactId;
    public final ApiService historyService;
    public final SecondActivity activity;
    public final String word;

    public LottieHintClickListener(ImageView hintImage, LottieAnimationView lottieAnimationView, WordDatabase wordDatabase, int id, ApiService apiService, SecondActivity secondActivity, String wordText) {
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
        Intrinsics.checkNotNullParameter(wordDatabase, "$databaseAdapter");
        // Throws before any view changes if the database or the activity is null.
        Intrinsics.checkNotNullParameter(secondActivity, "this$0");
        // The image keeps its space while the animation
        // plays.
        hintImage.setVisibility(View.INVISIBLE);
        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.playAnimation();
        // Posted on the main looper, so the runnable may touch both views when it runs.
        new Handler(Looper.getMainLooper()).postDelayed(new RevealRunnable(hintImage, lottieAnimationView, 0), 3000);
        // The local value changes at once, before the server replies.
        wordDatabase.setFavorite("0", id);
        // Throws if settings is null, before any request is built.
        Intrinsics.checkNotNull(secondActivity.settings);
        // Token, word and id all travel as strings, and String.valueOf turns a null word into the
        // text "null".
        apiService.saveFavorite(String.valueOf(PrefsHelper.getToken(secondActivity)), String.valueOf(wordText), String.valueOf(id), "com.velraRel.maltese").enqueue(new SecondActivity.SaveHistoryIndexCallback(wordDatabase, id));
    }
}
