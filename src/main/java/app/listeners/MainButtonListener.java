package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velraRel.maltese.MainActivity;
import com.velraRel.maltese.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 opens VolumeDialogFragment; every other value opens SettingsActivity.
 */
public final class MainButtonListener implements View.OnClickListener {

    public final int kind;
    public final MainActivity activity;

    public MainButtonListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                androidx.fragment.app.FragmentActivity host = this.activity;
                int defaultPosition = MainActivity.defaultPosition;
                // The activity is checked only on click, so a null passed to the constructor fails
                // here, not at construction.
                Intrinsics.checkNotNullParameter(host, "this$0");
                new VolumeDialogFragment().show(host.getSupportFragmentManager(), null);
                break;

            default:
                Context context = this.activity;
                int i = MainActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(context, "this$0");
                context.startActivity(new Intent(context, SettingsActivity.class));
                break;
        }
    }
}
