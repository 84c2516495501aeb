/*
 * Binds the header row of a system table. It shows only as many bet columns as the table has, puts
 * the top card shape behind the row, and upper-cases the odds and winnings titles in place. Holder
 * looks up the column container and the title views once.
 */
package com.dalmenia.betdroid_lib.recycleritem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.recyclerview.AdapterCallback;

public class SystemTableRowHeader implements RecyclerItem<SystemTableRowHeader.Holder, Object> {

    /**
     * The number of bet columns to show. Zero hides every column, and a value at or above the
     * child count shows them all.
     */
    private int mBetsCount;

    public SystemTableRowHeader(int betsCount) {
        mBetsCount = betsCount;
    }

    @Override
    public int getId() {
        // Every header returns the same constant id, 0.
        return 0;
    }

    @Override
    public boolean isSectionDivider() {
        return false;
    }

    @Override
    public Object onCreateItemState() {
        return null;
    }

    @Override
    public boolean isValidHolder(Object holder) {
        return holder instanceof Holder;
    }

    @Override
    public RecyclerItemType getType() {
        return RecyclerItemType.SYSTEM_TABLE_HEADER;
    }

    @Override
    public void onBindViewHolder(Holder holder, Object itemState, AdapterCallback adapterCallback, boolean showSeparator, boolean dragHandle) {

        // Example: with 5 column views and mBetsCount 3, children 0 to 2 become VISIBLE and
        // children 3 and 4 become GONE.
        for (int i = 0; i < holder.betsContainer.getChildCount(); i++) {
            holder.betsContainer.getChildAt(i).setVisibility(i < mBetsCount ? View.VISIBLE : View.GONE);
        }

        holder.cardShapeView.setBackgroundResource(R.drawable.card_top_shape);

        // The text already in the view is rewritten in upper case using the default locale.
        // Binding again changes nothing, because upper-casing is idempotent.
        holder.oddsTitle.setText(holder.oddsTitle.getText().toString().toUpperCase());
        holder.winTitle.setText(holder.winTitle.getText().toString().toUpperCase());
    }

    public static class Holder extends RecyclerView.ViewHolder {

        ViewGroup betsContainer;
        View cardShapeView;
        TextView oddsTitle;
        TextView winTitle;

        public Holder(View itemView) {
            super(itemView);
            betsContainer = (ViewGroup) itemView.findViewById(R.id.my_bet_system_header_bets);
            cardShapeView = itemView.findViewById(R.id.system_table_header_card_shape);
            oddsTitle = (TextView) itemView.findViewById(R.id.my_bet_system_odds);
            winTitle = (TextView) itemView.findViewById(R.id.my_bet_system_winnings);
        }
    }
}
