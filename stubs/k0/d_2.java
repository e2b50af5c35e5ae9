// Stands for the colour picker library's confirm listener (com.flask.colorpicker.builder
// ColorPickerClickListener): told the chosen colour when the dialog's positive button is pressed.
package k0;

import android.content.DialogInterface;

public interface d_2 {
    void onClick(DialogInterface dialog, int selectedColor);
}
