/*
 * Touch listener that holds a RangeBar, a LinearLayout, three LayoutParams and two views, all
 * given at construction, and passes each touch event to the static RangeBar.handleCreateTouch
 * together with the touched view.
 */
package com.solritia.anonymnetwork.utils.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public final class RangeBarTouchListener implements View.OnTouchListener {
    private final RangeBar rangeBar;
    private final LinearLayout layout;
    private final LinearLayout.LayoutParams firstParams;
    private final LinearLayout.LayoutParams secondParams;
    private final LinearLayout.LayoutParams thirdParams;
    private final View firstView;
    private final View secondView;

    public RangeBarTouchListener(RangeBar bar, LinearLayout layout, LinearLayout.LayoutParams firstParams, LinearLayout.LayoutParams secondParams, LinearLayout.LayoutParams thirdParams, View firstView, View secondView) {
        this.rangeBar = bar;
        this.layout = layout;
        this.firstParams = firstParams;
        this.secondParams = secondParams;
        this.thirdParams = thirdParams;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final boolean onTouch( View view, MotionEvent event) {
        // The boolean from handleCreateTouch is returned unchanged, so that method alone decides
        // whether the event counts as consumed.
        return RangeBar.handleCreateTouch(this.rangeBar, this.layout, this.firstParams, this.secondParams, this.thirdParams, this.firstView, this.secondView, view, event);
    }
}
