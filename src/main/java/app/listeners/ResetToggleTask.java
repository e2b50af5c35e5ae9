/*
 * Undoes the animated state of a toggle: it clears the shared flag, shows the static image again
 * and hides the Lottie animation. ToggleClickListener posts it through the activity's handler with
 * a 3000 ms delay and shares the same AtomicBoolean with it, so the listener sees the reset on its
 * next click.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class ResetToggleTask implements Runnable {

    public final AtomicBoolean checked;
    public final ImageView imageView;
    public final LottieAnimationView animationView;
    public final int kind;

    public ResetToggleTask(AtomicBoolean checked, ImageView imageView, LottieAnimationView animationView, int kind) {
        this.kind = kind; this.checked = checked; this.imageView = imageView; this.animationView = animationView;
    }

    @Override
    public final void run() {
        // Both branches do the same; any value other than 0 takes the default branch.
        switch (kind) {
            case 0 -> {
                var checked = this.checked; var imageView = this.imageView; var animation = this.animationView;
                Intrinsics.checkNotNullParameter(checked, "$checked");
                checked.set(false); imageView.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the animation's layout space, so restoring the image does not
                // move neighbouring views.
                animation.setVisibility(View.INVISIBLE);
            }

            default -> {
                var checked = this.checked;
                var imageView = this.imageView; var animation = this.animationView;
                Intrinsics.checkNotNullParameter(checked, "$checked");
                checked.set(false); imageView.setVisibility(View.VISIBLE);
                animation.setVisibility(View.INVISIBLE);
            }
        }
    }
}
