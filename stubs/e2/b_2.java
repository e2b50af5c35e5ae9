// Stands for the colour picker library's AlphaSlider (com.flask.colorpicker.slider): a seek bar
// from 0 (transparent) to 255 (opaque).
package e2;

import android.content.Context;
import android.graphics.Color;
import android.widget.SeekBar;

public class b_2 extends SeekBar {
    public b_2(Context context) {
        super(context);
        setMax(255);
    }

    public void setColor(int color) {
        setProgress(Color.alpha(color));
    }

    public void setShowBorder(boolean showBorder) {
    }
}
