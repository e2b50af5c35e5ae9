/*
 * Reacts to a settings switch: turning it on calls PrefsHelper.setPronunciation with the activity
 * and 3.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.velraRel.maltese.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsActivity settingsActivity = this.activity;
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        // Turning the switch off does nothing here. sharedPrefs must be non-null when it is turned
        // on, or the check throws.
        if (isChecked) {
            Intrinsics.checkNotNull(settingsActivity.sharedPrefs);
            PrefsHelper.setPronunciation(settingsActivity, 3);
        }
    }
}
