// Stand-in for jaygoo's RangeSeekBar (com.jaygoo.widget), not the real library: a two-thumb bar over 0..100.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    /**
     * Bounds are fixed at 0 and 100 and the XML attributes are not read, whereas the library takes
     * its range from attributes or setRange.
     */
    private final float min = 0;
    private final float max = 100;
    private float left = 0;
    private float right = 100;
    private boolean draggingLeft;
    private OnRangeChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Thumb size is fixed at 10dp here; the library sizes and styles thumbs from attributes.
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Moves both thumbs (clamped to the range) and reports the change as not from the user. */
    public void setValue(float leftValue, float rightValue) {
        move(leftValue, rightValue, false);
    }

    private void move(float leftValue, float rightValue, boolean fromUser) {
        left = Math.max(min, Math.min(leftValue, max));
        right = Math.max(left, Math.min(rightValue, max));
        invalidate();
        if (listener != null) listener.onRangeChanged(this, left, right, fromUser);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (thumbRadius * 3) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float start() {
        return getPaddingLeft() + thumbRadius;
    }

    private float track() {
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float xOf(float value) {
        return start() + (value - min) / (max - min) * track();
    }

    private float valueAt(float x) {
        return min + (x - start()) / track() * (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(min), y, xOf(max), y, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(xOf(left), y, xOf(right), y, paint);
        canvas.drawCircle(xOf(left), y, thumbRadius, paint);
        canvas.drawCircle(xOf(right), y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(value - left) <= Math.abs(value - right) && !(value > right);
                if (listener != null) listener.onStartTrackingTouch(this, draggingLeft);
                // fall through: the thumb follows the finger from the first touch
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft) move(Math.min(value, right), right, true);
                else move(left, Math.max(value, left), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this, draggingLeft);
                return true;
            default:
                return true;
        }
    }
}
