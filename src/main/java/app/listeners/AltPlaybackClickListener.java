/*
 * Plays a word's audio when an icon is tapped: it hides the icon, shows and starts a Lottie
 * animation, posts a RepeatItemRunnable to the main looper 2400 ms later, then hands the prefs and
 * the us, aus and br strings to the controller's prepareAudio. The animation starts before any
 * audio work, so it shows even if preparing the audio fails.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

public final class AltPlaybackClickListener implements View.OnClickListener {

    public final ImageView icon;
    public final LottieAnimationView animation;
    public final WordDetailDialog controller;
    public final PrefsHelper prefs;
    public final String us;
    public final String aus;
    public final String br;


    public AltPlaybackClickListener(ImageView icon, LottieAnimationView animation, WordDetailDialog controller, PrefsHelper prefs, String us, String aus, String br)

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

        // The restore task is posted before prepareAudio runs, so it fires 2.4 s later however
        // long preparation takes.
        new Handler(Looper.getMainLooper()).postDelayed(new app.RepeatItemRunnable(icon, 6, animation), 2400L);

        controller.prepareAudio(prefs, us, aus, br);
    }
}
