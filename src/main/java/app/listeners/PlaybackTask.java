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
import com.velraRel.maltese.FavoriteActivity;
import com.velraRel.maltese.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runnable shared by several jobs. kind picks the body and sets what types f$0, f$1 and f$2
 * must hold.
 */
public final class PlaybackTask implements Runnable {
    public final int kind;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;

    @Override
    public void run() {
        switch(kind){
            case 0:
                CategoryContactsAdapter audioPlayerFragment = (CategoryContactsAdapter) this.f$0;
                List list = (List) this.f$1;
                AtomicInteger atomicInteger = (AtomicInteger) this.f$2;
                Intrinsics.checkNotNullParameter(audioPlayerFragment, "this$0");
                Intrinsics.checkNotNullParameter(list, "$newList");
                Intrinsics.checkNotNullParameter(atomicInteger, "$itemIndex");
                // The flag is set before the loop. Only other code clearing it, or the end of the
                // list, stops the sequence.
                audioPlayerFragment.playing = true;
                for (Contacts contact : (List<Contacts>) list) {
                    MediaPlayer mp = new MediaPlayer();
                    try {
                        // The flag is checked once per item, so a stop lands at the next item. The
                        // button is reset to the play icon and the loop exits.
                        if (!audioPlayerFragment.playing) {
                            mp.pause();
                            mp.release();
                            ImageView imageView = audioPlayerFragment.playButton;
                            Context context = audioPlayerFragment.context;
                            imageView.post(() -> {
                                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs on the main thread, normally after the increment below, so it observes
                    // the advanced index.
                    new Handler(Looper.getMainLooper()).post(new DelayedScrollTask(audioPlayerFragment, atomicInteger, 1));
                    atomicInteger.getAndIncrement();
                    StringBuilder sb = new StringBuilder();
                    // This case plays getAuto3() for each contact.
                    sb.append(contact.getAuto3());
                    Uri parse = Uri.parse(sb.toString());
                    // 3 is AudioManager.STREAM_MUSIC.
                    mp.setAudioStreamType(3);
                    try {
                        mp.setDataSource(audioPlayerFragment.context, parse);
                        mp.setOnPreparedListener(new StartOnPreparedListener(5, mp));
                        mp.prepareAsync();
                        // Fixed three-second spacing per item, blocking this thread. It must
                        // therefore not be run on the main thread.
                        Thread.sleep(3000);
                    } catch (Exception e2) {
                        // Source or sleep failures are logged only, and the next contact still
                        // plays.
                        e2.printStackTrace();
                    }
                    mp.release();
                }
                return;
            // Same sequence for AudioScreen, driven by its playing flag and playing getAuto().
            case 1:
                ContactsListAdapter audioScreen = (ContactsListAdapter) this.f$0;
                List list2 = (List) this.f$1;
                AtomicInteger atomicInteger2 = (AtomicInteger) this.f$2;
                Intrinsics.checkNotNullParameter(audioScreen, "this$0");
                Intrinsics.checkNotNullParameter(list2, "$newList");
                Intrinsics.checkNotNullParameter(atomicInteger2, "$itemIndex");
                audioScreen.playing = true;
                for (Contacts contact2 : (List<Contacts>) list2) {
                    MediaPlayer mp2 = new MediaPlayer();
                    try {
                        if (!audioScreen.playing) {
                            mp2.pause();
                            mp2.release();
                            ImageView playButton = audioScreen.playButton;
                            Context context2 = audioScreen.context;
                            playButton.post(() -> {
                                playButton.setImageDrawable(ContextCompat.getDrawable(context2, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    new Handler(Looper.getMainLooper()).post(new MediaRunnable(audioScreen, atomicInteger2, 1));
                    atomicInteger2.getAndIncrement();
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(contact2.getAuto());
                    Uri parse2 = Uri.parse(sb2.toString());
                    mp2.setAudioStreamType(3);
                    try {
                        mp2.setDataSource(audioScreen.context, parse2);
                        mp2.setOnPreparedListener(new PlayerPreparedListener(6, mp2));
                        mp2.prepareAsync();
                        Thread.sleep(3000);
                    } catch (Exception e4) {
                        e4.printStackTrace();
                    }
                    mp2.release();
                }
                return;
            // Resets the checked flag. The ImageView becomes VISIBLE (0) and the animation
            // INVISIBLE (4), keeping its space in the layout.
            case 2:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.f$0;
                ImageView imageView2 = (ImageView) this.f$1;
                View view = (LottieAnimationView) this.f$2;
                int i = FavoriteActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(atomicBoolean, "$checked");
                atomicBoolean.set(false);
                imageView2.setVisibility(0);
                view.setVisibility(4);
                return;
            // Same sequence for ContactsAudioPlayer, playing getAuto3().
            case 3:
                ContactsAdapter contactsAudioPlayer = (ContactsAdapter) this.f$0;
                List list4 = (List) this.f$1;
                AtomicInteger atomicInteger3 = (AtomicInteger) this.f$2;
                Intrinsics.checkNotNullParameter(contactsAudioPlayer, "this$0");
                Intrinsics.checkNotNullParameter(list4, "$newList");
                Intrinsics.checkNotNullParameter(atomicInteger3, "$itemIndex");
                contactsAudioPlayer.isPlaying = true;
                for (Contacts contact3 : (List<Contacts>) list4) {
                    MediaPlayer mp3 = new MediaPlayer();
                    try {
                        if (!contactsAudioPlayer.isPlaying) {
                            mp3.pause();
                            mp3.release();
                            ImageView imageView3 = contactsAudioPlayer.playButton;
                            Context context3 = contactsAudioPlayer.context;
                            imageView3.post(() -> {
                                imageView3.setImageDrawable(ContextCompat.getDrawable(context3, R.drawable.play));
                            });
                            return;
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                    new Handler(Looper.getMainLooper()).post(new app.RepeatItemRunnable(contactsAudioPlayer, 2, atomicInteger3));
                    atomicInteger3.getAndIncrement();
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(contact3.getAuto3());
                    Uri parse3 = Uri.parse(sb3.toString());
                    mp3.setAudioStreamType(3);
                    try {
                        mp3.setDataSource(contactsAudioPlayer.context, parse3);
                        mp3.setOnPreparedListener(new StartOnPreparedListener(11, mp3));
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

    public PlaybackTask(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
    }
}
