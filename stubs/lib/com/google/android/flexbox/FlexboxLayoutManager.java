// Stand-in for flexbox's FlexboxLayoutManager (com.google.android.flexbox), not the real library: a vertical list.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** Lays items out one per row; the flex settings are only kept. */
public class FlexboxLayoutManager extends LinearLayoutManager {
    private int flexDirection = FlexDirection.ROW;
    private int justifyContent = JustifyContent.FLEX_START;
    private int alignItems = AlignItems.STRETCH;

    public FlexboxLayoutManager(Context context) {
        super(context);
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
    }
}
