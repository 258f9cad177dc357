/*
 * Reserves room after each list item and draws a divider into it. getItemOffsets widens each
 * item's bottom edge (vertical) or right edge (horizontal) by the drawable's intrinsic size, and
 * onDraw paints the drawable into that strip. The two therefore measure the same dimension. With
 * no drawable, both leave items untouched. Insets are converted from dp to pixels once, in the
 * constructor. Any orientation other than VERTICAL is treated as horizontal.
 */
package com.solritia.anonymnetwork.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * List divider like the support DividerItemDecoration, drawn after each item and indented by
 * leftInset dp (and rightInset dp) from the list edges. The drawable defaults to the theme's
 * android:listDivider.
 */
public class DividerItemList extends RecyclerView.ItemDecoration {

    /**
     * The theme attribute read through obtainStyledAttributes; index 0 below refers to it.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;
    private final int mOrientation;
    private final int mLeftInset;
    private final int mRightInset;

    public DividerItemList(Context context, int orientation, int leftInsetDp) {
        this(context, orientation, leftInsetDp, 0);
    }

    public DividerItemList(Context context, int orientation, int leftInsetDp, int rightInsetDp) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        // Null when the theme defines no list divider. recycle must come after this read, because
        // the TypedArray cannot be used once recycled.
        mDivider = a.getDrawable(0);
        a.recycle();
        mOrientation = orientation;
        // Stored in pixels: for example, 72 dp at density 2.0 gives 144 px.
        mLeftInset = dp(context, leftInsetDp);
        mRightInset = dp(context, rightInsetDp);
    }

    /**
     * applyDimension returns a float and the cast truncates it: 3 dp at density 1.5 is 4.5, which
     * becomes 4 px.
     */
    static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Passing null turns off both the drawn divider and the reserved offsets.
     */
    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // These bounds include margins and the decoration offsets, so their far edge lies past
            // the reserved divider strip.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Adding the child's translation keeps the divider attached to an item while it
                // animates.
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                // The divider spans from the left padding plus leftInset to the width minus the
                // right padding and rightInset. It is one intrinsic height tall, ending at the
                // item's bottom.
                mDivider.setBounds(parent.getPaddingLeft() + mLeftInset, bottom - mDivider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight() - mRightInset, bottom);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                // In horizontal lists the two insets trim the top and bottom ends instead of the
                // left and right.
                mDivider.setBounds(right - mDivider.getIntrinsicWidth(), parent.getPaddingTop() + mLeftInset,
                        right, parent.getHeight() - parent.getPaddingBottom() - mRightInset);
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Zero offsets when no drawable is set, so no empty gaps open between items.
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
