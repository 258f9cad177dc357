/*
 * A two-tab toggle that inflates its layout into itself, then binds the two tab TextViews in
 * onFinishInflate and paints them from two ints. The ints are theme (1 or any other value) and
 * selected (1 or any other value). A click on a tab first tells the optional listener a 0-based
 * index, then stores the 1-based selection and repaints. setText, setTypeface and the theme
 * methods use the bound views, so they need onFinishInflate to have run first.
 */
package com.solritia.anonymnetwork.utils.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solritia.anonymnetwork.R;

public class SelectedTabs  extends ConstraintLayout {


    /**
     * Only 1 counts as the first tab; any other value paints the second tab as the selected one.
     */
    private int selected = 1;
    /**
     * Left at 0 until set, so a new instance paints with the light branch of theme().
     */
    private int theme;
    private LinearLayout linearLayout;
    private TextView firstTab;
    private TextView secondTab;
    private String firstText;
    private String secondText;

    private SelectedTabsListener selectedTabsListener;

    public SelectedTabs(Context context) {
        super(context);
        onLoad(context);
        // A view built in code is not inflated from XML, so onFinishInflate is called here by hand
        // to bind the tabs and attach the click handlers.
        onFinishInflate();
    }

    public SelectedTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        onLoad(context);
    }

    public SelectedTabs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onLoad(context);
    }

    public void onLoad(Context context){

        LayoutInflater layoutInflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root adds the layout's views as children of this
        // ConstraintLayout.
        layoutInflater.inflate(R.layout.selected_tabs_layout,this);

    }

    public void setTextLayout (){
        firstTab.setText(firstText);
        secondTab.setText(secondText);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        linearLayout = findViewById(R.id.layout);
        firstTab = findViewById(R.id.textView);
        secondTab = findViewById(R.id.textView1);

        theme();
        // Both texts are still null unless setText came first; TextView shows an empty string for
        // null.
        setTextLayout();
        firstTab.setOnClickListener(view -> {
            // clickTab gets a 0-based index while setSelected takes 1 or 2; a null listener is
            // skipped on click.
            if (selectedTabsListener != null)
                selectedTabsListener.clickTab(0);
            setSelected(1);
        });
        secondTab.setOnClickListener(view -> {
            if (selectedTabsListener != null)
                selectedTabsListener.clickTab(1);
            setSelected(2);
        });

    }

    public void setText(String firstText, String secondText){
        this.firstText = firstText;
        this.secondText = secondText;
        setTextLayout();
    }

    /**
     * Only stores the value; nothing is repainted until theme() or setSelected runs.
     */
    public void setTheme(int theme){
        this.theme = theme;
    }

    public void theme(int theme){
        this.theme = theme;
        theme();
    }

    public void theme(){
        // Text colour and background are always set as a pair, so each tab is fully repainted in
        // both branches. For example, theme 1 with selected 2 gives the second tab
        // dark_background_2 text on its right_dark_nigth shape.
        if (theme == 1){
            //dark
            if (selected == 1 ){
                firstTab.setTextColor(getResources().getColor(R.color.dark_background_2));
                firstTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_left_dark_nigth));

                secondTab.setTextColor(getResources().getColor(R.color.dark_white_selected));
                secondTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_right_nigth));

            }
            else {
                secondTab.setTextColor(getResources().getColor(R.color.dark_background_2));
                secondTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_right_dark_nigth));

                firstTab.setTextColor(getResources().getColor(R.color.dark_white_selected));
                firstTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_left_nigth));
            }

        }else {

            if (selected == 1 ){
                firstTab.setTextColor(getResources().getColor(R.color.white));
                firstTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_left_dark));

                secondTab.setTextColor(getResources().getColor(R.color.colorSelected));
                secondTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_right));

            }else {
                secondTab.setTextColor(getResources().getColor(R.color.white));
                secondTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_right_dark));

                firstTab.setTextColor(getResources().getColor(R.color.colorSelected));
                firstTab.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_rounded_left));
            }

        }
    }

    public void setSelected(int selected){
        // The value is stored before theme() runs because theme() reads this field to decide which
        // tab gets the highlighted drawables.
        this.selected = selected;
        theme();
    }

    public void setTypeface(Typeface typeface){
        if (typeface == null)
            return;
        firstTab.setTypeface(typeface);
        secondTab.setTypeface(typeface);
    }

    public void setClickListener(SelectedTabsListener selectedTabsListener){
        this.selectedTabsListener = selectedTabsListener;
    }

    public interface SelectedTabsListener{
        void clickTab(int selectedTab);
    }
}
