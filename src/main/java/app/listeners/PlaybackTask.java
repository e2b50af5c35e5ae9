/*
 * Plays a Contacts list item by item for kinds 0, 1 and 3, each through a different adapter, while
 * kind 2 resets an AtomicBoolean and swaps an animation back to an image. Each loop sets its
 * adapter's flag. Then, for every item, it checks the flag, posts a UI task to the main looper,
 * bumps the shared counter, prepares a new MediaPlayer for the item's Uri, and blocks three
 * seconds before releasing it. The counter and flag belong to the adapter, so whoever clears the
 * flag ends the loop.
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
 * Runnable shared by several jobs. kind picks the body and sets what types target, argument and extra
 * must hold.
 */
public final class PlaybackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    /**
     * Blocks the calling thread about three seconds per list item. The playback loops reach views
     * only through post calls, while kind 2 sets visibility directly.
     */
    @Override
    public void run() {
        // There is no default branch, so a kind other than 0, 1, 2 or 3 returns without doing
        // anything.
        switch(kind){
            case 0:
                CategoryContactsAdapter categoryAdapter = (CategoryContactsAdapter) this.target;
                List categoryList = (List) this.argument;
                AtomicInteger categoryIndex = (AtomicInteger) this.extra;
                Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(categoryList, "$newList");
                Intrinsics.checkNotNullParameter(categoryIndex, "$itemIndex");
                // Set true before the loop so the per-item check passes; the loop never resets it,
                // and an empty list returns with it still true.
                categoryAdapter.playing = true;
                for (Contacts contact : (List<Contacts>) categoryList) {
                    MediaPlayer mp = new MediaPlayer();
                    try {
                        // Checked only at the start of each item, so clearing the flag stops
                        // playback after the current three-second slot. On stop, the fresh player
                        // is released and the button icon is reset through post.
                        if (!categoryAdapter.playing) {
                            mp.pause();
                            mp.release();
                            ImageView playButton = categoryAdapter.playButton;
                            Context context = categoryAdapter.context;
                            playButton.post(() -> {
                                playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Passes kind 1 to DelayedScrollTask, with the live counter that is
                    // incremented on the next line.
                    new Handler(Looper.getMainLooper()).post(new DelayedScrollTask(categoryAdapter, categoryIndex, 1));
                    categoryIndex.getAndIncrement();
                    // StringBuilder.append writes a null getAuto3() as the text "null", so
                    // Uri.parse always gets a string.
                    StringBuilder sb = new StringBuilder();
                    sb.append(contact.getAuto3());
                    Uri uri = Uri.parse(sb.toString());
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // If setDataSource or prepareAsync throws, the catch also skips the sleep, so
                    // a failing item is passed over at once. An interrupt during the sleep is only
                    // printed, and the loop goes on to the next item.
                    try {
                        mp.setDataSource(categoryAdapter.context, uri);
                        mp.setOnPreparedListener(new StartOnPreparedListener(5, mp));
                        mp.prepareAsync();
                        Thread.sleep(3000);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // Released after the wait whether or not playback started, so a clip longer
                    // than three seconds is cut off; each item gets its own new player.
                    mp.release();
                }
                return;
            // Same sequence for ContactsListAdapter, driven by its playing flag and playing getAuto().
            case 1:
                ContactsListAdapter mainAdapter = (ContactsListAdapter) this.target;
                List mainList = (List) this.argument;
                AtomicInteger mainIndex = (AtomicInteger) this.extra;
                Intrinsics.checkNotNullParameter(mainAdapter, "this$0");
                Intrinsics.checkNotNullParameter(mainList, "$newList");
                Intrinsics.checkNotNullParameter(mainIndex, "$itemIndex");
                mainAdapter.playing = true;
                for (Contacts contact : (List<Contacts>) mainList) {
                    MediaPlayer mp2 = new MediaPlayer();
                    try {
                        if (!mainAdapter.playing) {
                            mp2.pause();
                            mp2.release();
                            ImageView playButton = mainAdapter.playButton;
                            Context context = mainAdapter.context;
                            playButton.post(() -> {
                                playButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // These items post a MediaRunnable and use a PlayerPreparedListener; the
                    // numbers passed to both are fixed literals, not derived from kind.
                    new Handler(Looper.getMainLooper()).post(new MediaRunnable(mainAdapter, mainIndex, 1));
                    mainIndex.getAndIncrement();
                    StringBuilder sb = new StringBuilder();
                    sb.append(contact.getAuto());
                    Uri uri = Uri.parse(sb.toString());
                    mp2.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        mp2.setDataSource(mainAdapter.context, uri);
                        mp2.setOnPreparedListener(new PlayerPreparedListener(6, mp2));
                        mp2.prepareAsync();
                        Thread.sleep(3000);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    mp2.release();
                }
                return;
            case 2:
                // Kind 2 reads the slots as flag, image and animation; only the flag is
                // null-checked before use.
                AtomicBoolean checked = (AtomicBoolean) this.target;
                ImageView image = (ImageView) this.argument;
                LottieAnimationView animation = (LottieAnimationView) this.extra;
                Intrinsics.checkNotNullParameter(checked, "$checked");
                checked.set(false);
                // 0 is View.VISIBLE and 4 is View.INVISIBLE: the image returns and the animation
                // hides but keeps its space.
                image.setVisibility(0);
                animation.setVisibility(4);
                return;
            // Same sequence for ContactsAdapter, playing getAuto3().
            case 3:
                ContactsAdapter favoriteAdapter = (ContactsAdapter) this.target;
                List favoriteList = (List) this.argument;
                AtomicInteger favoriteIndex = (AtomicInteger) this.extra;
                Intrinsics.checkNotNullParameter(favoriteAdapter, "this$0");
                Intrinsics.checkNotNullParameter(favoriteList, "$newList");
                Intrinsics.checkNotNullParameter(favoriteIndex, "$itemIndex");
                // This loop reads and writes isPlaying, not playing, so clearing that field is
                // what stops it.
                favoriteAdapter.isPlaying = true;
                for (Contacts contact : (List<Contacts>) favoriteList) {
                    MediaPlayer mp3 = new MediaPlayer();
                    try {
                        if (!favoriteAdapter.isPlaying) {
                            mp3.pause();
                            mp3.release();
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
                    sb.append(contact.getAuto3());
                    Uri uri = Uri.parse(sb.toString());
                    mp3.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    try {
                        mp3.setDataSource(favoriteAdapter.context, uri);
                        mp3.setOnPreparedListener(new StartOnPreparedListener(11, mp3));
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

    public PlaybackTask(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }
}
