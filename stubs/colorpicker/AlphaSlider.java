// Stands for the colour picker library's AlphaSlider (com.flask.colorpicker.slider): a seek bar
// from 0 (transparent) to 255 (opaque).
package colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.widget.SeekBar;

public class AlphaSlider extends SeekBar {
    public AlphaSlider(Context context) {
        super(context);
        setMax(255);
    }

    public void setColor(int color) {
        setProgress(Color.alpha(color));
    }

    /**
     * Empty in this stub, so no border is drawn; the library's sliders toggle their border with
     * this flag.
     */
    public void setShowBorder(boolean showBorder) {
    }
}
