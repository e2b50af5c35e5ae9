/*
 * Click listener shared by two MainActivity buttons and chosen by kind: kind 0 shows a
 * VolumeDialogFragment, and every other kind opens SettingsActivity.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velraRel.maltese.MainActivity;
import com.velraRel.maltese.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainButtonListener implements View.OnClickListener {

    public final int kind;
    public final MainActivity activity;

    public MainButtonListener(MainActivity activity, int buttonKind) {
        this.kind = buttonKind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                androidx.fragment.app.FragmentActivity host = this.activity;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // A null tag is passed, so the dialog cannot later be found by tag in the fragment
                // manager.
                new VolumeDialogFragment().show(host.getSupportFragmentManager(), null);
                break;

            // Any kind other than 0, not just 1, lands here.
            default:
                Context context = this.activity;
                Intrinsics.checkNotNullParameter(context, "this$0");
                context.startActivity(new Intent(context, SettingsActivity.class));
                break;
        }
    }
}
