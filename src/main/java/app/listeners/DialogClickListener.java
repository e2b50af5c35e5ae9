/*
 * Handles a dialog button press by switching on the variant number fixed at construction, so one
 * listener class can back several buttons. All of its state is that one final field, and nothing
 * from the press itself is read.
 */
package app.listeners;

import android.content.DialogInterface;

/**
 * The which argument is ignored. Only variant 0 acts on the dialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;

    public DialogClickListener(int variant) {
        this.variant = variant;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (variant) {
            case 0: {
                // Variant 0 closes the dialog. Every other variant returns without touching it.
                dialogInterface.dismiss();
                return;
            }
            default: {
                return;
            }
        }
    }
}
