/*
 * A read-only row showing a label and a value, with a divider and an optional trailing arrow icon,
 * coloured for a night or light theme. The label and value come from XML attributes or setters and
 * are stored in fields. setTextLayout copies them to the views and collapses the value container
 * whenever the value is null or empty, and getVisivilityContainer reports that state to callers.
 * The children are bound in onFinishInflate, so every method that touches a view needs that to
 * have run first. theme() reads the stored theme and clickable ints, and setClickable and
 * theme(int) call it to repaint.
 */
package com.solritia.anonymnetwork.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solritia.anonymnetwork.R;

import java.util.List;

public class ItemInfo extends RelativeLayout {

    /**
     * A value of 1 shows the arrow icon. Any other value removes the icon from the layout with
     * GONE.
     */
    private int clickable;

    private TextView textViewTop;
    private TextView textView;

    private int theme = 1;
    private String textTVTop;
    private String textTV;

    private FrameLayout divider;
    private RelativeLayout layoutS;
    private ImageView iconClick;


    /**
     * Only inflates the layout; the child fields are assigned in onFinishInflate.
     */
    public ItemInfo(Context context)
    {
        super(context);
        onLoad(context);
    }

    public ItemInfo(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        onLoad(context, attrs);
    }

    public ItemInfo(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onLoad(context, attrs);
    }

    /**
     * Inflate the view layout
     */
    public void onLoad(Context context) {

        // Get layout inflater
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context
                        .LAYOUT_INFLATER_SERVICE);

        // Inflate the layout into this ViewGroup
        inflater.inflate(R.layout.input_layout, this);

    }

    public void onLoad(Context context, @Nullable AttributeSet attrs) {

        onLoad(context);
        TypedArray array =
                context.obtainStyledAttributes(attrs,
                        R.styleable.ItemInfo, 0, 0);

        // Reads the label from index 1 and the value from index 0 of the styleable array. A
        // missing attribute gives null, which later collapses the container.
        textTVTop = array.getString(1);

        textTV = array.getString(0);
    }

   @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        textViewTop = findViewById(R.id.textviewTop);
        textView = findViewById(R.id.textviewMain);
        divider=findViewById(R.id.divider);
        layoutS=findViewById(R.id.layoutS);
        iconClick= findViewById(R.id.icon_click);
       theme();
        setTextLayout();

    }

    public void setTextLayout() {
        textView .setText(textTV);
        textViewTop  .setText(textTVTop);
        // A null or empty value collapses layoutS completely. For example, setText("") or setTags
        // with only empty or null tags hides the container.
        if( textTV == null || textTV.length() == 0) {
            layoutS.setVisibility(GONE);
        } else {
            layoutS.setVisibility(VISIBLE);
        }
    }

    /**
     * Applies the same test setTextLayout uses, so the result matches the container's visibility
     * after the last text update.
     */
    public  boolean getVisivilityContainer(){
        return textTV != null && textTV.length() != 0;


    }

    /**
     * Only stores the value. Call theme() or theme(int) to repaint.
     */
    public void setTheme(int theme) {
        this .theme= theme;
    }

    public void theme( int theme) {
        this .theme= theme;
        theme();
    }

    public void theme( ) {

        if (clickable == 1){
            iconClick.setVisibility(VISIBLE);
        } else {
            iconClick.setVisibility(GONE);
        }
        if (theme == 1) {

            textViewTop.setTextColor(getResources().getColor(R.color.profile_color_night));
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setHintTextColor(getResources().getColor(R.color.profile_color_night));

          divider.setBackgroundColor(getResources().getColor(R.color.divider_night_filter));

            iconClick .setImageDrawable(getResources().getDrawable(R.drawable.next_night_on));
        } else {

            textViewTop.setTextColor(getResources().getColor(R.color.light_chat_input));
            textView.setTextColor(getResources().getColor(R.color.textColorMain));
            textView.setHintTextColor(getResources().getColor(R.color.light_chat_input));
          divider.setBackgroundColor(getResources().getColor(R.color.divider_light_filter));
            iconClick .setImageDrawable(getResources().getDrawable(R.drawable.next_day_on));
        }
    }

    public void setVisibilityDivider(int visibility) {

        divider.setVisibility(visibility);
    }

    public void setClickable(int clickable) {

        this.clickable=clickable;
        theme();
    }

    public void setTypeface( Typeface typeface) {

        if(typeface == null) {
            return;
        }

        this.textViewTop.setTypeface(typeface);
        this.textView.setTypeface(typeface);
    }

    /**
     * Both sizes are passed to TextView.setTextSize(float), which treats them as sp.
     */
    public void setFontSize(int topSize,int mainSize) {

        this.textViewTop.setTextSize(topSize);
         this.textView.setTextSize(mainSize);
    }

    /**
     * Stores both strings without touching the views or the container's visibility until
     * setTextLayout runs.
     */
    public void setTextView(String textTVTop,String textTV ) {
        this.textTVTop = textTVTop;
        this.textTV = textTV;
    }

    public void setText(String text) {
        this.textTV = text;
        setTextLayout();
    }

    public String getText() {
        return textTV;
    }

    /**
     * Returns the main text's typeface, which setTypeface sets to match the label's.
     */
    public Typeface getTypeface() {
        return textView.getTypeface();
    }



    public void setTags(List<String> tags) {
        StringBuilder tagsAsString = new StringBuilder();
        for (String tag : tags) {
            if(tag != null && tag.length() > 0) {
                tagsAsString.append("#").append(tag).append(" ");
            }
        }
        this.textTV = tagsAsString.toString();
        setTextLayout();
    }

    /**
     * INVISIBLE keeps the divider's space, whereas setVisibilityDivider accepts any visibility
     * constant, including GONE.
     */
    public void visibilityDivider(boolean isVisible){
        divider.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }
}
