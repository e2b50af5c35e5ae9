/*
 * Centres the second layer (index 1) of a given LayerDrawable within the drawable's bounds.
 */
package drawing;

import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

public final class DrawableGravity {
    public static void applyLayerGravity(LayerDrawable drawable) {
        drawable.setLayerGravity(1, Gravity.CENTER);
    }
}
