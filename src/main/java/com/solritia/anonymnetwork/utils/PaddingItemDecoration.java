package com.solritia.anonymnetwork.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds top padding above the first row and bottom padding below the last row of a list or grid
 * of spanCount columns (sizes in pixels).
 */
public class PaddingItemDecoration extends RecyclerView.ItemDecoration {

    private final int top;
    private final int bottom;
    private final int spanCount;

    public PaddingItemDecoration(int top, int bottom, int spanCount) {
        this.top = top;
        this.bottom = bottom;
        // A spanCount below 1 is treated as a single column.
        this.spanCount = spanCount < 1 ? 1 : spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed have no adapter position and get no padding.
        if (position == RecyclerView.NO_POSITION) return;
        int itemCount = state.getItemCount();
        // Positions 0 to spanCount-1 form the first row.
        if (position < spanCount) {
            outRect.top = top;
        }
        // Example: 12 items in 3 columns pad positions 9, 10 and 11. With fewer items than
        // columns, an item gets both paddings.
        if (position >= itemCount - spanCount) {
            outRect.bottom = bottom;
        }
    }
}
