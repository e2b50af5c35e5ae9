// Stands for the colour picker library's colour-selected listener (com.flask.colorpicker
// OnColorSelectedListener): told each colour the picker shows while the user chooses.
package colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
