/*
 * Plays a list of Contacts entries one after another on the calling thread, or, for one kind,
 * flips an AtomicBoolean and swaps an animation back to an image. Each playback loop sets its
 * adapter's flag true, then for every item checks that flag, posts a scroll task to the main
 * looper, advances the shared counter, points a fresh MediaPlayer at the item's Uri and waits
 * three seconds before releasing it. The flag and counter live outside this object, so clearing
 * the flag ends the loop at the next item.
 */
package app.listeners;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One Runnable type for several jobs. kind picks the body that runs, and what target, argument and
 * extra must hold depends on it.
 */
public final class PlaybackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    /**
     * Arguments come as target, argument, extra, then kind; nothing is checked here, so a wrong
     * type only fails as a ClassCastException when run casts it.
     */
    public PlaybackRunnable(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Kind 2 is the only body that plays nothing; any value other than 0, 1 and 2, negatives
        // included, takes the default branch.
        switch (this.kind) {
            case 0:
                CategoryContactsAdapter categoryAdapter = (CategoryContactsAdapter) this.target;
                List categoryList = (List) this.argument;
                AtomicInteger categoryIndex = (AtomicInteger) this.extra;
                Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(categoryList, "$newList");
                Intrinsics.checkNotNullParameter(categoryIndex, "$itemIndex");
                // Set before the loop so the check at the top of the first item passes. run never
                // clears it, so it stays true after the last item, and an empty list returns at
                // once with it still true.
                categoryAdapter.playing = true;
                for (Contacts contact : (List<Contacts>) categoryList) {
                    MediaPlayer mp = new MediaPlayer();
                    try {
                        // The flag is polled only at the start of each item, so a stop takes
                        // effect once the current item's three-second wait has ended, not during
                        // it.
                        if (!categoryAdapter.playing) {
                            mp.pause();
                            mp.release();
                            ImageView playButton = categoryAdapter.playButton;
                            Context context = categoryAdapter.context;
                            // Views are touched on the main thread only.
                            playButton.post(() -> {
                                playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The task gets the live counter, not a snapshot, so what it reads depends on
                    // when it runs relative to the increment on the next line.
                    new Handler(Looper.getMainLooper()).post(new DelayedScrollTask(categoryAdapter, categoryIndex, 0));
                    categoryIndex.getAndIncrement();
                    // StringBuilder.append writes a null getAuto() as the text "null", so
                    // Uri.parse always receives a string.
                    StringBuilder sb = new StringBuilder();
                    sb.append(contact.getAuto());
                    Uri uri = Uri.parse(sb.toString());
                    // STREAM_MUSIC is the stream that VolumeSeekListener
                    // adjusts.
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // prepareAsync returns at once, and the listener set just before it is what
                    // reacts when the source is ready; the sleep holds this item's three-second
                    // slot. If setDataSource or prepareAsync throws, the sleep is skipped and the
                    // loop moves straight on. An interrupt during the sleep is only printed, so it
                    // does not end the loop.
                    try {
                        mp.setDataSource(categoryAdapter.context, uri);
                        mp.setOnPreparedListener(new MediaStartListener(mp, 2));
                        mp.prepareAsync();
                        Thread.sleep(3000);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // Its slot over, the item's player is released.
                    mp.release();
                }
                return;
            // Same loop for ContactsAdapter, using its isPlaying flag and getAuto().
            case 1:
                ContactsAdapter favoriteAdapter = (ContactsAdapter) this.target;
                List favoriteList = (List) this.argument;
                AtomicInteger favoriteIndex = (AtomicInteger) this.extra;
                Intrinsics.checkNotNullParameter(favoriteAdapter, "this$0");
                Intrinsics.checkNotNullParameter(favoriteList, "$newList");
                Intrinsics.checkNotNullParameter(favoriteIndex, "$itemIndex");
                favoriteAdapter.isPlaying = true;
                for (Contacts contact : (List<Contacts>) favoriteList) {
                    MediaPlayer mp2 = new MediaPlayer();
                    try {
                        if (!favoriteAdapter.isPlaying) {
                            mp2.pause();
                            mp2.release();
                            ImageView playButton = favoriteAdapter.playButton;
                            Context context = favoriteAdapter.context;
                            playButton.post(() -> {
                                playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new Handler(Looper.getMainLooper()).post(new app.RepeatItemRunnable(favoriteAdapter, 2, favoriteIndex));
                    favoriteIndex.getAndIncrement();
                    StringBuilder sb = new StringBuilder();
                    sb.append(contact.getAuto());
                    Uri uri = Uri.parse(sb.toString());
                    mp2.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        mp2.setDataSource(favoriteAdapter.context, uri);
                        // Each loop gives its prepared listener a fixed literal constant; it is
                        // not derived from kind.
                        mp2.setOnPreparedListener(new MediaStartListener(mp2, 9));
                        mp2.prepareAsync();
                        Thread.sleep(3000);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    mp2.release();
                }
                return;
            case 2:
                // Kind 2 reads the three slots as an AtomicBoolean, an ImageView and a
                // LottieAnimationView. Only the flag is null-checked, so a null view fails on its
                // first call instead.
                AtomicBoolean checked = (AtomicBoolean) this.target;
                ImageView image = (ImageView) this.argument;
                LottieAnimationView animation = (LottieAnimationView) this.extra;
                Intrinsics.checkNotNullParameter(checked, "$checked");
                checked.set(false);
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the image shows again while the
                // animation hides but keeps its layout space; the flag has already gone false.
                image.setVisibility(0);
                animation.setVisibility(4);
                return;
            // Same loop for SimpleContactsAdapter. It plays getAuto2() instead of getAuto().
            default:
                // This loop posts an ItemCounterTask, which scrolls to the counter minus one, and
                // builds its StartOnPreparedListener with the constant first and the player
                // second.
                SimpleContactsAdapter searchAdapter = (SimpleContactsAdapter) this.target;
                List searchList = (List) this.argument;
                AtomicInteger searchIndex = (AtomicInteger) this.extra;
                Intrinsics.checkNotNullParameter(searchAdapter, "this$0");
                Intrinsics.checkNotNullParameter(searchList, "$newList");
                Intrinsics.checkNotNullParameter(searchIndex, "$itemIndex");
                searchAdapter.isPlaying = true;
                for (Contacts contact : (List<Contacts>) searchList) {
                    MediaPlayer mp3 = new MediaPlayer();
                    try {
                        if (!searchAdapter.isPlaying) {
                            mp3.pause();
                            mp3.release();
                            ImageView playButton = searchAdapter.playButton;
                            Context context = searchAdapter.context;
                            playButton.post(() -> {
                                playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    new Handler(Looper.getMainLooper()).post(new ItemCounterTask(searchAdapter, searchIndex, 0));
                    searchIndex.getAndIncrement();
                    StringBuilder sb = new StringBuilder();
                    sb.append(contact.getAuto2());
                    Uri uri = Uri.parse(sb.toString());
                    mp3.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        mp3.setDataSource(searchAdapter.context, uri);
                        mp3.setOnPreparedListener(new StartOnPreparedListener(16, mp3));
                        mp3.prepareAsync();
                        Thread.sleep(3000);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    mp3.release();
                }
                return;
        }
    }
}
