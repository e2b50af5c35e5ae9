/*
 * Back-press callback, enabled from construction, that finishes the activity hosting the given
 * WordDetailDialog rather than only closing the dialog.
 */
package app.listeners;

import androidx.activity.OnBackPressedCallback;

public final class BackPressedCallback extends OnBackPressedCallback {

    public final WordDetailDialog fragment;

    public BackPressedCallback(WordDetailDialog wordDetailDialog) {
        super(true);

        this.fragment = wordDetailDialog;
    }

    @Override
    public final void handleOnBackPressed() {
        this.fragment.requireActivity().finish();
    }
}
