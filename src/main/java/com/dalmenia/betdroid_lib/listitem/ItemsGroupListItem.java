/*
 * Groups a sport's tournament rows into one list row that can collapse to its first few entries.
 * createFor wraps each tournament in a TournamentListItem. On bind, updateItemsView places the
 * child views into the container, the collapse button is shown only for more than five items, and
 * the stored collapsed state is applied. That state is a Boolean in the parent view's tag, so
 * every group bound into the same parent shares it and it survives rebinding. A group with no
 * stored state starts collapsed.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.Sports;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.search.League;
import com.dalmenia.betdroid_lib.search.Tournament;

import java.util.ArrayList;
import java.util.List;

public class ItemsGroupListItem extends BaseGeneralListItem<ItemsGroupListItem.Holder> {

    /**
     * Example: seven tournaments exceed the limit of five, so the button appears and collapsing
     * leaves four rows visible; five tournaments show every row and no button.
     */
    private static final int ITEMS_COUNT_IN_COLLAPSED_STATE = 4;
    private static final int MAX_ITEMS_COUNT_WITHOUT_COLLAPSE_BUTTON = ITEMS_COUNT_IN_COLLAPSED_STATE + 1;

    private List<GeneralListItem> listItems;

    public List<League> leagues;
    private int lessItemsTextResId;
    private int moreItemsTextResId;

    /**
     * Only createFor builds instances, and it fills listItems straight after this, so listItems is
     * set before any bind. The button labels come from the sport's measures.
     */
    private ItemsGroupListItem(Long sportId) {
        super(Holder.class);
        Sports currentSport = Sports.getSportByID(sportId);
        moreItemsTextResId = currentSport.measures.getMoreStringID();
        lessItemsTextResId = currentSport.measures.getLessStringID();
    }

    private void collapseItems(ViewGroup parent, Holder holder) {
        // Without the button the limit is five, which already covers every item, so nothing is
        // hidden.
        int itemsCountInCollapsedState = isRequireToShowCollapseButton() ? ITEMS_COUNT_IN_COLLAPSED_STATE
                : MAX_ITEMS_COUNT_WITHOUT_COLLAPSE_BUTTON;
        for (int itemIndex = 0; itemIndex < holder.itemsContainer.getChildCount(); itemIndex++) {
            boolean visible = itemIndex < itemsCountInCollapsedState;
            holder.itemsContainer.getChildAt(itemIndex).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        holder.button.setText(moreItemsTextResId);
        // Also records the collapsed flag on the parent.
        setCollapsed(parent, true);
    }

    public static ItemsGroupListItem createFor(Long sportId,
                                               List<Tournament> tournamentList,
                                               ContentDescMS2BetSearch searchCriteria) {
        ItemsGroupListItem listItem = new ItemsGroupListItem(sportId);
        // Each tournament row gets its own clone of the search criteria instead of sharing the
        // caller's instance.
        listItem.listItems = new ArrayList<GeneralListItem>(tournamentList.size());
        for (Tournament tourn : tournamentList) {
                listItem.listItems.add(new TournamentListItem(tourn, searchCriteria.clone()));
        }
        return listItem;
    }

    private void uncollapseItems(ViewGroup parent, Holder holder) {
        for (int itemIndex = 0; itemIndex < holder.itemsContainer.getChildCount(); itemIndex++) {
            holder.itemsContainer.getChildAt(itemIndex).setVisibility(View.VISIBLE);
        }
        holder.button.setText(lessItemsTextResId);
        setCollapsed(parent, false);
    }

    /**
     * Keeps the container's children in step with listItems. The child at each index is offered to
     * that item as its view to reuse and is removed; the returned view is inserted at the same
     * index. Children beyond the item count are then removed from the end.
     */
    private void updateItemsView(Holder holder) {
        for (int viewIndex = 0; viewIndex < listItems.size(); viewIndex++) {
            View layoutView = holder.itemsContainer.getChildAt(viewIndex);
            if (layoutView != null) {
                holder.itemsContainer.removeViewAt(viewIndex);
            }
            GeneralListItem listItem = listItems.get(viewIndex);
            // A divider follows every row except the last, and the last also gets one when the
            // collapse button sits below it.
            boolean showDivider = (viewIndex < listItems.size() - 1) || isRequireToShowCollapseButton();
            View listItemView = listItem.getView(layoutView, holder.itemsContainer, showDivider);
            holder.itemsContainer.addView(listItemView, viewIndex);
        }
        // Runs from the end so that each removal does not shift the indexes still to be checked.
        for (int viewIndex = holder.itemsContainer.getChildCount() - 1; viewIndex >= listItems.size(); viewIndex--) {
            holder.itemsContainer.removeViewAt(viewIndex);
        }
    }

    @Override
    public void onBindViewHolder(ViewGroup parent, Holder holder, boolean nextItemIsSectionDivider) {
        updateItemsView(holder);

        // The listener is cleared when the button is hidden, so a recycled view does not keep an
        // earlier group's handler.
        if (isRequireToShowCollapseButton()) {
            holder.button.setVisibility(View.VISIBLE);
            holder.button.setOnClickListener(getCollapseButtonClickListener(parent, holder));
        } else {
            holder.button.setVisibility(View.GONE);
            holder.button.setOnClickListener(null);
        }
        
        // Reapplies the stored flag so a rebound view matches the state left by the last toggle.
        if (isCollapsed(parent)) {
            collapseItems(parent, holder);
        } else {
            uncollapseItems(parent, holder);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent) {
        // Inflated without a parent, so the layout parameters on the XML root are not applied.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.items_group_list_item, null);
        return new Holder(view);
    }
    
    private View.OnClickListener getCollapseButtonClickListener(final ViewGroup parent, final Holder holder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle runs after a 64 ms delay and reads the flag at that moment, not at
                // the time of the tap.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Collapsing also casts the parent to ListView and scrolls to the first
                        // row after its headers, so the group's parent must be a ListView.
                        if (isCollapsed(parent)) {
                            uncollapseItems(parent, holder);
                        } else {
                            collapseItems(parent, holder);
                            ((ListView) parent).setSelectionAfterHeaderView();
                        }
                    }
                }, 64);
            }
        };
    }
    
    private boolean isCollapsed(ViewGroup parent) {
        // Any tag that is not a Boolean, including no tag, counts as collapsed.
        return (parent.getTag() instanceof Boolean) ? (Boolean) parent.getTag() : true;
    }
    
    private void setCollapsed(ViewGroup parent, Boolean collapsed) {
        // Overwrites whatever tag the parent held before.
        parent.setTag(collapsed);
    }

    public List<League> getLeagues() {
        return leagues;
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.ITEMS_GROUP;
    }

    public boolean isRequireToShowCollapseButton() {
        return this.listItems.size() > MAX_ITEMS_COUNT_WITHOUT_COLLAPSE_BUTTON;
    }
    
    public static class Holder extends ListItemHolder {

        public ViewGroup itemsContainer;
        public Button button;

        public Holder(View view) {
            super(view);
            itemsContainer = (ViewGroup) view.findViewById(R.id.items_group_items_container);
            button = (Button) view.findViewById(R.id.items_group_collapse_button);
        }

    }

}
