/*
 * Handles two clicks, chosen by kind. Kind 0 finishes the intro: it stores a flag that the intro
 * was seen and moves to ClassifiedWordsActivity. Any other kind advances a badge counter kept on
 * SecondActivity. Note that the constructor takes (target, view, kind) and that kind 0 casts the
 * view field, not target, to the activity.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import com.velraRel.maltese.ClassifiedWordsActivity;
import com.velraRel.maltese.IntroActivity;
import com.velraRel.maltese.SecondActivity;

import ru.nikartm.support.ImageBadgeView;

public final class IntroOrBadgeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final KeyEvent.Callback view;

    public IntroOrBadgeClickListener(Object target, KeyEvent.Callback view, int kind) {
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Only view is used here; target plays no part in kind 0.
                IntroActivity activity = (IntroActivity) this.view;

                try {
                    // apply writes in the background, so the flag is set
                    // before finish but may reach disk later.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("PREFS_FILE", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("INTRO_ACTIVITY_KEY", true);
                    editor.apply();

                    Intent intent = new Intent(activity, ClassifiedWordsActivity.class);
                    activity.startActivity(intent);
                    // finish runs after the new activity starts, so the intro leaves the back
                    // stack.
                    activity.finish();
                } catch (Exception e) {
                    // A failure is printed, and nothing else happens: no navigation, and the flag
                    // may be unset.
                    e.printStackTrace();
                    return;
                }
                return;
            }
            default: {
                SecondActivity activity = (SecondActivity) this.target;
                ImageBadgeView badge = (ImageBadgeView) this.view;

                // the badge counts up and wraps back to 1 after 11
                if (activity.badgeCount.get() != 11) {
                    badge.setBadgeValue(activity.badgeCount.getAndIncrement());
                } else if (activity.badgeCount.get() == 11) {
                    // The badge shows one less than the count, so showing 1 leaves a count of 2.
                    activity.badgeCount.set(2);
                    badge.setBadgeValue(1);
                }
                return;
            }
        }
    }
}
