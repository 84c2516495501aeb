/*
 * Builds the sticky market-filter row shown above a sport's event grid. The static
 * addMarketFilterItem decides which market template is current, appends one row to the caller's
 * list, and returns that template. When bound, the row shows an optional sport icon, the current
 * template's name, an arrow when there is more than one template, and up to three option names.
 * Tapping a row that has two or more templates opens MarketTemplateDialog. The template picked
 * there is forwarded to the listener passed to setListener, so that listener has to be set before
 * the user picks a market.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.adapters.MarketFilter;
import com.dalmenia.betdroid_lib.pos.MarketTemplate;
import com.dalmenia.betdroid_lib.pos.OptionTemplate;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.dialog.MarketTemplateDialog;
import com.dalmenia.betdroid_lib.ui.view.FontIconTextView;
import com.dalmenia.betdroid_lib.ui.view.MarketTemplatesViewContainer;
import com.dalmenia.betdroid_lib.util.FontIconSelector;

import java.util.Collections;
import java.util.List;

public class GridMarketFilterListItem extends BaseGeneralListItem<GridMarketFilterListItem.Holder> implements StickyHeaderListItem {
	
    /**
     * Sport whose font-icon glyph is drawn on the row and which is passed on to the template
     * dialog.
     */
    private int mSportId;
    private List<MarketTemplate> mMarketTemplates;
    /**
     * Never null once the constructor finishes, because an unmatched id is replaced by a new
     * template built from TOP_RESULTS.
     */
    private MarketTemplate mCurrentTemplate;
    private boolean mShowSportIcon;

    private MarketTemplatesViewContainer.Listener mListener;

    public GridMarketFilterListItem(List<MarketTemplate> marketTemplates, int currentTemplateId, int sportId, boolean showSportIcon) {
        super(Holder.class);

        mMarketTemplates = marketTemplates;

        // Scans the whole list without breaking, so if two templates share the id the later one
        // wins.
        for (MarketTemplate template : marketTemplates) {
            if (template.getId() == currentTemplateId) {
                mCurrentTemplate = template;
            }
        }

        // No template carries the requested id, or the list is empty, so a new template with
        // TOP_RESULTS' name and id becomes current.
        if (mCurrentTemplate == null) {
            mCurrentTemplate = new MarketTemplate();
            MarketFilter topResults = MarketFilter.TOP_RESULTS;
            mCurrentTemplate.setName(topResults.getName());
            mCurrentTemplate.setId(topResults.getId());
        }

        mSportId = sportId;
        mShowSportIcon = showSportIcon;
    }

    public static MarketTemplate addMarketFilterItem(List<MarketTemplate> marketTemplates, List<GeneralListItem> listItems, List<Event> events,
            int sportId, int currentTemplateId, boolean showSportIcon, MarketTemplatesViewContainer.Listener marketTemplatesClickListener, boolean sportOnlyFilters) {
        MarketTemplate currentTemplate = null;
        MarketFilter topResults = MarketFilter.TOP_RESULTS;
        // Resolution order: a TOP_RESULTS request picks the first template when any exist;
        // otherwise the id goes to MarketTemplate.find; a null result also falls back to the first
        // template; with no templates at all a new TOP_RESULTS template is built. Example: with
        // templates of ids 7 and 9, a TOP_RESULTS request resolves to the template with id 7, and
        // currentTemplateId becomes 7.
        if (currentTemplateId == topResults.getId() && !marketTemplates.isEmpty()) {
            currentTemplate = marketTemplates.get(0);
            currentTemplateId = currentTemplate.getId();
        }

        if (currentTemplate == null && !marketTemplates.isEmpty()) {
            currentTemplate = MarketTemplate.find(marketTemplates, currentTemplateId);
        }

        if (currentTemplate == null) {
            if (!marketTemplates.isEmpty()) {
                currentTemplate = marketTemplates.get(0);
            } else {
                currentTemplate = new MarketTemplate();
                currentTemplate.setName(MarketFilter.withId(topResults.getId()).getName());
                currentTemplate.setId(topResults.getId());
            }
        }
        
        // The filter row is added only when there are events to show under it; the resolved
        // template is returned either way so the caller can use it for the event rows.
        if (!events.isEmpty()) {
            // Passes the resolved id, so the constructor's own search finds the same template
            // again, or builds its TOP_RESULTS template when the list is empty.
            GridMarketFilterListItem groupListItem = new GridMarketFilterListItem(marketTemplates, currentTemplate.getId(), sportId, showSportIcon);
            groupListItem.setListener(marketTemplatesClickListener);
            listItems.add(groupListItem);
            if (sportOnlyFilters && currentTemplate.getId() != topResults.getId()) {
                // Scans events until one offers a game for the selected market
                for (Event event : events) {
                    if (event.getGameByTemplateId(currentTemplate.getId()) != null) {
                        break;
                    }
                }
            }
            return currentTemplate;
        }
        return currentTemplate;
    }
    
    /**
     * Looks up every view by id from the holder's root on each bind instead of caching them in
     * Holder.
     */
    private void bindSelectedMarketLine(GridMarketFilterListItem.Holder holder) {
        TextView couponSportIcon = (TextView) holder.rootView.findViewById(R.id.coupon_market_sport_icon);
        TextView couponMarketName = (TextView) holder.rootView.findViewById(R.id.coupon_market_name);
        TextView couponMarketArrow = (FontIconTextView) holder.rootView.findViewById(R.id.coupon_market_arrow);
        TextView[] couponMarketsResultNames = 
                new TextView[] {
                    (TextView) holder.rootView.findViewById(R.id.coupon_market_result1),
                    (TextView) holder.rootView.findViewById(R.id.coupon_market_result2),
                    (TextView) holder.rootView.findViewById(R.id.coupon_market_result3),
                };
        // The arrow glyph is set only when there is more than one template to switch to.
        boolean showArrow = mMarketTemplates.size() > 1;
        boolean empty = mCurrentTemplate == null;

        // The sport glyph is always set; only its visibility follows mShowSportIcon.
        couponSportIcon.setText(FontIconSelector.getSportCharAsString(mSportId));
        couponSportIcon.setVisibility(mShowSportIcon ? View.VISIBLE : View.GONE);

        couponMarketName.setText(empty ? holder.rootView. getContext().getString(R.string.string_empty) : mCurrentTemplate.getName());
        couponMarketArrow.setText(showArrow ? "\ue967" : "");

        // Option names are used only when the template has at most three option templates, one per
        // result slot; four or more leaves all three slots hidden. Example: two options fill
        // result1 and result2 and hide result3.
        List<OptionTemplate> optionTemplates = Collections.emptyList();
        if (mCurrentTemplate != null && mCurrentTemplate.getOptionTemplates() != null
                && mCurrentTemplate.getOptionTemplates().size() <= 3) {
            optionTemplates = mCurrentTemplate.getOptionTemplates();
        }

        // Every slot is reset on each bind, which clears text left by an earlier binding of a
        // recycled view.
        for (int i = 0; i < 3; i++) {
            boolean visible = optionTemplates != null && i < optionTemplates.size();
            couponMarketsResultNames[i].setVisibility(visible ? View.VISIBLE : View.GONE);
            couponMarketsResultNames[i].setText(visible ? optionTemplates.get(i).getName() : "");
        }
    }
    
    @Override
    public void onBindViewHolder(ViewGroup parent, final Holder holder, boolean nextItemIsSectionDivider) {
        bindSelectedMarketLine(holder);
        // The listener is replaced on every bind and reads the fields when clicked, not when
        // bound.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A single template offers no choice, so the tap is ignored; this matches the
                // arrow rule used when binding.
                if (mCurrentTemplate != null && mMarketTemplates.size() >= 2) {
                    MarketTemplateDialog dialog =
                            MarketTemplateDialog.instantiate(mSportId, mMarketTemplates,
                                    mCurrentTemplate.getId());
                    dialog.setMarketClickListener(new MarketTemplateDialog.Listener() {
                        @Override
                        public void onDismiss() {
                        }
                        
                        @Override
                        public void onMarketTemplateClick(int pos, MarketTemplate marketTemplate) {
                            mListener.onMarketTemplateClick(pos, marketTemplate);
                        }
                    });
                    ((HomeActivity) view.getContext()).getHomeFManager()
                    .showDialogFragment(dialog);
                }
            }
        });

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_coupon_current_market, parent, false);
        return new Holder(view);
    }

    @Override
    public View createHeaderView(ViewGroup parent) {
        // Builds a separate view for the sticky header by requesting a view with nothing to
        // recycle.
        return getView(null, parent, false);
    }

    @Override
    public boolean isSectionDivider() {
        return true;
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.GRID_MARKET_FILTER;
    }

    public void setListener(MarketTemplatesViewContainer.Listener listener) {
        mListener = listener;
    }
    
    public static class Holder extends ListItemHolder {
        private Holder(View rootView) {
            super(rootView);
        }
    }
}
