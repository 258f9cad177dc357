/*
 * A labelled three-option picker: three text views act as mutually exclusive buttons, and the
 * index of the chosen one (0, 1 or 2) is kept in selectable. onFinishInflate binds the children,
 * applies the theme to the label and divider, attaches a click listener to each option and marks
 * option 0 as chosen. Each click calls themeSelectable, which repaints all three options in the
 * theme's unselected style and then highlights the chosen one. The label is a fixed string set in
 * onLoad rather than read from attributes.
 */
package com.solritia.anonymnetwork.utils.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solritia.anonymnetwork.R;

public class ItemSelectSex extends RelativeLayout {

    private int clickable;


    private TextView textViewTop;

    private int theme = 1;
    private String textTVTop;


    /**
     * Index of the highlighted option. onFinishInflate overwrites the initial 1 with 0.
     */
    private int selectable = 1;
    private FrameLayout divider;
    private RelativeLayout layoutS;

    private TextView nullableS;
    private TextView manS;
    private TextView womanS;

    public ItemSelectSex(Context context)
    {
        super(context);
        onLoad(context);
    }

    public ItemSelectSex(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        onLoad(context, attrs);
    }

    public ItemSelectSex(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        inflater.inflate(R.layout.select_sex_layout, this);

    }

    /**
     * No attributes are read here; the label text is always this fixed string.
     */
    public void onLoad(Context context, @Nullable AttributeSet attrs) {

        onLoad(context);

        textTVTop = "Пол";
    }

   @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

       // All children must be bound before the theme, text and selection calls below, which
       // dereference them.
       textViewTop = findViewById(R.id.textviewTop);
        divider=findViewById(R.id.divider);
        layoutS=findViewById(R.id.layoutS);

       nullableS = findViewById(R.id.sex_nullable);
       manS = findViewById(R.id.sex_man);
       womanS = findViewById(R.id.sex_wooman);
       theme();
        setTextLayout();
       select();
       // The picker starts with option 0 highlighted, which replaces the field's initial value.
       themeSelectable(0);
    }

    public void setTextLayout() {
      textViewTop.setText(textTVTop);
    }

   /**
    * Only stores the value. Neither this method nor theme() repaints the three options; they pick
    * up a new theme at the next themeSelectable call.
    */
   public void setTheme(int theme) {
       this .theme= theme;
    }

    public void theme( int theme) {
        this .theme= theme;
        theme();
    }

    public void select( ) {

        nullableS.setOnClickListener(v-> themeSelectable(0));
        manS.setOnClickListener(v-> themeSelectable(1));

        womanS.setOnClickListener(v->  themeSelectable(2));
    }

    /**
     * First resets all three options to the unselected style, then highlights the chosen one. An
     * id outside 0–2 is still stored but leaves every option unselected; for example,
     * themeSelectable(5) makes getSelectable return 5 with no option highlighted.
     */
    public void themeSelectable( int id) {

        this.selectable = id;

        int selectDrawable;
        int selectDrawableNoneText;

        if(theme == 1) {
            selectDrawable = R.drawable.oval_corner_night;
            // This holds a colour resource for the text of the unselected options, not a drawable.
            selectDrawableNoneText = R.color.text_post;
        } else {
            selectDrawable = R.drawable.oval_corner_light;
            selectDrawableNoneText = R.color.get_light_toolbar;
        }

         nullableS .setBackground(getResources().getDrawable(selectDrawable));
         manS .setBackground(getResources().getDrawable(selectDrawable));
         womanS.setBackground(getResources().getDrawable(selectDrawable));

         nullableS .setTextColor(getResources().getColor(selectDrawableNoneText));
         manS .setTextColor(getResources().getColor(selectDrawableNoneText));
         womanS .setTextColor(getResources().getColor(selectDrawableNoneText));


        switch (id) {
            case 0:
               nullableS .setBackground(getResources().getDrawable(R.drawable.action_button_color));
               nullableS .setTextColor(getResources().getColor(R.color.white));
               break;
            case 1:
                manS .setBackground(getResources().getDrawable(R.drawable.action_button_color));
                manS.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                womanS .setBackground(getResources().getDrawable(R.drawable.action_button_color));
                womanS .setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * After a tap, the result is 0, 1 or 2, matching the option order wired in select().
     */
    public int  getSelectable( ) {

        return this.selectable;
    }

    public void theme( ) {

        if (theme == 1) {

            textViewTop.setTextColor(getResources().getColor(R.color.profile_color_night));

          divider.setBackgroundColor(getResources().getColor(R.color.divider_night_filter));

        } else {

            textViewTop.setTextColor(getResources().getColor(R.color.banner_profile_text));
          divider.setBackgroundColor(getResources().getColor(R.color.divider_light_filter));
        }
    }

    public void setVisibilityDivider(int visibility) {

        divider.setVisibility(visibility);
    }

    public void setClickable(int clickable) {

        this.clickable=clickable;
        theme();
    }

    /**
     * Applies the typeface to the label and to all three options. A null typeface leaves them
     * unchanged.
     */
    public void setTypeface( Typeface typeface) {

        if(typeface == null) {
            return;
        }

        textViewTop.setTypeface(typeface);
        nullableS.setTypeface(typeface);
        manS.setTypeface(typeface);
        womanS.setTypeface(typeface);
    }

}
