/*
 * Provides ripple helpers. sanitizeRippleDrawableColor replaces a null color list with transparent
 * and logs a warning for an easily missed transparent default. shouldDrawRippleCompat decides from
 * a raw state array whether a ripple should be shown. OvalRipple builds a ripple confined to an
 * inset oval whose colour comes from the theme's colorControlHighlight. All members are static and
 * keep no state between calls.
 */
package drawing;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;

import com.velraRel.maltese.R;

/**
 * Helpers for ripple colors and ripple mask drawables.
 */
public final class RippleUtils {

    /**
     * State set used to sample the pressed color that is compared against the default color.
     */
    public static final int[] ENABLED_PRESSED_STATE_SET = {android.R.attr.state_enabled, android.R.attr.state_pressed};

    /**
     * getSimpleName gives "RippleUtils", the tag used for the warning.
     */
    public static final String LOG_TAG = RippleUtils.class.getSimpleName();

    /**
     * Null becomes a single fully transparent color. Any other list is returned unchanged, and the
     * check below only logs.
     */
    public static ColorStateList sanitizeRippleDrawableColor(ColorStateList colorStateList) {
        if (colorStateList == null) {
            return ColorStateList.valueOf(0);
        }
        // Warns only on API 22 to 27, and only when the default color is transparent but the
        // enabled and pressed color is not.
        if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0 && Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE_SET, 0)) != 0) {
            Log.w(LOG_TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
        }
        return colorStateList;
    }

    // True when the states contain enabled together with focused, pressed or hovered.
    public static boolean shouldDrawRippleCompat(int[] states) {
        // The order of states does not matter, and repeated ids change nothing. For example,
        // enabled with pressed gives true, pressed alone gives false, enabled with checked gives
        // false, and an empty array gives false.
        boolean enabled = false;
        boolean interactive = false;
        // states must be non-null, because iterating a null array throws.
        for (int state : states) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                interactive = true;
            }
        }
        return enabled && interactive;
    }

    /**
     * Holds only static methods. The context provides the theme from which the ripple colour is
     * read.
     */
    public static final class OvalRipple {
        /**
         * Builds a white oval inset by the given amount on all four sides, used as the ripple mask
         * with no content layer. The ripple is therefore drawn only inside the oval.
         */
        private static Drawable build(Context context, int inset) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.WHITE);
            gradientDrawable.setShape(GradientDrawable.OVAL);
            // InsetDrawable takes its insets in pixels. For example, an inset of 8 on 48 by 48
            // bounds leaves a 32 by 32 oval.
            InsetDrawable insetDrawable = new InsetDrawable(gradientDrawable, inset, inset, inset, inset);
            ColorStateList transparent = ColorStateList.valueOf(0);
            TypedValue highlight = com.google.android.material.resources.MaterialAttributes.resolve(context, R.attr.colorControlHighlight);
            // A nonzero resourceId loads a color list from that resource. A resourceId of 0 wraps
            // the value's data as one color. A null TypedValue, or a null result, falls back to
            // transparent.
            ColorStateList colorStateList = highlight != null ? highlight.resourceId != 0 ? androidx.core.content.ContextCompat.getColorStateList(context, highlight.resourceId) : ColorStateList.valueOf(highlight.data) : null;
            if (colorStateList == null) {
                colorStateList = transparent;
            }
            return new RippleDrawable(colorStateList, null, insetDrawable);
        }

        /**
         * Public entry point that delegates unchanged to the private builder.
         */
        public static Drawable create(Context context, int inset) {
            return build(context, inset);
        }
    }
}
