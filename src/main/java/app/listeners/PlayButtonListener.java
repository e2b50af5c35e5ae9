package app.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.maltese.MainActivity;
import com.velraRel.maltese.SecondActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

/**
 * Toggle for the play button, built for MainActivity (kind 0) or SecondActivity (kind 1). The
 * constructor used sets kind, and onClick casts owner to match it.
 */
public final class PlayButtonListener implements View.OnClickListener {

    public final int kind;
    public final AppCompatActivity owner;
    public final AtomicBoolean checked;
    public final ImageView imageView;
    public final LottieAnimationView animationView;

    public PlayButtonListener(AtomicBoolean atomicBoolean, SecondActivity secondActivity, ImageView imageView, LottieAnimationView lottieAnimationView) {
        this.kind = 1;
        this.checked = atomicBoolean;
        this.owner = secondActivity;
        this.imageView = imageView;
        this.animationView = lottieAnimationView;
    }

    public PlayButtonListener(MainActivity mainActivity, AtomicBoolean atomicBoolean, ImageView imageView, LottieAnimationView lottieAnimationView) {
        this.kind = 0;
        this.owner = mainActivity;
        this.checked = atomicBoolean;
        this.imageView = imageView;
        this.animationView = lottieAnimationView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.owner;
                AtomicBoolean atomicBoolean = this.checked;
                ImageView imageView = this.imageView;
                LottieAnimationView lottieAnimationView = this.animationView;
                int i = MainActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(atomicBoolean, "$checked");
                try {
                    // A null layoutManager throws before the flag changes, and the catch leaves
                    // everything as it was.
                    LinearLayoutManager mLayoutManager = mainActivity.layoutManager;
                    Intrinsics.checkNotNull(mLayoutManager);
                    int firstVisibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // First tap marks the flag, stores the position, shows the animation view,
                    // calls playAnimation() and schedules PlaybackRunnable 3000 ms (3 s) later. Second tap
                    // clears the flag and stores 0.
                    if (!atomicBoolean.get()) {
                        atomicBoolean.set(true);
                        // The flag is already true when this check runs, so a null colorHelper
                        // leaves it set with nothing else changed.
                        Intrinsics.checkNotNull(mainActivity.colorHelper);
                        PrefsHelper.setState(mainActivity, firstVisibleItemPosition);
                        imageView.setVisibility(View.INVISIBLE);
                        lottieAnimationView.setVisibility(View.VISIBLE);
                        lottieAnimationView.playAnimation();
                        mainActivity.handler.postDelayed(new PlaybackRunnable(atomicBoolean, imageView, lottieAnimationView, 2), 3000);
                        return;
                    }
                    atomicBoolean.set(false);
                    Intrinsics.checkNotNull(mainActivity.colorHelper);
                    // 0 is stored on stop, the same value a start from position 0 writes.
                    PrefsHelper.setState(mainActivity, 0);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                AtomicBoolean atomicBoolean2 = this.checked;
                SecondActivity secondActivity = (SecondActivity) this.owner;
                ImageView imageView2 = this.imageView;
                LottieAnimationView lottieAnimationView2 = this.animationView;
                int i2 = SecondActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(atomicBoolean2, "$checked");
                Intrinsics.checkNotNullParameter(secondActivity, "this$0");
                try {
                    if (!atomicBoolean2.get()) {
                        atomicBoolean2.set(true);
                        Intrinsics.checkNotNull(secondActivity.settings);
                        // Here the stored value is secondActivity.position, not a layout manager
                        // position.
                        PrefsHelper.setState(secondActivity, secondActivity.position);
                        imageView2.setVisibility(View.INVISIBLE);
                        lottieAnimationView2.setVisibility(View.VISIBLE);
                        lottieAnimationView2.playAnimation();
                        // The same AtomicBoolean goes into ResetToggleTask, so the task and later
                        // taps share one flag.
                        secondActivity.handler.postDelayed(new ResetToggleTask(atomicBoolean2, imageView2, lottieAnimationView2, 1), 3000);
                        return;
                    }
                    atomicBoolean2.set(false);
                    Intrinsics.checkNotNull(secondActivity.settings);
                    PrefsHelper.setState(secondActivity, 0);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
