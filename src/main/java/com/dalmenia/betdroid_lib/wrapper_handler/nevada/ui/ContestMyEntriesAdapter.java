/*
 * Feeds an ExpandableListView with contests as groups and their entries as children. Group rows
 * show the contest name, the current leg's description and status, an arrow that follows the
 * expanded state, and a warning icon. Child rows show the entry name and pick status. Every
 * warning depends on the group's contest being active. Observer registration does nothing, so
 * changes to the held list are not signalled to the view.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.ContestEntryGroupItem;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.ContestEntryItem;

import java.util.List;

public class ContestMyEntriesAdapter implements ExpandableListAdapter {
    private List<ContestEntryGroupItem> contestEntryGroupItems;
    private Context context;
    public ContestMyEntriesAdapter(Context context, List<ContestEntryGroupItem> contestEntryGroupItems) {
        this.contestEntryGroupItems = contestEntryGroupItems;
        this.context = context;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {
        return contestEntryGroupItems.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The group's entry list must be non-null, since its size is read directly.
        return contestEntryGroupItems.get(groupPosition).getContestEntryItemList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return contestEntryGroupItems.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return contestEntryGroupItems.get(groupPosition).getContestEntryItemList().get(childPosition);
    }

    /**
     * Every group and child id is 0 and hasStableIds reports false, so the list cannot track items
     * by id across changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is passed in; with a null root, the
        // layout_ attributes on the layout's root view are not applied.
        View rowView = null;
        if(convertView==null){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView= inflater.inflate(R.layout.contest_my_entries_header_layout,null);
        }else{
            rowView = convertView;
        }
        ContestEntryGroupItem currItem = contestEntryGroupItems.get(groupPosition);

        // Both branches of each visibility and image choice are set because a recycled row keeps
        // the state of its previous group.
        ImageView imageView = (ImageView)rowView.findViewById(R.id.contest_my_entries_header_arrow);
        if(isExpanded){
            imageView.setImageResource(R.drawable.up_black);
        }else{
            imageView.setImageResource(R.drawable.down_black);
        }

        ImageView warning = (ImageView)rowView.findViewById(R.id.contest_my_entries_header_info);
        // The warning shows only for an active contest whose group flag is set; an inactive
        // contest hides it whatever the flag says.
        if (!currItem.isActive()){
            warning.setVisibility(View.GONE);
        }else {
            if (currItem.isHasPicksNeededWarnings()){
                warning.setVisibility(View.VISIBLE);
            } else {
                warning.setVisibility(View.GONE);
            }
        }

        // The contest name goes into this view of the header layout.
        TextView row_one = (TextView)rowView.findViewById(R.id.contest_standing_results_child_title);
        row_one.setText(currItem.getContestName());

        TextView row2 = (TextView)rowView.findViewById(R.id.contest_my_entries_header_leg_description);
        row2.setText(currItem.getCurrentLegDesc());

        TextView row3 = (TextView)rowView.findViewById(R.id.contest_my_entries_header_leg_status);
        row3.setText(currItem.getCurrentLegStatus());

        // The last two description rows are hidden on every group row.
        TextView row4 = (TextView)rowView.findViewById(R.id.contest_my_entries_header_description3);
        row4.setVisibility(View.GONE);

        TextView row5 = (TextView)rowView.findViewById(R.id.contest_my_entries_header_description4);
        row5.setVisibility(View.GONE);

        return rowView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View rowView = null;
        if(convertView==null){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView= inflater.inflate(R.layout.contest_entry_item_layout,null);
        }else{
            rowView = convertView;
        }
        // The child is fetched through getChild, so it follows the same group and child indexing
        // as the count methods.
        ContestEntryItem contestEntryItem = (ContestEntryItem)getChild(groupPosition,childPosition);
        TextView title = (TextView)rowView.findViewById(R.id.content_entry_item_title);
        title.setText(contestEntryItem.getEntryName());

        ImageView pickWarningIcon = (ImageView)rowView.findViewById(R.id.content_entry_item_pick_icon);
        TextView pickStatusMsg = (TextView)rowView.findViewById(R.id.content_entry_item_pick_status);
        // The status text is set even when it ends up hidden below.
        pickStatusMsg.setText(contestEntryItem.getEntryPickStatus());

        // The parent contest gates the child's warnings: inactive hides the icon and status;
        // active shows both only when the entry's own flag is set.
        ContestEntryGroupItem currItem = (ContestEntryGroupItem)getGroup(groupPosition);
        if (!currItem.isActive()){
            pickWarningIcon.setVisibility(View.GONE);
            pickStatusMsg.setVisibility(View.GONE);
        }else {
            if (contestEntryItem.isPicksNeededWarning()){
                pickWarningIcon.setVisibility(View.VISIBLE);
                pickStatusMsg.setVisibility(View.VISIBLE);

            }else {
                pickStatusMsg.setVisibility(View.GONE);
                pickWarningIcon.setVisibility(View.GONE);

            }
        }
        return rowView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets clicks on child rows reach the list's child click handling.
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even with zero groups, so the list treats the adapter as having
        // content.
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    /**
     * Like the plain ids, both combined ids are always 0.
     */
    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }
}
