/*
 * Each bind draws the row in its open state. Winnings show a dash in the open-bet color with a
 * fixed icon, and the first mBetsCount stake cells are shown blank in white. hasDivider picks
 * either a dotted divider with a middle card shape, or a spacer with a bottom card shape. Holder
 * looks up the views once, and binding only writes to them.
 */
package com.dalmenia.betdroid_lib.recycleritem;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.recyclerview.AdapterCallback;
import com.dalmenia.betdroid_lib.ui.view.FontIconTextView;

/**
 * Recycler item for a single row of the system table.
 */
public class SystemTableRowItem implements RecyclerItem<SystemTableRowItem.Holder, Object> {

    /**
     * How many stake cells are shown. Zero hides them all, and a value at or above the child count
     * shows every cell.
     */
    private int mBetsCount;
    /**
     * Controls both the separator view and the card background shape chosen in onBindViewHolder.
     */
    private boolean hasDivider;

    public SystemTableRowItem(int betsCount, boolean hasDivider) {
        mBetsCount = betsCount;
        this.hasDivider = hasDivider;
    }

    public static class Holder extends RecyclerView.ViewHolder {

        TextView odds;
        TextView winnings;
        TextView winningsIcon;
        ViewGroup stakesContainer;
        View divider;
        View space;
        View cardShapeView;

        public Holder(View itemView) {
            super(itemView);
            odds = (TextView) itemView.findViewById(R.id.my_bet_system_odds);
            winnings = (TextView) itemView.findViewById(R.id.my_bet_system_winnings);
            winningsIcon = (TextView) itemView.findViewById(R.id.my_bet_system_winnings_icon);
            stakesContainer = (ViewGroup) itemView.findViewById(R.id.system_table_stakes_container);
            divider = itemView.findViewById(R.id.dotted_divider);
            space = itemView.findViewById(R.id.space);
            cardShapeView = itemView.findViewById(R.id.system_table_header_card_shape);
        }
    }

    @Override
    public int getId() {
        // Every row returns the constant id 0, the same as SystemTableRowHeader.
        return 0;
    }

    @Override
    public RecyclerItemType getType() {
        return RecyclerItemType.SYSTEM_TABLE_ROW;
    }

    @Override
    public boolean isSectionDivider() {
        return false;
    }

    @Override
    public boolean isValidHolder(Object holder) {
        return holder instanceof Holder;
    }

    @Override
    public Object onCreateItemState() {
        return null;
    }

    @Override
    public void onBindViewHolder(Holder holder, Object itemState, AdapterCallback adapterCallback, boolean showSeparator, boolean dragHandle) {
        Context ctx = holder.itemView.getContext();
        Resources resources = ctx.getResources();

        resources.getColor(R.color.system_table_won_bet_text_color);
        resources.getColor(R.color.system_table_lost_bet_text_color);
        // Only this color is applied. Winnings always get the open-bet color here.
        int openColor = resources.getColor(R.color.system_table_open_bet_text_color);

        holder.winnings.setText("-");
        holder.winnings.setTextColor(openColor);
        holder.winningsIcon.setText("\ue95e");

        // These two lines keep exactly one of divider and space visible: divider when hasDivider
        // is true, space otherwise.
        holder.divider.setVisibility(hasDivider ? View.VISIBLE : View.GONE);
        holder.space.setVisibility(hasDivider ? View.GONE : View.VISIBLE);

        // Each child must be a FontIconTextView, or the cast throws ClassCastException. Example:
        // with 6 children and mBetsCount 2, cells 0 and 1 show and cells 2 to 5 are GONE, and all
        // six are cleared.
        for (int i = 0; i < holder.stakesContainer.getChildCount(); i++) {
            FontIconTextView stakeItem = (FontIconTextView) holder.stakesContainer.getChildAt(i);
            stakeItem.setVisibility(i < mBetsCount ? View.VISIBLE : View.GONE);
            // Text and color are reset on every bind, so a reused view shows no stake text from an
            // earlier row.
            stakeItem.setText("");
            stakeItem.setTextColor(Color.WHITE);
        }

        // The header sets card_top_shape on a view with the same id. Rows then get
        // card_middle_shape when hasDivider is true, and card_bottom_shape otherwise.
        holder.cardShapeView.setBackgroundResource(hasDivider ? R.drawable.card_middle_shape : R.drawable.card_bottom_shape);
    }
}
