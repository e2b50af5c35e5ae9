/*
 * Toggles a start/stop state on the favourites screen, with the shared AtomicBoolean as the on/off
 * flag. Starting records the first fully visible list position through PrefsHelper.setState, swaps
 * the still image for a Lottie animation and schedules a PlaybackTask. Stopping clears the flag
 * and records 0. Every exception inside the toggle is caught and printed, so a click never
 * propagates one.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.velraRel.maltese.FavoriteActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

/**
 * Play toggle for FavoriteActivity that works like kind 0 of PlayButtonListener.
 */
public final class FavoriteBookmarkListener implements View.OnClickListener {

    public final FavoriteActivity activity;
    /**
     * The PlaybackTask this listener schedules receives the same object, so a set or clear made
     * here is the value that task later reads.
     */
    public final AtomicBoolean checked;
    public final ImageView imageView;
    public final LottieAnimationView animationView;

    public FavoriteBookmarkListener(FavoriteActivity activity, AtomicBoolean checked, ImageView imageView, LottieAnimationView animationView) {
        super();

        this.activity = activity;
        this.checked = checked;
        this.imageView = imageView;
        this.animationView = animationView;
    }

    @Override
    public final void onClick(View view) {
        FavoriteActivity activity = this.activity;
        AtomicBoolean checked = this.checked;
        ImageView imageView = this.imageView;
        LottieAnimationView animationView = this.animationView;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(checked, "$checked");
        try {
            LinearLayoutManager layoutManager = activity.layoutManager;
            // A null layoutManager throws before the flag changes; the catch prints it and nothing
            // toggles.
            Intrinsics.checkNotNull(layoutManager);
            // Returns RecyclerView.NO_POSITION (-1) when no row is fully visible, and that value
            // is passed to setState unchanged.
            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            // Example: a first click with the flag false and row 4 fully visible stores 4 and
            // shows the animation. The next click finds the flag true and stores 0.
            if (!checked.get()) {
                checked.set(true);
                // The flag is already true when this check runs, so a null prefs leaves it
                // set with no state saved.
                Intrinsics.checkNotNull(activity.prefs);
                PrefsHelper.setState(activity, firstVisibleItemPosition);
                // INVISIBLE rather than GONE keeps the image's space reserved in the layout while
                // the animation shows.
                imageView.setVisibility(View.INVISIBLE);
                animationView.setVisibility(View.VISIBLE);
                animationView.playAnimation();
                // The same flag goes to PlaybackTask, which runs 3000 ms later on the activity's
                // handler.
                activity.handler.postDelayed(new PlaybackTask(checked, imageView, animationView, 2), 3000);
            } else {
                checked.set(false);
                Intrinsics.checkNotNull(activity.prefs);
                // 0 means stopped, the same value a start at position 0 stores.
                PrefsHelper.setState(activity, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
