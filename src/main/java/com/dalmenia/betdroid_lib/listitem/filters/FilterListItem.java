/*
 * Base for filter rows in a list: subclasses supply an icon string and a click listener, and
 * getView builds the row from this item's state. getView inflates a row view or reuses one, and
 * keeps its child views in a Holder stored as the view's tag. It then fills in the icon, count,
 * label, glyph and selection divider. A row marked as today replaces the font icon with a
 * TodayIconView; other rows show the icon string from the subclass.
 */
package com.dalmenia.betdroid_lib.listitem.filters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.carousel.view.TodayIconView;
import com.dalmenia.betdroid_lib.listitem.GeneralListItem;
import com.dalmenia.betdroid_lib.listitem.ListItemViewType;

public abstract class FilterListItem implements GeneralListItem {

    /**
     * Shown as the row's count only when positive; zero or a negative value leaves the count text
     * empty.
     */
    protected int count;
    protected boolean isToday;
    public final String label;

    public abstract String getIconString();
    public abstract View.OnClickListener getClickListener();

    public FilterListItem(String label, int count, boolean isToday) {
        this.label = label;
        this.count = count;
        this.isToday = isToday;
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.FILTER;
    }

    @Override
    public boolean isSectionDivider() {
        return false;
    }

    /**
     * Returns -1 for any filter row unless a subclass overrides it, so the id does not tell filter
     * rows apart.
     */
    @Override
    public int getId() {
        return -1;
    }

    @Override
    public View getView(View convertView, ViewGroup parent, final boolean isSelected) {
        Context ctx = parent.getContext();
        Holder holder;
        // A recycled view is reused only if its tag is a Holder. A view from another row type is
        // inflated fresh instead, so the tag cast in the else branch always sees a Holder.
        if (convertView == null || !(convertView.getTag() instanceof Holder)) {
            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item, null, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        if (isToday){
            TextView todayCalendarTextView = new TodayIconView(ctx);
            todayCalendarTextView.setTextSize(11f);
            todayCalendarTextView.setTextColor(ctx.getResources().getColor(R.color.main_text_color));
            // Clearing first stops a recycled row from stacking a second today view on the one
            // added in an earlier bind.
            holder.customIconContainer.removeAllViews();
            holder.customIconContainer.addView(todayCalendarTextView);
            holder.customIconContainer.setVisibility(View.VISIBLE);
            holder.iconContainer.setVisibility(View.GONE);
            holder.sportIconTV.setVisibility(View.GONE);
        } else {
            // The font icon path hides the custom container, so a recycled row that last showed a
            // today view drops it from sight.
            holder.sportIconTV.setText(getIconString());
            holder.iconContainer.setVisibility(View.VISIBLE);
            holder.sportIconTV.setVisibility(View.VISIBLE);
            holder.customIconContainer.setVisibility(View.GONE);
        }

        if (count > 0) {
            holder.sportCountTV.setText(String.valueOf(count));
        } else {
            holder.sportCountTV.setText("");
        }
        holder.sportLabelTV.setText(label);

        holder.sportGlyph.setVisibility(View.VISIBLE);

        // The divider marks the selected row, and setting it both ways also resets a recycled
        // view.
        holder.divider.setVisibility(isSelected ? View.VISIBLE : View.GONE);

        // Reassigned on every bind because a recycled view still carries the listener of the item
        // it last showed.
        convertView.setOnClickListener(getClickListener());

        return convertView;
    }

    public static class Holder {

        TextView sportIconTV;
        TextView sportLabelTV;
        TextView sportCountTV;
        TextView sportGlyph;
        FrameLayout customIconContainer;
        FrameLayout iconContainer;
        View divider;

        public Holder(View v) {
            this.sportIconTV = (TextView) v.findViewById(R.id.list_item_icon);
            this.sportLabelTV = (TextView) v.findViewById(R.id.label);
            this.sportCountTV = (TextView) v.findViewById(R.id.count);
            this.sportGlyph = (TextView) v.findViewById(R.id.list_item_glyph);
            // The glyph text does not depend on the item, so it is set once when the holder is
            // built rather than on each bind.
            this.sportGlyph.setText("\ue98c");
            this.customIconContainer = (FrameLayout) v.findViewById(R.id.custom_icon_container);
            this.iconContainer = (FrameLayout) v.findViewById(R.id.list_item_icon_container);
            this.divider = v.findViewById(R.id.list_item_divider);
        }
    }
}
