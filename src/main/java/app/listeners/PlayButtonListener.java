/*
 * Toggle for a play button shared by MainActivity (kind 0) and SecondActivity (kind 1), with the
 * constructor used fixing the kind. The AtomicBoolean passed in is the on/off state, and the same
 * object is handed to the task posted later. Turning on stores a position through
 * PrefsHelper.setState, swaps the static image for a playing Lottie animation and posts a task to
 * the activity's handler; turning off only clears the flag and stores 0. Exceptions in either
 * branch are printed and swallowed.
 */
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

public final class PlayButtonListener implements View.OnClickListener {

    /**
     * 0 for MainActivity, 1 for SecondActivity; onClick casts owner to the matching type, so kind
     * and owner must agree.
     */
    public final int kind;
    public final AppCompatActivity owner;
    public final AtomicBoolean checked;
    public final ImageView imageView;
    public final LottieAnimationView animationView;

    public PlayButtonListener(AtomicBoolean checked, SecondActivity secondActivity, ImageView imageView, LottieAnimationView animationView) {
        this.kind = 1;
        this.checked = checked;
        this.owner = secondActivity;
        this.imageView = imageView;
        this.animationView = animationView;
    }

    public PlayButtonListener(MainActivity mainActivity, AtomicBoolean checked, ImageView imageView, LottieAnimationView animationView) {
        this.kind = 0;
        this.owner = mainActivity;
        this.checked = checked;
        this.imageView = imageView;
        this.animationView = animationView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.owner;
                AtomicBoolean mainChecked = this.checked;
                ImageView mainImageView = this.imageView;
                LottieAnimationView mainAnimationView = this.animationView;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(mainChecked, "$checked");
                try {
                    LinearLayoutManager layoutManager = mainActivity.layoutManager;
                    Intrinsics.checkNotNull(layoutManager);
                    // The stored value is the first fully visible row;
                    // findFirstCompletelyVisibleItemPosition returns -1 (RecyclerView.NO_POSITION)
                    // when no row is fully visible, and that -1 is stored as is.
                    int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // First tap marks the flag, stores the position, shows the animation view,
                    // calls playAnimation() and schedules PlaybackRunnable 3000 ms (3 s) later. Second tap
                    // clears the flag and stores 0.
                    if (!mainChecked.get()) {
                        mainChecked.set(true);
                        // The flag is already true when this check runs, so a null prefs
                        // leaves it set with nothing else changed.
                        Intrinsics.checkNotNull(mainActivity.prefs);
                        PrefsHelper.setState(mainActivity, firstVisibleItemPosition);
                        mainImageView.setVisibility(View.INVISIBLE);
                        mainAnimationView.setVisibility(View.VISIBLE);
                        mainAnimationView.playAnimation();
                        // PlaybackRunnable holds the same AtomicBoolean object, so a second tap
                        // that clears the flag within the 3000 ms is reflected in the flag the
                        // task holds when it runs.
                        mainActivity.handler.postDelayed(new PlaybackRunnable(mainChecked, mainImageView, mainAnimationView, 2), 3000);
                        return;
                    }
                    // Turning off touches only the flag and the stored value; the views and any
                    // task already posted to the handler are left as they are.
                    mainChecked.set(false);
                    Intrinsics.checkNotNull(mainActivity.prefs);
                    PrefsHelper.setState(mainActivity, 0);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                AtomicBoolean secondChecked = this.checked;
                SecondActivity secondActivity = (SecondActivity) this.owner;
                ImageView secondImageView = this.imageView;
                LottieAnimationView secondAnimationView = this.animationView;
                Intrinsics.checkNotNullParameter(secondChecked, "$checked");
                Intrinsics.checkNotNullParameter(secondActivity, "this$0");
                try {
                    if (!secondChecked.get()) {
                        secondChecked.set(true);
                        Intrinsics.checkNotNull(secondActivity.settings);
                        // Here the stored value is the activity's own position field rather than a
                        // visible list row.
                        PrefsHelper.setState(secondActivity, secondActivity.position);
                        secondImageView.setVisibility(View.INVISIBLE);
                        secondAnimationView.setVisibility(View.VISIBLE);
                        secondAnimationView.playAnimation();
                        // Unlike kind 0, the delayed task is a ResetToggleTask with argument 1;
                        // the delay is the same 3000 ms.
                        secondActivity.handler.postDelayed(new ResetToggleTask(secondChecked, secondImageView, secondAnimationView, 1), 3000);
                        return;
                    }
                    secondChecked.set(false);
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
