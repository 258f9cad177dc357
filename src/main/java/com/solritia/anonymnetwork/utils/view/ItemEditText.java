/*
 * A compound view around an editable field, with a label above it and a divider below, styled for
 * a night or light theme. XML attributes or setters fill the stored label and initial text, which
 * setTextLayout pushes into the views, while getText reads whatever the user has typed. After the
 * children are bound in onFinishInflate, a focus listener paints the label and divider in the
 * accent colour while the field is focused. When focus leaves, it restores the theme colours
 * through theme(). theme(int, int) swaps in caller-supplied background drawables for the field and
 * replaces that focus listener.
 */
package com.solritia.anonymnetwork.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solritia.anonymnetwork.R;

import java.util.List;

public class ItemEditText extends RelativeLayout {

    private int clickable;

    private TextView textViewTop;
     /**
      * Public so callers can reach the EditText directly, for example to add listeners. It is only
      * assigned in onFinishInflate, so it is null before then.
      */
     public EditText editText;

    private int theme = 1;
    /**
     * Drawable resource ids for the field background in each theme. They stay transparent until
     * theme(int, int) supplies others.
     */
    private int backgroundEditTextLight = android.R.color.transparent;
    private int backgroundEditTextNight = android.R.color.transparent;
    private String textTVTop;
    private String textTV;

    private FrameLayout divider;
    private RelativeLayout layoutS;


    /**
     * Built from code, with no XML inflation pass, so onFinishInflate is called here to bind the
     * children, theme them and install the focus listener.
     */
    public ItemEditText(Context context)
    {
        super(context);
        onLoad(context);
        onFinishInflate();
    }

    public ItemEditText(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        onLoad(context, attrs);
    }

    public ItemEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        inflater.inflate(R.layout.input_edittext_layout, this);
    }

    public void onLoad(Context context, @Nullable AttributeSet attrs) {

        onLoad(context);
        TypedArray array =
                context.obtainStyledAttributes(attrs,
                        R.styleable.ItemEditText, 0, 0);

        // In this styleable, the label is at index 2 and the initial text at index 1. A missing
        // attribute leaves its field null.
        textTVTop = array.getString(2);

        textTV = array.getString(1);
    }

   @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The children are bound before theme(), setTextLayout() and the listener, all of which
        // use these fields.
        textViewTop = findViewById(R.id.textviewTop);
        editText=findViewById(R.id.edittext);
        divider=findViewById(R.id.divider);
        layoutS=findViewById(R.id.layoutS);
       theme();
        setTextLayout();

       // Highlight the label and divider while the field has focus
       editText.setOnFocusChangeListener((view, hasFocus) -> {
           if( hasFocus ) {
               divider.setBackgroundColor(getResources().getColor(R.color.colorAccent));
               textViewTop.setTextColor(getResources().getColor(R.color.colorAccent));
           }
           else {
               // Losing focus re-runs theme(), which restores the label and divider colours and
               // also resets the field background.
               theme();
           }
       });
    }

    public void setInputType(int type){
        editText.setInputType(type);
    }

    public void setTextLayout() {
        editText .setText(textTV);
        textViewTop  .setText(textTVTop);
    }
    /**
     * The argument is the left padding in dp. The top and bottom are fixed at 4 dp and the right
     * at 0, and all are converted to pixels for the inner layout.
     */
    public void setPaddingLeft(int padding) {

        layoutS.setPadding(convertDpToPixel(padding,getContext()),convertDpToPixel(4,getContext()),0,convertDpToPixel(4,getContext()));
    }

    public void setTheme(int theme) {
        this .theme= theme;
    }

    public void theme( int theme) {
        this .theme= theme;
        theme();
    }

    /**
     * The arguments are drawable resource ids, night first, then light. The focus listener
     * installed in onFinishInflate is replaced by one that does nothing, so after this call focus
     * no longer recolours the label and divider. The field padding becomes 8 dp on the left and 5
     * dp at the top and bottom.
     */
    public void theme( int night,int light) {
        this.backgroundEditTextLight = light;
        this.backgroundEditTextNight = night;
        theme();
        editText.setOnFocusChangeListener((view, hasFocus) -> {

        });
        editText.setPadding(convertDpToPixel(8,getContext()),convertDpToPixel(5,getContext()),0,convertDpToPixel(5,getContext()));
    }

    public void theme( ) {

        if (theme == 1) {

            textViewTop.setTextColor(getResources().getColor(R.color.profile_color_night));
            editText.setTextColor(getResources().getColor(R.color.white_text_f0));
            editText.setHintTextColor(getResources().getColor(R.color.profile_color_night));
            // Resolves whichever id is stored, so a value set by theme(int, int) takes effect
            // here.
            editText.setBackground(getResources().getDrawable(backgroundEditTextNight));

          divider.setBackgroundColor(getResources().getColor(R.color.divider_night_filter));

        } else {

            textViewTop.setTextColor(getResources().getColor(R.color.banner_profile_text));
            editText.setBackground(getResources().getDrawable(backgroundEditTextLight));
            editText.setTextColor(getResources().getColor(R.color.banner_profile_title));
          divider.setBackgroundColor(getResources().getColor(R.color.divider_light_filter));
        }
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
        this.editText.setTypeface(typeface);
    }

    public void setTextView(String textTVTop,String textTV ) {
        this.textTVTop = textTVTop;
        this.textTV = textTV;
    }

    public void setText(String text) {
        this.textTV = text;
        setTextLayout();
    }

    /**
     * Reads the live EditText content, so it reflects the user's typing rather than the value last
     * passed to setText.
     */
    public String getText() {
        return editText.getText().toString();
    }

    /**
     * Builds the same hashtag string as the other views. For example, ["x", null] gives "#x ",
     * which replaces the field's current content.
     */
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
     * Scales by densityDpi / 160 and truncates toward zero. At 480 dpi, 8 dp gives 24 px; at 240
     * dpi, 5 dp gives 7.5, returned as 7.
     */
    private static int convertDpToPixel(float dp, Context context){
        float px = dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return (int) px;
    }
}
