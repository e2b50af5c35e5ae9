// Stands for the colour picker library's ColorPickerDialogBuilder (com.flask.colorpicker.builder):
// an AlertDialog builder (a) whose view is a vertical container (b) holding the ColorPickerView
// (c); the calling code adds the lightness (d) and alpha (e) sliders and seeds the colours (h).
package c2;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

public class b_2 {
    public final AlertDialog.Builder a;
    public final LinearLayout b;
    public final b2.b_2 c;
    public e2.c_2 d;
    public e2.b_2 e;
    public final Integer[] h = new Integer[5];

    public b_2(Context context) {
        a = new AlertDialog.Builder(context);
        b = new LinearLayout(context);
        b.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        b.setPadding(padding, padding, padding, 0);
        c = new b2.b_2(context);
        b.addView(c, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        a.setView(b);
    }

    // A dimension resource in whole pixels.
    public static int a(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
