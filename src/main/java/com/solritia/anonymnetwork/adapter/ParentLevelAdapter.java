/*
 * Builds a two-tier expandable list in which each top-level header maps to a string-array
 * resource, picked by matching the header's exact text. Expanding a header shows a nested
 * CustomExpListView driven by SecondLevelAdapter. The constructor fills the header-to-items map.
 * When the first-section header is met, it also builds a third-level map that pairs each item with
 * one entry of a parallel content array. getChildView hands both maps to the nested adapter, while
 * getGroupView inflates and styles the bold header row.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParentLevelAdapter extends BaseExpandableListAdapter {
    private final Context mContext;
    private final List<String> mListDataHeader;
    /**
     * Keyed by header text; each value is the item list read from that header's string-array
     * resource.
     */
    private final Map<String, List<String>> mListData_SecondLevel_Map;
    /**
     * Stays null unless some header equals the first-section text, and in that case
     * SecondLevelAdapter receives null.
     */
    private Map<String, List<String>> mListData_ThirdLevel_Map = null;

    public ParentLevelAdapter(Context context, List<String> listDataHeader) {
        mContext = context;
        mListDataHeader = new ArrayList<>();
        mListDataHeader.addAll(listDataHeader);
        mListData_SecondLevel_Map = new HashMap<>();
        for (int i = 0; i < listDataHeader.size(); i++) {
            String[] array;
            // Matching is on the exact header string, and any header not listed falls back to the
            // history array.
            switch (listDataHeader.get(i)) {
                case "1. Публикация историй.":
                    array = mContext.getResources().getStringArray(R.array.history);
                    break;
                case "2. Запрещено к публикации в комментариях и чатах.":
                    array = mContext.getResources().getStringArray(R.array.forbidden);
                    break;
                case "3. Создание групп и публикации в группах.":
                    array = mContext.getResources().getStringArray(R.array.create);
                    break;
                case "4. Вкладка: Часто задаваемые вопросы.":
                    array = mContext.getResources().getStringArray(R.array.question);
                    break;
                case "5. Почему мой профиль заблокировали?":
                    array = mContext.getResources().getStringArray(R.array.block);
                    break;
                default:
                    array = mContext.getResources().getStringArray(R.array.history);
                    break;
            }
            // Arrays.asList gives a fixed-size list backed by the resource array.
            mListData_SecondLevel_Map.put(listDataHeader.get(i), Arrays.asList(array));
            if (listDataHeader.get(i).equals("1. Публикация историй.")) {
                mListData_ThirdLevel_Map = new HashMap<>();
                // Walks every entry already in the map, so items of headers listed before the
                // first-section header are also keyed here, not only this header's own items.
                for (Map.Entry<String, List<String>> entry : mListData_SecondLevel_Map.entrySet()) {
                    Object value = entry.getValue();
                    if (value instanceof List) {
                        List<String> stringArrays = new ArrayList<>();
                        Collections.addAll(stringArrays, (String[]) ((List) value).toArray(new String[0]));
                        String[] historyContent = mContext.getResources().getStringArray(R.array.history_content);
                        // Item j is paired with history_content entry j, so that array needs at
                        // least as many entries as each list walked, or list.get(j) throws
                        // IndexOutOfBoundsException.
                        for (int j = 0; j < stringArrays.size(); j++) {
                            List<String> list = Arrays.asList(historyContent);
                            List<String> item = new ArrayList<>();
                            item.add(list.get(j));
                            String key = stringArrays.get(j);
                            // Item texts that repeat overwrite the earlier mapping, and the last
                            // one wins.
                            mListData_ThirdLevel_Map.put(key, item);
                        }
                    }
                }
            }
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the position itself rather than data, since the only child is the nested list
        // view.
        return childPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each header has exactly one child, the whole nested list, regardless of how many items
        // it holds.
        return 1;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // A new nested view and adapter are built on every call, and convertView is ignored.
        final CustomExpListView mSecondLevelELV = new CustomExpListView(mContext);
        String secondLevelTitle = (String) getGroup(groupPosition);
        SecondLevelAdapter mSecondLevelELVAdapter = new SecondLevelAdapter(mContext, mListData_SecondLevel_Map.get(secondLevelTitle), mListData_ThirdLevel_Map);
        mSecondLevelELV.setAdapter(mSecondLevelELVAdapter);
        mSecondLevelELV.setGroupIndicator(null);
        return mSecondLevelELV;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mListDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mListDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        // Inflates only when there is no recycled row, then always resets the title so a reused
        // row shows the right header.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, parent,
                    false);
        }

        TextView lblListHeader = convertView.findViewById(R.id.listTitle);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are the positions themselves, which stay stable as long as the header list is not
        // changed after construction.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
