package app.listeners;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.maltese.Contacts;
import com.velraRel.maltese.MainActivity;
import com.velraRel.maltese.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One Runnable type for several jobs. kind picks the body that runs, and what f$0, f$1 and
 * f$2 must hold depends on it.
 */
public final class PlaybackRunnable implements Runnable {
    public final int kind;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;

    /**
     * Arguments are stored untyped and cast only inside run(), so objects that don't match the
     * selector throw ClassCastException when the task runs, not here.
     */
    public PlaybackRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CategoryContactsAdapter audioPlayerFragment = (CategoryContactsAdapter) this.f$0;
                List list = (List) this.f$1;
                AtomicInteger atomicInteger = (AtomicInteger) this.f$2;
                Intrinsics.checkNotNullParameter(audioPlayerFragment, "this$0");
                Intrinsics.checkNotNullParameter(list, "$newList");
                Intrinsics.checkNotNullParameter(atomicInteger, "$itemIndex");
                // The flag is set before the loop. The loop then continues until other code clears
                // it or the list ends.
                audioPlayerFragment.playing = true;
                for (Contacts contact : (List<Contacts>) list) {
                    MediaPlayer mp = new MediaPlayer();
                    try {
                        // The flag is read once per item. A stop takes effect at the next item, up
                        // to one three-second slot later, and the button goes back to the play
                        // icon.
                        if (!audioPlayerFragment.playing) {
                            mp.pause();
                            mp.release();
                            ImageView imageView = audioPlayerFragment.playButton;
                            Context context = audioPlayerFragment.context;
                            // Views are touched on the main thread only.
                            imageView.post(() -> {
                                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The posted task runs on the main thread, normally after the increment below,
                    // so it sees the index already advanced.
                    new Handler(Looper.getMainLooper()).post(new DelayedScrollTask(audioPlayerFragment, atomicInteger, 0));
                    // itemIndex counts the items started. After the first item it is 1.
                    atomicInteger.getAndIncrement();
                    StringBuilder sb = new StringBuilder();
                    sb.append(contact.getAuto());
                    Uri parse = Uri.parse(sb.toString());
                    // 3 is AudioManager.STREAM_MUSIC, the same stream that VolumeSeekListener
                    // adjusts.
                    mp.setAudioStreamType(3);
                    try {
                        mp.setDataSource(audioPlayerFragment.context, parse);
                        mp.setOnPreparedListener(new MediaStartListener(mp, 2));
                        // prepareAsync returns at once. Sound starts only when the prepared
                        // listener fires.
                        mp.prepareAsync();
                        // Each item gets a fixed three-second slot whatever its length. Because
                        // this blocks the thread, the runnable must not run on the main thread.
                        Thread.sleep(3000);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // Its slot over, the item's player is released.
                    mp.release();
                }
                return;
            // Same loop for ContactsAudioPlayer, using its isPlaying flag and getAuto().
            case 1:
                ContactsAdapter contactsAudioPlayer = (ContactsAdapter) this.f$0;
                List list2 = (List) this.f$1;
                AtomicInteger atomicInteger2 = (AtomicInteger) this.f$2;
                Intrinsics.checkNotNullParameter(contactsAudioPlayer, "this$0");
                Intrinsics.checkNotNullParameter(list2, "$newList");
                Intrinsics.checkNotNullParameter(atomicInteger2, "$itemIndex");
                contactsAudioPlayer.isPlaying = true;
                for (Contacts contact2 : (List<Contacts>) list2) {
                    MediaPlayer mp2 = new MediaPlayer();
                    try {
                        if (!contactsAudioPlayer.isPlaying) {
                            mp2.pause();
                            mp2.release();
                            ImageView imageView2 = contactsAudioPlayer.playButton;
                            Context context2 = contactsAudioPlayer.context;
                            imageView2.post(() -> {
                                imageView2.setImageDrawable(ContextCompat.getDrawable(context2, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    new Handler(Looper.getMainLooper()).post(new app.RepeatItemRunnable(contactsAudioPlayer, 2, atomicInteger2));
                    atomicInteger2.getAndIncrement();
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(contact2.getAuto());
                    Uri parse2 = Uri.parse(sb2.toString());
                    mp2.setAudioStreamType(3);
                    try {
                        mp2.setDataSource(contactsAudioPlayer.context, parse2);
                        mp2.setOnPreparedListener(new MediaStartListener(mp2, 9));
                        mp2.prepareAsync();
                        Thread.sleep(3000);
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                    mp2.release();
                }
                return;
            // Clears the checked flag and swaps the views: the ImageView becomes VISIBLE (0) and
            // the animation INVISIBLE (4), which keeps its layout space.
            case 2:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.f$0;
                ImageView imageView3 = (ImageView) this.f$1;
                View view = (LottieAnimationView) this.f$2;
                int i = MainActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(atomicBoolean, "$checked");
                atomicBoolean.set(false);
                imageView3.setVisibility(0);
                view.setVisibility(4);
                return;
            // Same loop for AudioListScreen. It plays getAuto2() instead of getAuto().
            default:
                SimpleContactsAdapter audioListScreen = (SimpleContactsAdapter) this.f$0;
                List list3 = (List) this.f$1;
                AtomicInteger atomicInteger3 = (AtomicInteger) this.f$2;
                Intrinsics.checkNotNullParameter(audioListScreen, "this$0");
                Intrinsics.checkNotNullParameter(list3, "$newList");
                Intrinsics.checkNotNullParameter(atomicInteger3, "$itemIndex");
                audioListScreen.isPlaying = true;
                for (Contacts contact3 : (List<Contacts>) list3) {
                    MediaPlayer mp3 = new MediaPlayer();
                    try {
                        if (!audioListScreen.isPlaying) {
                            mp3.pause();
                            mp3.release();
                            ImageView imageView4 = audioListScreen.playButton;
                            Context context3 = audioListScreen.context;
                            imageView4.post(() -> {
                                imageView4.setImageDrawable(ContextCompat.getDrawable(context3, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    // ItemCounterTask scrolls to itemIndex - 1. Because it runs after the
                    // increment below, that is normally the item being started.
                    new Handler(Looper.getMainLooper()).post(new ItemCounterTask(audioListScreen, atomicInteger3, 0));
                    atomicInteger3.getAndIncrement();
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(contact3.getAuto2());
                    Uri parse3 = Uri.parse(sb3.toString());
                    mp3.setAudioStreamType(3);
                    try {
                        mp3.setDataSource(audioListScreen.context, parse3);
                        mp3.setOnPreparedListener(new StartOnPreparedListener(16, mp3));
                        mp3.prepareAsync();
                        Thread.sleep(3000);
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                    mp3.release();
                }
                return;
        }
    }
}
