// Stands for the colour picker library's colour-selected listener (com.flask.colorpicker
// OnColorSelectedListener): told each colour the picker shows while the user chooses.
package b2;

public interface d_2 {
    void a(int color);
}
