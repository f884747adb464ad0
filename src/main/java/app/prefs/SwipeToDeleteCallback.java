/*
 * Draws swipe-to-delete feedback for a RecyclerView driven by ItemTouchHelper. Rows can only be
 * swiped left and cannot be dragged. While a row moves, onChildDraw fills the area it uncovers and
 * places the icon there. No deletion happens here: onSwiped stays abstract for subclasses, which
 * get the swipe once a row passes the 0.7 threshold. The drawable, paint and icon are made once in
 * the constructor and reused on every frame.
 */
package app.prefs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltadex.htf.R;

/**
 * Paints a red strip and a delete icon at the right edge of a row as it moves horizontally by dx.
 */
public abstract class SwipeToDeleteCallback extends android.support.v7.widget.helper.ItemTouchHelper.Callback {

    /**
     * One drawable is recoloured and given new bounds on each frame, instead of a new one being
     * made for each draw.
     */
    public final ColorDrawable background;
    /**
     * The CLEAR transfer mode erases whatever it is drawn over to transparent instead of painting
     * a colour.
     */
    public final Paint clearPaint;
    public final Drawable deleteIcon;
    /**
     * Unlike the other fields it is not final; it is the context the icon is loaded from.
     */
    public Context context;
    public final int backgroundColor;
    /**
     * These are copied from the defaults in the constructor and size the icon in onChildDraw.
     */
    public final int buttonWidth;
    public final int buttonHeight;
    /**
     * These are raw pixels, not density-scaled, so the 70 by 70 icon looks smaller on dense
     * screens.
     */
    public final int defaultHeight = 70;
    public final int defaultWidth = 70;

    public SwipeToDeleteCallback(Context context) {
        // A null context throws before any field is assigned.
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "mContext");
            throw null;
        } else {
            this.context = context;
            this.background = new ColorDrawable();
            // Parsed once here; onChildDraw applies it to background before each draw.
            this.backgroundColor = Color.parseColor("#F84B4B");
            Paint clearPaint = new Paint();
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            this.clearPaint = clearPaint;
            // This lookup may give null; drawing a moved row then ends in an exception.
            Drawable iconDrawable = android.support.v4.content.ContextCompat.getDrawable(this.context, R.drawable.swipe_delete);
            deleteIcon = iconDrawable;
            buttonHeight = defaultHeight;
            buttonWidth = defaultWidth;
        }
    }

    /**
     * Returns 0.7 for every row, whatever the holder.
     */
    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // ItemTouchHelper multiplies this fraction by the list's width, so in a 1080 px wide list
        // a row counts as swiped after 756 px.
        if (viewHolder == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
            throw null;
        } else {
            return 0.7F;
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
            throw null;
        } else if (viewHolder == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
            throw null;
        } else {
            // Drag flags are 0 and the only swipe flag is LEFT, so no drag direction is allowed
            // and right swipes do not move the row.
            return android.support.v7.widget.helper.ItemTouchHelper.Callback.makeMovementFlags(0, android.support.v7.widget.helper.ItemTouchHelper.LEFT);
        }
    }

    /**
     * Always false, for any pair of rows.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (recyclerView == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
            throw null;
        } else if (viewHolder == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
            throw null;
        } else if (target == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(target, "viewHolder1");
            throw null;
        } else {
            // False tells ItemTouchHelper that no reorder took place.
            return false;
        }
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dx, float dy, int actionState, boolean isCurrentlyActive) {
        if (canvas == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(canvas, "c");
            throw null;
        } else if (recyclerView == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
            throw null;
        } else if (viewHolder == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
            throw null;
        } else {
            // The base call translates the row by dx. The strip is drawn on the list's canvas
            // beneath the rows, so the sliding row uncovers it.
            super.onChildDraw(canvas, recyclerView, viewHolder,  dx, dy, actionState, isCurrentlyActive);
            View itemView = viewHolder.itemView;
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object)itemView, "viewHolder.itemView");
            // The row height sets the icon's vertical centring and its right margin below.
            int itemHeight = itemView.getHeight();
            // A row at rest with no touch gets its strip cleared with the CLEAR paint instead of
            // painted red.
            boolean isCancelled = dx == 0.0F && !isCurrentlyActive;
            if (isCancelled) {
                float clearLeft = (float)itemView.getRight() + dx;
                float clearTop = (float)itemView.getTop();
                float clearRight = (float)itemView.getRight();
                float clearBottom = (float)itemView.getBottom();
                canvas.drawRect(clearLeft, clearTop, clearRight, clearBottom, this.clearPaint);
                super.onChildDraw(canvas, recyclerView, viewHolder,  dx, dy, actionState, isCurrentlyActive);
            } else {
                ColorDrawable background = this.background;
                int backgroundColor = this.backgroundColor;
                // The colour is set again on every frame before the bounds are set.
                background.setColor(backgroundColor);
                ColorDrawable swipeBackground = this.background;
                // The cast truncates toward zero: a dx of -300.7 becomes -300.
                int swipeOffset = (int)dx;
                // dx is negative when the row moves left, so the strip runs from right+dx to
                // right; for example, right 1080 and dx -300 give 780 to 1080.
                swipeBackground.setBounds(itemView.getRight() + swipeOffset, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                this.background.draw(canvas);
                // The icon is centred vertically, with the same gap from the right edge. A 150 px
                // row gives a margin of 40, so the icon spans right-110 to right-40 and top+40 to
                // top+110.
                int deleteIconTop = itemView.getTop() + (itemHeight - this.buttonHeight) / 2;
                // If the row is shorter than 70 px, the margin goes negative and the icon spills
                // outside the row.
                int deleteIconMargin = (itemHeight - this.buttonHeight) / 2;
                // The icon stays in place while the row slides. With a 40 px margin it is fully
                // uncovered once dx passes -110.
                int deleteIconLeft = itemView.getRight() - deleteIconMargin - this.buttonWidth;
                int deleteIconRight = itemView.getRight() - deleteIconMargin;
                int deleteIconBottom = deleteIconTop + this.buttonHeight;
                Drawable deleteIcon = this.deleteIcon;
                // A null icon ends in an exception, so the drawable resource must resolve.
                if (deleteIcon != null) {
                    deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
                    this.deleteIcon.draw(canvas);
                    super.onChildDraw(canvas, recyclerView, viewHolder,  dx, dy, actionState, isCurrentlyActive);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
    }
}
