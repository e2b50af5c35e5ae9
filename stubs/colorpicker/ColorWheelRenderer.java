// Stands for the colour picker library's colour wheel renderer (com.flask.colorpicker.renderer
// ColorWheelRenderer): here it gives the colours of the picker's swatches, hues evenly round the
// wheel.
package colorpicker;

import android.graphics.Color;

public class ColorWheelRenderer {
    public int colorAt(int index, int count) {
        return Color.HSVToColor(new float[] {360f * index / count, 1f, 1f});
    }
}
