package com.solritia.anonymnetwork.utils.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.adapter.tabs.TabsAdapter;
import com.solritia.anonymnetwork.model.tabs.TabApp;

import java.util.ArrayList;

/**
 * A horizontal strip of tabs drawn by a RecyclerView, whose layout manager refuses horizontal
 * scrolling so the list never scrolls sideways. The constructors only inflate the layout and
 * install that manager. createTabs builds a new TabsAdapter around the given click listener and
 * attaches it. setTabs and setSelected then feed data and the selected index into that adapter, so
 * createTabs has to run first.
 */
public class Tabs extends LinearLayout {


    private RecyclerView rvTabs;
    private TabsAdapter mTabsAdapter;

    public Tabs(Context context) {
        super(context);
        onLoad(context);
    }

    public Tabs(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        onLoad(context,attrs);
    }

    public Tabs(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onLoad(context,attrs);
    }

    /**
     * The attribute set is not read; this overload only forwards to onLoad(Context).
     */
    public void onLoad(Context context,AttributeSet attrs){
        onLoad(context);
    }

    public void onLoad(Context context){

        LayoutInflater inflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.tabs_layout,this);
        rvTabs = (RecyclerView) findViewById(R.id.rvTabs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        rvTabs.setLayoutManager(layoutManager);

    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }


    public void createTabs(TabsAdapter.ClickListenerAdapter clickListenerAdapter){

        // A new adapter is made on each call and replaces the one shown before, so any tabs set on
        // the old one are not carried over.
        mTabsAdapter = new TabsAdapter(clickListenerAdapter,1);
        rvTabs.setAdapter(mTabsAdapter);

    }

    public void createTabs(TabsAdapter.ClickListenerAdapter clickListenerAdapter, ArrayList<TabApp> tabApps){


        mTabsAdapter = new TabsAdapter(clickListenerAdapter,1);
        rvTabs.setAdapter(mTabsAdapter);
        setTabs(tabApps);
    }

    public void setSelected(int selected){
        // The index has to be below the item count. With three tabs, setSelected(3) changes
        // nothing, and so does any call made before createTabs.
        if (mTabsAdapter != null && mTabsAdapter.getItemCount() > selected) {
            mTabsAdapter.setSelected(selected);
            mTabsAdapter.notifyDataSetChanged();
        }

    }

    public void setTabs(ArrayList<TabApp> tabApps){
        // mTabsAdapter is set only by createTabs, so that has to come first.
        mTabsAdapter.setData(tabApps);
    }


}
