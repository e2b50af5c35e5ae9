// Stands for the colour picker library's LightnessSlider (com.flask.colorpicker.slider): a seek
// bar from 0 (black) to 100 (the colour at full brightness).
package colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.widget.SeekBar;

public class LightnessSlider extends SeekBar {
    public LightnessSlider(Context context) {
        super(context);
        setMax(100);
    }

    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        setProgress(Math.round(hsv[2] * 100));
    }

    /**
     * Empty in this stub, so no border is drawn; the library's sliders toggle their border with
     * this flag.
     */
    public void setShowBorder(boolean showBorder) {
    }
}
