/*
 * Feeds an ExpandableListView from a list of ContestPool. Each element is a group titled by its
 * contest name, and its getPools entries are the children, titled by pool description. Ids are
 * plain positions, and one helper builds both kinds of row from platform one-line layouts.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.nativeNetwork.model.ContestPool;

import java.util.ArrayList;

/** Contests as groups with their pools as children, each a one-line row. */
public class ContestStandingResultsAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * The adapter keeps a reference to the caller's list, so later changes to that list show up
     * only after the data set is reported as changed.
     */
    private final ArrayList<ContestPool> contestPools;

    public ContestStandingResultsAdapter(Context context, ArrayList<ContestPool> contestPools) {
        this.context = context;
        this.contestPools = contestPools;
    }

    @Override
    public int getGroupCount() {
        return contestPools.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return contestPools.get(groupPosition).getPools().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return contestPools.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return contestPools.get(groupPosition).getPools().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, so child 0 of every group has id 0. hasStableIds returns false, so
        // the list does not treat these ids as lasting identities.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows use the expandable item layout, which leaves room for the expand indicator.
        // Children use the plain one-line layout.
        return row(convertView, parent, android.R.layout.simple_expandable_list_item_1, contestPools.get(groupPosition).getContestName());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(convertView, parent, android.R.layout.simple_list_item_1,
                contestPools.get(groupPosition).getPools().get(childPosition).getPoolDesc());
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so a child click listener on the list fires for pool rows.
        return true;
    }

    private View row(View convertView, ViewGroup parent, int layout, String text) {
        // Only text1 is set, so any recycled row must come from a layout that has an
        // android.R.id.text1 TextView, which both platform layouts provide.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(text);
        return row;
    }
}
