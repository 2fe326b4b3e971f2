/*
 * Reads the theme's listDivider drawable once, reserves its thickness at the right and bottom of
 * every item in getItemOffsets, and paints it into that space in onDraw. Without a themed divider,
 * the one-pixel gap is still reserved but nothing is drawn.
 */
package com.belvivex.pension.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider below and to the right of every item, so the items of a list or
 * grid are separated by thin lines; each item is offset by the divider's size.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int size;

    public GridDividerDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        // The thickness is the drawable's intrinsic height, but at least 1, so a drawable that
        // reports -1 or 0 still gets a one-pixel gap.
        size = divider == null ? 1 : Math.max(1, divider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // The horizontal line runs size pixels past the item's right edge, so it also fills
            // the corner below the vertical line.
            int right = child.getRight() + params.rightMargin + size;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            divider.setBounds(left, bottom, right, bottom + size);
            divider.draw(c);
            // The vertical line spans the item's height from top margin to bottom margin, inside
            // the right offset reserved for it.
            divider.setBounds(child.getRight() + params.rightMargin, top, child.getRight() + params.rightMargin + size, bottom);
            divider.draw(c);
        }
    }
}
