/*
 * Starts a word's audio from a tap: the icon hides, a Lottie animation shows and plays, a
 * RepeatItemRunnable is posted to the main looper for 2400 ms later, and the controller's
 * prepareAudio gets the prefs and the us, aus and br strings. The visual feedback is set up before
 * any audio work, so it appears even when preparing the audio fails.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

public final class PlaybackClickListener implements View.OnClickListener {

    public final ImageView icon;
    public final LottieAnimationView animation;
    public final WordDetailDialog controller;
    public final PrefsHelper prefs;
    public final String us;
    public final String aus;
    public final String br;

    public PlaybackClickListener(ImageView icon, LottieAnimationView animation, WordDetailDialog controller, PrefsHelper prefs, String us, String aus, String br)

    {
        this.icon = icon;
        this.animation = animation;
        this.controller = controller;
        this.prefs = prefs;
        this.us = us;
        this.aus = aus;
        this.br = br;
    }

    @Override
    public final void onClick(View view) {
        final ImageView icon = this.icon;
        final LottieAnimationView animation = this.animation;
        final WordDetailDialog controller = this.controller;
        final PrefsHelper prefs = this.prefs;
        final String us = this.us;
        final String aus = this.aus;
        final String br = this.br;

        icon.setVisibility(View.INVISIBLE);
        animation.setVisibility(View.VISIBLE);
        animation.playAnimation();

        // This is posted before prepareAudio, so the 2.4 s delay counts from the tap, not from
        // when the audio is ready.
        new Handler(Looper.getMainLooper()).postDelayed(new app.RepeatItemRunnable(icon, 4,
                animation), 2400L);

        controller.prepareAudio(prefs, us, aus, br);
    }
}
