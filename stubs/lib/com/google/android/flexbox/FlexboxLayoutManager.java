// Stand-in for flexbox's FlexboxLayoutManager (com.google.android.flexbox), not the real library: a vertical list.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** Lays items out one per row; the flex settings are ignored. */
public class FlexboxLayoutManager extends LinearLayoutManager {
    public FlexboxLayoutManager(Context context) {
        super(context);
    }

    public void setFlexDirection(int flexDirection) {
    }

    public void setJustifyContent(int justifyContent) {
    }

    public void setAlignItems(int alignItems) {
    }
}
