// Stands for the colour picker library's ColorPickerView (com.flask.colorpicker): a row of colour
// swatches (id color_swatch) drawn by its renderer. Picking a swatch or moving a slider makes the
// picked colour, told to every listener in colorSelectedListeners.
package colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.velraRel.maltese.R;

import java.util.ArrayList;

public class ColorPickerView extends LinearLayout {
    // The initial colours and the index of the one shown first.
    public Integer[] initialColors;
    public int colorSelection;
    public final ArrayList<OnColorSelectedListener> colorSelectedListeners = new ArrayList<>();
    private ColorWheelRenderer renderer;
    private int density = 10;
    private int base = Color.WHITE;
    private int selected = Color.WHITE;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;

    public ColorPickerView(Context context) {
        super(context);
        setMinimumHeight(Math.round(48 * context.getResources().getDisplayMetrics().density));
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        addSwatches();
    }

    public void setDensity(int density) {
        // In this stub density is the number of swatches in one row, unlike the library, where it
        // sets how many rings the wheel draws.
        this.density = density;
        addSwatches();
    }

    /**
     * Empty in this stub, so no border is drawn, unlike the library, where this flag toggles the
     * wheel's border.
     */
    public void setShowBorder(boolean showBorder) {
    }

    // The colour shown before the user picks one.
    public void setColor(int color, boolean updateViews) {
        // updateViews is ignored in this stub, so the sliders do not move, unlike the library,
        // where true moves the lightness and alpha sliders to this colour.
        base = color;
        selected = color;
    }

    public void setLightnessSlider(LightnessSlider slider) {
        lightnessSlider = slider;
        slider.setOnSeekBarChangeListener(new SliderListener());
    }

    public void setAlphaSlider(AlphaSlider slider) {
        alphaSlider = slider;
        slider.setOnSeekBarChangeListener(new SliderListener());
    }

    public int getSelectedColor() {
        return selected;
    }

    private void addSwatches() {
        removeAllViews();
        if (renderer == null) {
            return;
        }
        for (int i = 0; i < density; i++) {
            final int color = renderer.colorAt(i, density);
            View swatch = new View(getContext());
            swatch.setId(R.id.color_swatch);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> pick(color));
            addView(swatch, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    private void pick(int color) {
        base = color;
        update();
    }

    // The picked hue with the lightness and alpha of the sliders.
    private void update() {
        float[] hsv = new float[3];
        Color.colorToHSV(base, hsv);
        if (lightnessSlider != null) {
            hsv[2] = lightnessSlider.getProgress() / 100f;
        }
        int alpha = alphaSlider != null ? alphaSlider.getProgress() : Color.alpha(base);
        selected = Color.HSVToColor(alpha, hsv);
        for (OnColorSelectedListener listener : colorSelectedListeners) {
            listener.onColorSelected(selected);
        }
    }

    private final class SliderListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                update();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
