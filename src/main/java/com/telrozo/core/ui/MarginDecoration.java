/*
 * Gives every item of a RecyclerView the same fixed pixel insets, whatever its position or the
 * adapter's contents.
 */
package com.telrozo.core.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same margins around every row (e.g. the cards of a grid).
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public MarginDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offsets add up between neighbours: with top 8 and bottom 8, two stacked rows end up
        // 16 apart, because each row keeps its own insets.
        outRect.set(left, top, right, bottom);
    }
}
