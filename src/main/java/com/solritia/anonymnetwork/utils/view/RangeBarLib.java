/*
 * A compound view that hosts a two-thumb range seek bar, two labels that show the thumbs' values,
 * and a panel themed with a light or a night resource set. Construction only inflates the layout.
 * create() then binds the child views, places the thumbs at 16 and 100 and installs the listener
 * that keeps the labels and the thumb fields in step. theme(), setTypeface() and clear() use the
 * bound fields, so create() has to run before any of them.
 */
package com.solritia.anonymnetwork.utils.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solritia.anonymnetwork.R;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

public class RangeBarLib extends FrameLayout {

    /**
     * minVal and maxVal are only stored and returned by their accessors; nothing in this class
     * passes them to the seek bar.
     */
    int minVal = 0;
    int maxVal = 100;

    /**
     * The start values 16 and 100 match what create() and clear() put on the bar, so the getters
     * agree with the screen before the user drags.
     */
    int leftThumbPos = 16;
    int rightThumbPos = 100;
    int theme = 1;


    LinearLayout rangeDec;
    TextView textviewTop;
    FrameLayout divider;
    public RangeSeekBar rangeBar;
    TextView maxTV;
    TextView minTV;
    View view;

    Context context;
    public RangeBarLib(Context context) {
        super(context);
        this.context = context;
        // The layout is inflated without a parent, so the layout_ attributes on its XML root are
        // dropped, and addView gives it this FrameLayout's default params instead.
        this.view  = inflate(getContext(), R.layout.range_bar_lib_layout,null);
        addView(view);
    }

    public RangeBarLib(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.view  = inflate(getContext(), R.layout.range_bar_lib_layout,null);
        addView(view);
    }

    public void create(){
        rangeDec = findViewById(R.id.range_dec);
        textviewTop = findViewById(R.id.textviewTop);
        divider = findViewById(R.id.divider);

        rangeBar = findViewById(R.id.seekbar2);
        maxTV = findViewById(R.id.tv_range_max);
        minTV  = findViewById(R.id.tv_range_min);

        // Both thumbs start at 16 and 100; the labels keep the layout's text until the first
        // range-change callback fills them.
        rangeBar.setValue(16,100);
        rangeBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Fractional values are cut down by the int cast, so a left value of 16.7 shows as
                // 16 and is stored as 16.
                minTV.setText(String.valueOf((int)leftValue));
                maxTV.setText(String.valueOf((int)rightValue));
                // These fields are what getLeftThumbPos and getRightThumbPos report, so they
                // follow every range change, whether the user dragged or code set the value.
                leftThumbPos = (int)leftValue;
                rightThumbPos = (int)rightValue;
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
    }


    public void theme(int t){
        theme = t;
        theme();
    }

    /**
     * Only a theme of exactly 1 picks the *_night resources; every other value, 0 included, picks
     * the light set.
     */
    public void theme(){
        if (theme == 1){
            rangeDec.setBackground(getResources().getDrawable(R.drawable.input_background_oval_night));
            textviewTop.setTextColor(getResources().getColor(R.color.profile_color_night));

            TextView tv = findViewById(R.id.textView2);
            tv.setTextColor(getResources().getColor(R.color.gray_easy));

            maxTV.setTextColor(getResources().getColor(R.color.gray_easy));
            minTV.setTextColor(getResources().getColor(R.color.gray_easy));

            divider.setBackgroundColor(getResources().getColor(R.color.divider_night_filter));

        }else{
            rangeDec.setBackground(getResources().getDrawable(R.drawable.input_background_oval));
            textviewTop.setTextColor(getResources().getColor(R.color.banner_profile_text));

            TextView tv = findViewById(R.id.textView2);
            tv.setTextColor(getResources().getColor(R.color.banner_profile_text));

            maxTV.setTextColor(getResources().getColor(R.color.banner_profile_text));
            minTV.setTextColor(getResources().getColor(R.color.banner_profile_text));

            divider.setBackgroundColor(getResources().getColor(R.color.divider_light_filter));
        }
    }

    public void setTypeface(Typeface typeface){
        // A null typeface leaves the current fonts as they are.
        if (typeface == null) return;

        textviewTop.setTypeface(typeface);
        maxTV.setTypeface(typeface);
        minTV.setTypeface(typeface);

        TextView tv = findViewById(R.id.textView2);
        tv.setTypeface(typeface);
    }

    public void clear(){
        // The labels are set here as well as on the bar, so clear() still shows 16 and 100 if
        // setValue raises no range-change callback.
        rangeBar.setValue(16, 100);
        leftThumbPos = 16;
        rightThumbPos = 100;

        minTV.setText(String.valueOf(16));
        maxTV.setText(String.valueOf(100));
    }

    public int getMinVal() {
        return minVal;
    }

    public void setMinVal(int minVal) {
        this.minVal = minVal;
    }

    public int getMaxVal() {
        return maxVal;
    }

    public void setMaxVal(int maxVal) {
        this.maxVal = maxVal;
    }

    public int getLeftThumbPos() {
        return leftThumbPos;
    }

    public void setLeftThumbPos(int leftThumbPos) {
        this.leftThumbPos = leftThumbPos;
    }

    public int getRightThumbPos() {
        return rightThumbPos;
    }

    public void setRightThumbPos(int rightThumbPos) {
        this.rightThumbPos = rightThumbPos;
    }
}
