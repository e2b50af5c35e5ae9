/*
 * Shows the static image again and hides the Lottie animation view, for use as a task run after an
 * animation. Both mode values make the same two visibility changes, so mode does not change the
 * result.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

public final class RevealRunnable implements Runnable {
    public final ImageView image;
    public final LottieAnimationView animation;
    public final int mode;

    public RevealRunnable(ImageView image, LottieAnimationView animation,int mode) {
        this.mode=mode;
        this.image = image;
        this.animation = animation;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:{
                ImageView imageView = this.image;
                LottieAnimationView animationView = this.animation;
                imageView.setVisibility(View.VISIBLE);
                // INVISIBLE, unlike GONE, keeps the animation view's space in the layout.
                animationView.setVisibility(View.INVISIBLE);
                break;
            }
            default:{
                ImageView imageView = this.image;
                LottieAnimationView animationView = this.animation;
                imageView.setVisibility(View.VISIBLE);
                animationView.setVisibility(View.INVISIBLE);
                break;
            }

        }

    }
}
