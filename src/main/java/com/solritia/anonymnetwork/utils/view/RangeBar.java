package com.solritia.anonymnetwork.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Horizontal range bar made of three weighted segments (below the range, the range, above it)
 * with a thumb view at each end of the range; see RangeBarTouchListener.
 */
public class RangeBar extends LinearLayout {

    public RangeBar(Context context) {
        super(context);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drags a thumb: touching firstView moves the start of the range, secondView its end. The
     * weights of the first and third segments follow the finger, the second takes what is left.
     */
    public static boolean handleCreateTouch(RangeBar bar, LinearLayout layout,
                                            LinearLayout.LayoutParams firstParams,
                                            LinearLayout.LayoutParams secondParams,
                                            LinearLayout.LayoutParams thirdParams,
                                            View firstView, View secondView, View touched, MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return action == MotionEvent.ACTION_UP;
        }
        int width = layout.getWidth();
        if (width <= 0) return false;
        float total = firstParams.weight + secondParams.weight + thirdParams.weight;
        float x = Math.max(0f, Math.min(width, touched.getLeft() + event.getX()));
        float position = x / width * total;
        if (touched == firstView) {
            firstParams.weight = Math.min(position, total - thirdParams.weight);
        } else if (touched == secondView) {
            thirdParams.weight = Math.min(total - position, total - firstParams.weight);
        } else {
            return false;
        }
        secondParams.weight = total - firstParams.weight - thirdParams.weight;
        layout.requestLayout();
        return true;
    }
}
