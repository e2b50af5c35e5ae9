// Stands for the colour picker library's confirm listener (com.flask.colorpicker.builder
// ColorPickerClickListener): told the chosen colour when the dialog's positive button is pressed.
package colorpicker;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor);
}
