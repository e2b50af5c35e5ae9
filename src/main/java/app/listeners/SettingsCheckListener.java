/*
 * Stores pronunciation value 2 through PrefsHelper when its switch becomes checked; unchecking
 * stores nothing.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.velraRel.maltese.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsCheckListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        SettingsActivity settingsActivity = this.activity;
        if (checked) {
            // Throws NullPointerException if the activity's sharedPrefs field has not been set
            // yet.
            Intrinsics.checkNotNull(settingsActivity.sharedPrefs);
            PrefsHelper.setPronunciation(settingsActivity, 2);
        }
    }
}
