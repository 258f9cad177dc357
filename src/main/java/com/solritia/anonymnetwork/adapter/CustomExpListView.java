package com.solritia.anonymnetwork.adapter;

import android.content.Context;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that measures at full content height, for use inside a scrolling parent.
 */
public class CustomExpListView extends ExpandableListView {

    public CustomExpListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the list take as much height as its content needs
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(999999, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
