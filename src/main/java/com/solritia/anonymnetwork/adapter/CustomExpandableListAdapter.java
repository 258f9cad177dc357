/*
 * Feeds an ExpandableListView with FAQ content. Each group is a title string, and its children are
 * the FAQItem list stored under that title in the map. Groups are resolved by index into the title
 * list, and children by looking up that title in the map and indexing the result. Rows are
 * inflated from list_group and list_item, or reused when the list passes back a convertView.
 */
package com.solritia.anonymnetwork.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.solritia.anonymnetwork.R;
import com.solritia.anonymnetwork.model.responses.FAQItem;

import java.util.HashMap;
import java.util.List;

public class CustomExpandableListAdapter extends BaseExpandableListAdapter {


    private Context context;
    private List<String> expandableListTitle;
    /**
     * Each title in expandableListTitle is expected as a key here. A title with no entry makes get
     * return null, and getChild and getChildrenCount then fail on it.
     */
    private HashMap<String, List<FAQItem>> expandableListDetail;
    ExpandableListAdapter expandableListAdapter;
    List<String> expandableListTitleChild;
    HashMap<String, List<String>> expandableListDetailChild;

    public CustomExpandableListAdapter(Context context, List<String> expandableListTitle,
                                       HashMap<String, List<FAQItem>> expandableListDetail) {
        this.context = context;
        this.expandableListTitle = expandableListTitle;
        this.expandableListDetail = expandableListDetail;
    }

    @Override
    public FAQItem getChild(int listPosition, int expandedListPosition) {
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .get(expandedListPosition);
    }

    @Override
    public long getChildId(int listPosition, int expandedListPosition) {
        // Child ids are only their index within the group, so they repeat across groups and change
        // when items move.
        return expandedListPosition;
    }

    @Override
    public View getChildView(int listPosition, final int expandedListPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // The view is inflated only when none is passed back for reuse. A recycled view already
        // holds the expandedListItem TextView.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_item, null);
        }
        // The row shows just the FAQItem's name.
        String expandedListText = getChild(listPosition, expandedListPosition).getName();
        TextView expandedListTextView = convertView
                .findViewById(R.id.expandedListItem);
        // Visibility is forced on each call because a reused view may carry a hidden state.
        expandedListTextView.setVisibility(View.VISIBLE);
        expandedListTextView.setText(expandedListText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int listPosition) {
        return this.expandableListDetail.get(this.expandableListTitle.get(listPosition))
                .size();
    }

    @Override
    public Object getGroup(int listPosition) {
        return this.expandableListTitle.get(listPosition);
    }

    @Override
    public int getGroupCount() {
        return this.expandableListTitle.size();
    }

    @Override
    public long getGroupId(int listPosition) {
        return listPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(listPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_group, null);
        }
        TextView listTitleTextView = convertView
                .findViewById(R.id.listTitle);
        // A null family with BOLD gives the default typeface in bold.
        listTitleTextView.setTypeface(null, Typeface.BOLD);
        listTitleTextView.setText(listTitle);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Group and child ids are positions rather than data keys, so they are reported as
        // unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        // Every child row is selectable, which lets the list deliver child clicks.
        return true;
    }
}
