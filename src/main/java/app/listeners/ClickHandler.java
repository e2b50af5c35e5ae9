/*
 * Handles taps for several screens through one listener chosen by an int. Three types take the
 * text from a search field and open the search screen with it, one opens a screen for a tapped
 * category and stores its position, and every other type plays a word's pronunciation under an
 * animation. The three Object fields carry different values for each type, and onClick casts them
 * back. A mismatch between type and field contents fails with a ClassCastException at click time.
 * Nothing changes after construction, so one instance always performs the same action.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.maltese.Category;
import com.velraRel.maltese.ClassifiedWordsActivity;
import com.velraRel.maltese.ClassifiedWordsDetailActivity;
import com.velraRel.maltese.FavoriteActivity;
import com.velraRel.maltese.HistoryActivity;
import com.velraRel.maltese.SearchActivity;
import com.velraRel.maltese.SecondActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import media.MediaPlayerFactory;

public final class ClickHandler implements View.OnClickListener {

    // Selects which click action this listener performs.
    public final int type;

    /**
     * Untyped slots cast in onClick by type: for types 0, 2 and 3 they hold the EditText, the
     * activity and the InputMethodManager; for type 1 the view holder, the adapter and the
     * Category; otherwise the ImageView, the LottieAnimationView and the SecondActivity.
     */
    public final Object first;
    public final Object second;

    public final Object third;

    /**
     * The caller must pass objects matching the casts for the chosen type. Any type outside 0 to
     * 3, such as 7 or -1, reaches the default branch.
     */
    public ClickHandler(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                EditText editText = (EditText) this.first;
                ClassifiedWordsActivity classifiedWordsActivity = (ClassifiedWordsActivity) this.second;
                InputMethodManager inputMethodManager = (InputMethodManager) this.third;
                // Throws if the activity or the manager is null; the EditText is not checked but
                // is dereferenced just below.
                Intrinsics.checkNotNullParameter(classifiedWordsActivity, "this$0");
                Intrinsics.checkNotNullParameter(inputMethodManager, "$inputMethodManager");
                // The length is measured before trimming, so a field holding only "  " passes and
                // sends "" as the query.
                if (editText.getText().toString().length() > 0) {
                    Intent intent = new Intent(classifiedWordsActivity, SearchActivity.class);
                    // Only the trimmed text goes in the extra, e.g. " hello " becomes "hello".
                    String query = StringsKt.trim(editText.getText().toString()).toString();
                    intent.putExtra("search", query);
                    classifiedWordsActivity.startActivity(intent);
                    View currentFocus = classifiedWordsActivity.getCurrentFocus();
                    // Throws when no view has focus, after the search screen has already been
                    // started, so the field is then left uncleared.
                    Intrinsics.checkNotNull(currentFocus);
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    // The query was already copied into the intent, so clearing the field here
                    // does not change what the search screen receives.
                    editText.getText().clear();
                    return;
                }
                // Empty field: no screen, no keyboard change, no clearing.
                return;
            case 1:
                CategoryAdapter.CategoryViewHolder categoryViewHolder = (CategoryAdapter.CategoryViewHolder) this.first;
                CategoryAdapter categoryAdapter = (CategoryAdapter) this.second;
                Category category = (Category) this.third;
                Intrinsics.checkNotNullParameter(categoryViewHolder, "$holder");
                Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(category, "$category");
                // getAdapterPosition() of 0 opens favorites and 1 opens history. Any other value opens the detail
                // screen with the category's id, name and three audio fields.
                if (categoryViewHolder.getAdapterPosition() == 0) {
                    categoryAdapter.context.startActivity(new Intent(categoryAdapter.context, FavoriteActivity.class));
                } else if (categoryViewHolder.getAdapterPosition() == 1) {
                    categoryAdapter.context.startActivity(new Intent(categoryAdapter.context, HistoryActivity.class));
                } else {
                    Intent detailIntent = new Intent(categoryAdapter.context, ClassifiedWordsDetailActivity.class);
                    detailIntent.putExtra("id", category.getId());
                    detailIntent.putExtra("category", category.getName());
                    detailIntent.putExtra("Us", category.getUsAudio());
                    detailIntent.putExtra("Au", category.getAuAudio());
                    detailIntent.putExtra("Uk", category.getUkAudio());
                    categoryAdapter.context.startActivity(detailIntent);
                }
                // The same getAdapterPosition() value is stored under CATEGORY_POS_KEY in PREFS_FILE, the mode being
                // private, after the screen is launched. apply() writes to disk asynchronously.
                PrefsHelper prefsHelper = categoryAdapter.prefsHelper;
                Context context = categoryAdapter.context;
                int adapterPosition = categoryViewHolder.getAdapterPosition();
                // Its only effect is a NullPointerException if the adapter has no PrefsHelper; the
                // preference is written through the context below.
                prefsHelper.getClass();
                Intrinsics.checkNotNullParameter(context, "context");
                SharedPreferences.Editor positionEditor = context.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit();
                positionEditor.putInt("CATEGORY_POS_KEY", adapterPosition);
                positionEditor.apply();
                return;
            case 2:
                // Same steps as type 0, but launched from the history screen.
                EditText historyEditText = (EditText) this.first;
                HistoryActivity historyActivity = (HistoryActivity) this.second;
                InputMethodManager historyInputMethodManager = (InputMethodManager) this.third;
                Intrinsics.checkNotNullParameter(historyActivity, "this$0");
                Intrinsics.checkNotNullParameter(historyInputMethodManager, "$inputMethodManager");
                if (historyEditText.getText().toString().length() > 0) {
                    Intent historySearchIntent = new Intent(historyActivity, SearchActivity.class);
                    String historyQuery = StringsKt.trim(historyEditText.getText().toString()).toString();
                    historySearchIntent.putExtra("search", historyQuery);
                    historyActivity.startActivity(historySearchIntent);
                    View historyFocus = historyActivity.getCurrentFocus();
                    Intrinsics.checkNotNull(historyFocus);
                    historyInputMethodManager.hideSoftInputFromWindow(historyFocus.getWindowToken(), 0);
                    historyEditText.getText().clear();
                    return;
                }
                return;
            case 3:
                // Same steps as type 0, except that the current search screen finishes after
                // launching the new one, so the new results replace it.
                EditText searchEditText = (EditText) this.first;
                SearchActivity searchActivity = (SearchActivity) this.second;
                InputMethodManager searchInputMethodManager = (InputMethodManager) this.third;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                Intrinsics.checkNotNullParameter(searchInputMethodManager, "$inputMethodManager");
                if (searchEditText.getText().toString().length() > 0) {
                    Intent newSearchIntent = new Intent(searchActivity, SearchActivity.class);
                    String searchQuery = StringsKt.trim(searchEditText.getText().toString()).toString();
                    newSearchIntent.putExtra("search", searchQuery);
                    searchActivity.startActivity(newSearchIntent);
                    View searchFocus = searchActivity.getCurrentFocus();
                    Intrinsics.checkNotNull(searchFocus);
                    searchInputMethodManager.hideSoftInputFromWindow(searchFocus.getWindowToken(), 0);
                    searchEditText.getText().clear();
                    // Runs only for a non-empty field. An empty field leaves this screen open and
                    // unchanged.
                    searchActivity.finish();
                    return;
                }
                return;
            default:
                ImageView imageView = (ImageView) this.first;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) this.second;
                SecondActivity secondActivity = (SecondActivity) this.third;
                Intrinsics.checkNotNullParameter(secondActivity, "this$0");
                // The image keeps its layout space
                // while the animation shows in its place.
                imageView.setVisibility(View.INVISIBLE);
                lottieAnimationView.setVisibility(View.VISIBLE);
                lottieAnimationView.playAnimation();
                // Posts RevealRunnable with the same two views to the main thread 2400 ms after
                // the click, whether or not the audio loads.
                new Handler(Looper.getMainLooper()).postDelayed(new RevealRunnable(imageView, lottieAnimationView, 1), 2400L);
                // Throws if the activity's settings object is null, although the pronunciation
                // value is read through the activity itself.
                Intrinsics.checkNotNull(secondActivity.settings);
                MediaPlayer.OnPreparedListener preparedListener = null;
                // The stored pronunciation picks the audio: 1 uses usAudioUrl, 2 uses ausAudioUrl,
                // and any other value, e.g. 0 or 3, uses brAudioUrl.
                if (PrefsHelper.getPronunciation(secondActivity) != 1) {
                    Intrinsics.checkNotNull(secondActivity.settings);
                    if (PrefsHelper.getPronunciation(secondActivity) != 2) {
                        // Concatenating with "" turns a null URL field into the text "null"
                        // instead of passing null to Uri.parse.
                        Uri audioUri = Uri.parse("" + secondActivity.brAudioUrl);
                        MediaPlayer mediaPlayer = MediaPlayerFactory.create(AudioManager.STREAM_MUSIC);
                        // Failures in setDataSource or prepareAsync release the player. The click
                        // then returns with the animation already running.
                        try {
                            mediaPlayer.setDataSource(secondActivity, audioUri);
                            // prepareAsync returns before loading finishes. The prepared callback
                            // then goes to the listener set on the next line.
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(19, mediaPlayer));
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Only the failure path releases the player here. On success the
                            // player stays with its prepared listener.
                            mediaPlayer.release();
                            return;
                        }
                    } else {
                        Uri audioUri = Uri.parse("" + secondActivity.ausAudioUrl);
                        MediaPlayer mediaPlayer = MediaPlayerFactory.create(AudioManager.STREAM_MUSIC);
                        try {
                            mediaPlayer.setDataSource(secondActivity, audioUri);
                            mediaPlayer.prepareAsync();
                            preparedListener = new StartOnPreparedListener(18, mediaPlayer);
                            mediaPlayer.setOnPreparedListener(preparedListener);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            mediaPlayer.release();
                            return;
                        }
                    }
                } else {
                    // Same steps as the other two branches, with the US audio URL and its own
                    // listener class.
                    Uri audioUri = Uri.parse("" + secondActivity.usAudioUrl);
                    MediaPlayer mediaPlayer = MediaPlayerFactory.create(AudioManager.STREAM_MUSIC);
                    try {
                        mediaPlayer.setDataSource(secondActivity, audioUri);
                        mediaPlayer.prepareAsync();
                        preparedListener = new MediaStartListener(mediaPlayer, 18);
                        mediaPlayer.setOnPreparedListener(preparedListener);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        mediaPlayer.release();
                        return;
                    }
                }
        }
    }
}
