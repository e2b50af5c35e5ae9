/*
 * Provides swipe-to-delete for a RecyclerView. Items can only be swiped left and never dragged,
 * and a red strip with a delete icon is painted behind the item as it slides. The constructor
 * resolves the colour and icon once, and onChildDraw reuses them on each frame. Subclasses supply
 * onSwiped, which ItemTouchHelper calls once a swipe passes the threshold.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velraRel.maltese.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class SwipeDeleteBase extends ItemTouchHelper.Callback {

    /**
     * Uses CLEAR mode, so drawing with it erases the covered pixels rather than painting over
     * them.
     */
    public final Paint clearPaint;
    public final Drawable deleteIcon;
    /**
     * Intrinsic icon size, read once in the constructor and used to place the icon in each row.
     */
    public final int iconWidth;
    public final int iconHeight;
    public final int redColor;
    public final ColorDrawable background;
    public Context context;

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Returning false refuses every drag, in line with getMovementFlags offering no drag
        // directions.
        return false;
    }

    @Override
    public final float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // The item must travel 70% of its width before the swipe counts: for a row 1000 px wide,
        // that is 700 px.
        return 0.7f;
    }

    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        final var itemView = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");
        final var itemHeight = itemView.getHeight();

        // A dX of 0 with no touch active means the item is back in place, so the strip is erased
        // instead of painted.
        boolean isCancelled = (dX == 0.0f && !isCurrentlyActive);

        if (isCancelled) {
            canvas.drawRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom(), clearPaint);
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }

        background.setColor(redColor);
        // dX is negative during a left swipe, so the strip runs from the item's shifted right edge
        // to its original one: with right at 1080 and dX at -300, it spans 780 to 1080.
        background.setBounds(
                itemView.getRight() + ((int) dX),
                itemView.getTop(),
                itemView.getRight(),
                itemView.getBottom()
        );
        background.draw(canvas);

        // The icon is centred vertically and kept as far from the right edge as from the row's
        // top. For a 200 px row and a 48 px icon the margin is 76 px, so with right at 1080 the
        // icon spans 956 to 1004.
        int deleteIconTop = itemView.getTop() + (itemHeight - iconHeight) / 2;
        int deleteIconMargin = (itemHeight - iconHeight) / 2;
        int deleteIconLeft = itemView.getRight() - deleteIconMargin - iconWidth;
        int deleteIconRight = itemView.getRight() - deleteIconMargin;
        int deleteIconBottom = deleteIconTop + iconHeight;

        Intrinsics.checkNotNull(deleteIcon);
        deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        deleteIcon.draw(canvas);

        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Drag flags 0 and swipe flags LEFT only, so a right swipe does not move the item.
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    public SwipeDeleteBase(Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        context = mContext;

        // Colour and icon are resolved once here rather than on each drawn frame.
        background = new ColorDrawable(); redColor = ContextCompat.getColor(context, R.color.red);

        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        deleteIcon = ContextCompat.getDrawable(context, R.drawable.delete);
        // Construction fails if the drawable resource can't be loaded, so onChildDraw can rely on
        // a non-null icon.
        Intrinsics.checkNotNull(deleteIcon);
        this.iconWidth = deleteIcon.getIntrinsicWidth(); this.iconHeight = deleteIcon.getIntrinsicHeight();
    }
}
