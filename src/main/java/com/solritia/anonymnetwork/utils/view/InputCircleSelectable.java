/*
 * A compound view that inflates a fixed layout holding a label, a main text view, a divider and an
 * arrow icon, and colours them for a night or light theme. The label and main text come from XML
 * attributes or setters and are kept in fields, and setTextLayout copies them onto the views.
 * onFinishInflate looks up the children, so it must run before any method that touches them; for
 * that reason the code-only constructor calls it itself. The theme and clickable state are plain
 * ints read by theme(), and setClickable and theme(int) call it to reapply colours and icon
 * visibility.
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

public class InputCircleSelectable extends RelativeLayout {

    /**
     * A value of 1 shows the arrow icon. Any other value, including the default 0, hides the icon
     * but keeps its space.
     */
    private int clickable;
    TextView textViewTop;
    TextView textView;

    /**
     * In theme(), 1 selects the night colour and drawable resources; any other value selects the
     * light ones.
     */
    private int theme = 1;
    private String textTVTop = "";
    private String textTV = "";

    private FrameLayout divider;
    private RelativeLayout layoutS;
    private ImageView iconClick;


    /**
     * Used when the view is built in code. No XML inflation pass follows, so onFinishInflate is
     * invoked directly to bind the children and apply the theme and text.
     */
    public InputCircleSelectable(Context context)
    {
        super(context);
        onLoad(context);
        onFinishInflate();
    }

    public InputCircleSelectable(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        onLoad(context, attrs);
    }

    public InputCircleSelectable(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        inflater.inflate(R.layout.input_circle_selectable, this);

    }

    /**
     * Inflates first so the children exist, then reads the two strings by their position in the
     * styleable array. An attribute absent from the XML yields null, and TextView.setText shows
     * null as empty.
     */
    public void onLoad(Context context, @Nullable AttributeSet attrs) {

        onLoad(context);
        TypedArray array =
                context.obtainStyledAttributes(attrs,
                        R.styleable.InputCircleSelectable, 0, 0);

        textTVTop = array.getString(1);

        textTV = array.getString(0);
    }

   @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The children must be bound before theme() and setTextLayout(), because both dereference
        // these fields.
        textViewTop = findViewById(R.id.textviewTop);
        textView = findViewById(R.id.textviewMain);
        divider=findViewById(R.id.divider);
        layoutS=findViewById(R.id.layoutS);
        iconClick= findViewById(R.id.icon_click);
       theme();
        setTextLayout();

    }

    public void setTextLayout() {
       textView.setText(textTV);
      textViewTop.setText(textTVTop);
    }

   /**
    * Only stores the value. Nothing is recoloured until theme() or theme(int) runs.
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
            // INVISIBLE keeps the icon's space in the layout, so the row's width does not change
            // when clickable toggles.
            iconClick.setVisibility(INVISIBLE);
        }
        if (theme == 1) {

            textViewTop.setTextColor(getResources().getColor(R.color.profile_color_night));
            textView.setTextColor(getResources().getColor(R.color.gray_easy));
            textView.setHintTextColor(getResources().getColor(R.color.profile_color_night));
            textView.setBackground(getResources().getDrawable(R.drawable.input_background_oval_night));

          divider.setBackgroundColor(getResources().getColor(R.color.divider_night_filter));

            iconClick .setImageDrawable(getResources().getDrawable(R.drawable.down_night_off));
        } else {

            textViewTop.setTextColor(getResources().getColor(R.color.banner_profile_text));
            textView.setTextColor(getResources().getColor(R.color.banner_profile_title));
            textView.setBackground(getResources().getDrawable(R.drawable.input_background_oval));
          divider.setBackgroundColor(getResources().getColor(R.color.divider_light_filter));
            iconClick .setImageDrawable(getResources().getDrawable(R.drawable.down_day_off));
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
     * Stores both strings without refreshing the views. Call setTextLayout afterwards, or call
     * this before inflation finishes so that onFinishInflate applies them.
     */
    public void setTextView(String textTVTop,String textTV ) {
        this.textTVTop = textTVTop;
        this.textTV = textTV;
    }

    public void setText(String text) {
        this.textTV = text;
        setTextLayout();
    }

    /**
     * Returns the stored string, not the text the TextView currently shows.
     */
    public String getText() {
        return this.textTV;
    }

    /**
     * Joins the non-empty tags as hashtags, each followed by a space. For example, ["a", "", null,
     * "b"] becomes "#a #b ", and an empty list yields "". A null list throws a
     * NullPointerException in the loop.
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
}
