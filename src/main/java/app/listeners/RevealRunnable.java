package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.maltese.SecondActivity;

/**
 * Brings the image back and hides the animation once it runs.
 */
public final class RevealRunnable implements Runnable {
    public final ImageView image;
    public final LottieAnimationView animation;
    public final int mode;

    public RevealRunnable(ImageView imageView, LottieAnimationView lottieAnimationView,int mode) {
        this.mode=mode;
        this.image = imageView;
        this.animation = lottieAnimationView;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:{
                ImageView textView = this.image;
                LottieAnimationView imageView = this.animation;
                int unused = SecondActivity.INITIAL_INDEX;
                // Both modes do the same thing. INVISIBLE, not GONE, keeps the animation's space
                // so the layout does not shift.
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.INVISIBLE);
                break;
            }
            default:{
                ImageView textView = this.image;
                LottieAnimationView imageView = this.animation;
                int unused = SecondActivity.INITIAL_INDEX;
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.INVISIBLE);
                break;
            }

        }

    }
}
