/*
 * Reacts to a compound button's check change by branching on an integer mode fixed at
 * construction. In mode 0, checking the button stores pronunciation value 1 through PrefsHelper
 * for the target activity.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.velraRel.maltese.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 expects a SettingsActivity target. Any other mode does nothing.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (this.mode) {
            case 0:
                // The cast throws ClassCastException if a mode-0 dispatcher was built with a
                // target that is not a SettingsActivity.
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                // Unchecking stores nothing, so the previous pronunciation value stays.
                if (checked) {
                    // Throws NullPointerException if the activity's sharedPrefs field is still
                    // null.
                    Intrinsics.checkNotNull(settingsActivity.sharedPrefs);
                    PrefsHelper.setPronunciation(settingsActivity, 1);
                }
                return;
        }
    }

    public CheckedChangeDispatcher(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
