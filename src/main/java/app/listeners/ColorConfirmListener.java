/*
 * Colour-picker confirm handler that saves the chosen colour through PrefsHelper, using the
 * context it was built with.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;

import colorpicker.ColorPickerClickListener;

/**
 * Holds one object reference, set once in the constructor and never reassigned.
 * It is the settings screen, whose colour picker confirms through this listener.
 */
public final class ColorConfirmListener implements ColorPickerClickListener {

    public final Object value;

    public ColorConfirmListener(Object obj) {
        this.value = obj;
    }

    // Stores the confirmed colour under COLOR_KEY, where every screen reads its background.
    @Override
    public final void onClick(DialogInterface dialog, int selectedColor) {
        // The cast throws ClassCastException on click if value is not a Context, because nothing
        // checks it at construction.
        PrefsHelper.setColor((Context) this.value, selectedColor);
    }
}
