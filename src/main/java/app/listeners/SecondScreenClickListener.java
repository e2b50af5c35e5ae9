/*
 * Routes a tap on SecondActivity by mode: 0 toggles playback, 1 opens SettingsActivity, and any
 * other value shows a VolumeDialogFragment.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velraRel.maltese.SecondActivity;
import com.velraRel.maltese.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * One instance per button, each built with its own mode, and only 0 and 1 are matched explicitly.
 */
public final class SecondScreenClickListener implements View.OnClickListener {
    public final int mode;
    public final SecondActivity activity;

    public SecondScreenClickListener(SecondActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SecondActivity secondActivity = activity;
                Intrinsics.checkNotNullParameter(secondActivity, "this$0");
                secondActivity.togglePlayback();
                return;
            case 1:
                Context context = activity;
                Intrinsics.checkNotNullParameter(context, "this$0");
                // Settings opens on top of this activity, which stays on the back stack because
                // finish is not called.
                context.startActivity(new Intent(context, SettingsActivity.class));
                return;
            default:
                FragmentActivity fragmentActivity = activity;
                Intrinsics.checkNotNullParameter(fragmentActivity, "this$0");
                // Shown through the activity's support fragment manager with no tag, and every tap
                // commits a new dialog instance.
                new VolumeDialogFragment().show(fragmentActivity.getSupportFragmentManager(), null);
                return;
        }
    }
}
