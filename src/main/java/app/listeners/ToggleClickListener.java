/*
 * Handles taps on a toggle in the search screen by flipping a shared AtomicBoolean. Turning it on
 * starts the Lottie animation and posts a ResetToggleTask through the activity's handler. Turning
 * it off only clears the flag and leaves the views as they are until that reset runs.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.maltese.SearchActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleClickListener implements View.OnClickListener {

    /**
     * Shared with ResetToggleTask, which sets it back to false when the delayed reset runs.
     */
    public final AtomicBoolean checked;
    public final ImageView imageView;
    public final LottieAnimationView animationView;
    public final SearchActivity activity;

    public ToggleClickListener(AtomicBoolean checked, ImageView imageView, LottieAnimationView animationView, SearchActivity activity) {
        this.checked = checked; this.imageView = imageView; this.animationView = animationView; this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final var checked = this.checked; final var imageView = this.imageView;
        final var animationView = this.animationView; final var activity = this.activity;

        Intrinsics.checkNotNullParameter(checked, "$checked");
        Intrinsics.checkNotNullParameter(activity, "this$0");

        try {
            if (checked.get()) {
                checked.set(false);
            } else {
                checked.set(true);
                // The image hides while the animation shows
                // until the reset 3000 ms later.
                imageView.setVisibility(View.INVISIBLE); animationView.setVisibility(View.VISIBLE); animationView.playAnimation();
                activity.handler.postDelayed(new ResetToggleTask(checked, imageView, animationView, 0), 3000);
            }
        } catch (Exception e) { e.printStackTrace(); }

    }
}
