package app.listeners;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.maltese.R;

import drawing.AppResources;

/**
 * Paints a red strip and a delete icon behind a row offset by dX; the colour, the icon and its
 * size are resolved once in the constructor.
 */
public abstract class SwipeDeleteBase extends androidx.recyclerview.widget.n_2.d_2 {

    public final Paint clearPaint;
    public final Drawable deleteIcon;
    public final int iconWidth;
    public final int iconHeight;
    public final int redColor;
    public final ColorDrawable background;
    public Context context;

    @Override
    public final void f(RecyclerView recyclerView, RecyclerView.c0_2 viewHolder, RecyclerView.c0_2 target) {
        r4.f_2.f(recyclerView, "recyclerView");
        r4.f_2.f(viewHolder, "viewHolder");
    }

    @Override
    public final float c(RecyclerView.c0_2 viewHolder) {
        return 0.7f;
    }

    @Override
    public final void e(Canvas c, RecyclerView recyclerView, RecyclerView.c0_2 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        r4.f_2.f(c, "c");
        r4.f_2.f(recyclerView, "recyclerView");
        r4.f_2.f(viewHolder, "viewHolder");

        super.e(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        final var itemView = viewHolder.a_5;
        r4.f_2.e(itemView, "viewHolder.itemView");
        final var itemHeight = itemView.getHeight();

        // With no offset and no touch active, only the clear paint is drawn and the red strip and
        // icon are skipped.
        boolean isCancelled = (dX == 0.0f && !isCurrentlyActive);

        if (isCancelled) {
            c.drawRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom(), clearPaint);
            super.e(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }

        background.setColor(redColor);
        // The strip runs from right + dX to the right edge: right 1080 and dX -300 give 780 to
        // 1080.
        background.setBounds(
                itemView.getRight() + ((int) dX),
                itemView.getTop(),
                itemView.getRight(),
                itemView.getBottom()
        );
        background.draw(c);

        int deleteIconTop = itemView.getTop() + (itemHeight - iconHeight) / 2;
        // The margin equals the vertical gap, so the icon sits as far from the right edge as from
        // the top: height 200 and icon 48 give margin 76 and a left edge at right - 124.
        int deleteIconMargin = (itemHeight - iconHeight) / 2;
        int deleteIconLeft = itemView.getRight() - deleteIconMargin - iconWidth;
        int deleteIconRight = itemView.getRight() - deleteIconMargin;
        int deleteIconBottom = deleteIconTop + iconHeight;

        r4.f_2.c(deleteIcon);
        deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        deleteIcon.draw(c);

        super.e(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public final void b(RecyclerView recyclerView, RecyclerView.c0_2 viewHolder) {
        r4.f_2.f(recyclerView, "recyclerView");
        r4.f_2.f(viewHolder, "viewHolder");
    }

    public SwipeDeleteBase(Context mContext) {
        r4.f_2.f(mContext, "mContext");
        context = mContext;

        background = new ColorDrawable(); redColor = AppResources.getColor(context, R.color.red);

        clearPaint = new Paint();
        // CLEAR mode erases whatever it covers to transparent.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        deleteIcon = AppResources.DrawableLoader.load(context, R.drawable.delete);
        r4.f_2.c(deleteIcon);
        this.iconWidth = deleteIcon.getIntrinsicWidth(); this.iconHeight = deleteIcon.getIntrinsicHeight();
    }
}
