/*
 * Shows an info row: a fixed icon glyph next to a message given at construction. Binding clears
 * the background and writes the icon and text into the two views that Holder looked up once.
 */
package com.dalmenia.betdroid_lib.recycleritem;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.recyclerview.AdapterCallback;

public class InfoMessageItem implements RecyclerItem<InfoMessageItem.Holder, Object> {

    private String mText;

    public InfoMessageItem(String text) {
        mText = text;
    }

    @Override
    public int getId() {
        // Object.hashCode is not overridden, so the id is tied to the instance, not to mText.
        return hashCode();
    }

    @Override
    public RecyclerItemType getType() {
        return RecyclerItemType.INFO_MESSAGE;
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
        // Cleared on every bind, so a reused view keeps no background color from an earlier item.
        holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        holder.icon.setText("\uea4a");
        // Asks for a fresh measure and layout pass for the icon after its glyph is set.
        holder.icon.requestLayout();
        // A null mText makes the TextView show empty text.
        holder.message.setText(mText);
    }

    public static class Holder extends RecyclerView.ViewHolder {

        TextView message;
        TextView icon;

        public Holder(View itemView) {
            super(itemView);
            icon = (TextView) itemView.findViewById(R.id.info_symbol);
            message = (TextView) itemView.findViewById(R.id.info_message);
        }
    }
}
