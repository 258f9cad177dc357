/*
 * Feeds an expandable list of titles and their texts. Group views show a title from the header
 * list, and child views show the strings the map stores under that title. getChildren does the
 * lookup that getChildrenCount and getChild share. Both row kinds reuse a passed-in view and
 * inflate one only when none is given.
 */
package com.solritia.anonymnetwork.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.solritia.anonymnetwork.R;

import java.util.List;
import java.util.Map;

/**
 * Second level of the FAQ list inside ParentLevelAdapter: each title is a group, and its children
 * are the texts the content map holds for that title. The map may be null, and a title without an
 * entry has no children.
 */
public class SecondLevelAdapter extends BaseExpandableListAdapter {
    private final Context mContext;
    private final List<String> mListDataHeader;
    private final Map<String, List<String>> mListDataChild;

    public SecondLevelAdapter(Context context, List<String> listDataHeader, Map<String, List<String>> listDataChild) {
        mContext = context;
        mListDataHeader = listDataHeader;
        mListDataChild = listDataChild;
    }

    /**
     * Looks the title up by group position. For example, headers ["A", "B"] with map {"A": ["x",
     * "y"]} give ["x", "y"] for group 0 and null for group 1.
     */
    private List<String> getChildren(int groupPosition) {
        if (mListDataChild == null) return null;
        return mListDataChild.get(mListDataHeader.get(groupPosition));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Expects childPosition below getChildrenCount(groupPosition), which is 0 for a group with
        // no list.
        return getChildren(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions, so child ids repeat in every group and stay steady only while the
        // lists do not change, which is what hasStableIds promises.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<String> children = getChildren(groupPosition);
        // A missing list counts as zero, so that group shows no children when expanded.
        return children == null ? 0 : children.size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item, parent, false);
        }
        TextView expandedListTextView = convertView.findViewById(R.id.expandedListItem);
        expandedListTextView.setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mListDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mListDataHeader == null ? 0 : mListDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_group, parent, false);
        }
        TextView listTitleTextView = convertView.findViewById(R.id.listTitle);
        // The weight is reset to normal on every call, whatever list_group or an earlier use of
        // the view had set.
        listTitleTextView.setTypeface(null, Typeface.NORMAL);
        listTitleTextView.setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
