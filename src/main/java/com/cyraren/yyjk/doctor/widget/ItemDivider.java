/*
 * Reserves space in getItemOffsets and paints that space in onDraw, using the same hasRight and
 * hasBottom tests so the two agree. The column count comes from a GridLayoutManager, and any other
 * layout manager counts as one column. The width defaults to 1 pixel, and both setters return this
 * so calls can be chained.
 */
package com.cyraren.yyjk.doctor.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws dividers of one colour and width between the items of a vertical list or a grid: below
 * every row but the last and, in a grid, right of every column but the last.
 */
public class ItemDivider extends RecyclerView.ItemDecoration {
    /**
     * Divider thickness in pixels, used for both the offsets and the drawn rectangles.
     */
    private int dividerWith = 1;
    private final Paint paint = new Paint();

    public ItemDivider setDividerColor(int dividerColor) {
        paint.setColor(dividerColor);
        return this;
    }

    public ItemDivider setDividerWith(int dividerWith) {
        this.dividerWith = dividerWith;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only right and bottom offsets are set, so the last column and the last row sit flush.
        outRect.set(0, 0, hasRight(parent, position) ? dividerWith : 0,
                hasBottom(parent, position, state.getItemCount()) ? dividerWith : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            int right = child.getRight();
            if (hasRight(parent, position)) {
                c.drawRect(right, child.getTop(), right + dividerWith, child.getBottom(), paint);
                // The bottom divider is widened by the same amount to fill the corner where the
                // right and bottom dividers meet.
                right += dividerWith;
            }
            if (hasBottom(parent, position, state.getItemCount())) {
                c.drawRect(child.getLeft(), child.getBottom(), right, child.getBottom() + dividerWith, paint);
            }
        }
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    private boolean hasRight(RecyclerView parent, int position) {
        int spanCount = spanCount(parent);
        // With 3 columns, positions 2, 5 and 8 have remainder 2 and get no right divider; a
        // one-column list never gets one.
        return spanCount > 1 && position % spanCount != spanCount - 1;
    }

    private boolean hasBottom(RecyclerView parent, int position, int itemCount) {
        int spanCount = spanCount(parent);
        // Compares the item's row with the last row: with 7 items and 3 columns the last row is
        // 6/3 = 2, so position 5 (row 1) gets a divider and position 6 (row 2) does not.
        return position / spanCount < (itemCount - 1) / spanCount;
    }
}
