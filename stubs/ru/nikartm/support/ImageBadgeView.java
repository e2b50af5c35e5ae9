// Stand-in for the image-with-number-badge view library the app used (not served): an ImageView
// that draws the number set by setBadgeValue(n) in a corner badge.
package ru.nikartm.support;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageBadgeView extends AppCompatImageView {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int value;

    public ImageBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows n in the badge. */
    public ImageBadgeView setBadgeValue(int n) {
        value = n;
        setContentDescription(String.valueOf(n));
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        textPaint.setTextSize(radius * 1.2f);
        canvas.drawCircle(getWidth() - radius, radius, radius, badgePaint);
        canvas.drawText(String.valueOf(value), getWidth() - radius, radius * 1.4f, textPaint);
    }
}
