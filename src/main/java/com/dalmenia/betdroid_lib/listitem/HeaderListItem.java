/*
 * Renders a plain section-header row with an upper-cased title and optional icon text. It reuses a
 * recycled view when that view's tag already holds this class's Holder. Every instance reports id
 * -1 and counts as a section divider.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.view.FavouriteIconView;
import com.dalmenia.betdroid_lib.util.StringHelper;

public class HeaderListItem implements GeneralListItem {
	
	private String icon;
	private final String title;
	private boolean showIcon;

	public HeaderListItem(String title, String icon, boolean showIcon) {

		this.icon = icon;
		this.title = title;
		this.showIcon = showIcon;
	}

	@Override
	public ListItemViewType getViewType() {
		return ListItemViewType.HEADER;
	}

	@Override
	public int getId() {
		// All headers share this id, so the id cannot tell one header from another.
		return -1;
	}

	@Override
	public View getView(View view, ViewGroup parent, boolean nextItemIsSectionDivider) {
		Context context = parent.getContext();
		Holder holder;

		// A recycled view from another row type lacks this Holder tag and is replaced by a freshly
		// inflated one.
		if (view != null && view.getTag() instanceof HeaderListItem.Holder) {
			holder = (HeaderListItem.Holder)view.getTag();
		} else {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent, so the layout parameters on the XML root are not applied.
			view = inflater.inflate(R.layout.list_sectionheader, null, false);
			holder = new HeaderListItem.Holder(view);
			view.setTag(holder);
		}

		// A null or empty title gives blank text; otherwise the title is upper-cased in the
		// default locale.
		holder.label.setText(StringHelper.isEmptyString(this.title) ? "" : this.title.toUpperCase());
		// The icon shows only when showIcon is set and the icon text is non-empty. Both other
		// cases clear and hide it, so a recycled view never keeps an old icon.
		if (this.showIcon) {
		    if (StringHelper.isEmptyString(this.icon)) {
                holder.icon.setText(null);
                holder.icon.setVisibility(View.GONE);
		    } else {
		        holder.icon.setText(this.icon);
	            holder.icon.setVisibility(View.VISIBLE);
		    }
		} else {
            holder.icon.setText(null);
            holder.icon.setVisibility(View.GONE);
		}

		return view;
	}

	@Override
	public boolean isSectionDivider() {
		return true;
	}

	public String getTitle() {
		return this.title;
	}

	public static class Holder {

		public ProgressBar progress;
		public TextView label, icon, alertsIcon;
        public FavouriteIconView star;

		public Holder(View view) {
			this.label = (TextView)view.findViewById(R.id.label);
			this.icon = (TextView)view.findViewById(R.id.icon);
			this.star = (FavouriteIconView)view.findViewById(R.id.star);
            this.progress = (ProgressBar)view.findViewById(R.id.progress);
            this.alertsIcon = (TextView)view.findViewById(R.id.league_live_alert_icon);
		}

	}

}
