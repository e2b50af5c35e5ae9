/*
 * Sets the background of the settings screen's constraint layout to each color the picker reports,
 * using the SettingsActivity given at construction to find that layout.
 */
package app.listeners;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velraRel.maltese.R;
import com.velraRel.maltese.SettingsActivity;

import colorpicker.OnColorSelectedListener;
import kotlin.jvm.internal.Intrinsics;

public final class BackgroundColorListener implements OnColorSelectedListener {
    public final SettingsActivity activity;

    public BackgroundColorListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override // colorpicker.OnColorSelectedListener
    public final void onColorSelected(int color) {
        SettingsActivity settingsActivity = this.activity;
        // Throws before the view lookup if the held activity is null.
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        ((ConstraintLayout) settingsActivity.findViewById(R.id.constraintLayout)).setBackgroundColor(color);
    }
}
