/*
 * A list row holding a swipeable pager of teasers, with a page indicator and a brand logo.
 * onCreateViewHolder inflates the layout and tunes the pager once. onBindViewHolder filters the
 * stored teasers by the current login state on every bind and hides the row's parts when none are
 * left. Otherwise it sizes the row from the parent width and hands the teasers to a
 * MultiTeaserPagerAdapter that stays on the pager between binds.
 */
package com.dalmenia.betdroid_lib.listitem.teaser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.listitem.BaseGeneralListItem;
import com.dalmenia.betdroid_lib.listitem.ListItemHolder;
import com.dalmenia.betdroid_lib.listitem.ListItemViewType;
import com.dalmenia.betdroid_lib.search.Teaser;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.view.FontIconTextView;
import com.dalmenia.betdroid_lib.ui.view.pager.ViewPagerHelper;
import com.dalmenia.betdroid_lib.ui.view.pager.ViewPagerRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class MultiTeaserListItem extends BaseGeneralListItem<MultiTeaserListItem.Holder> {

    /**
     * Row height is the parent width times 6/20, a 20:6 aspect ratio.
     */
    private static final int TEASER_WIDTH_RATIO = 20;
    private static final int TEASER_HEIGHT_RATIO = 6;

    /**
     * Kept unfiltered, since login filtering runs on each bind; logging in or out changes what the
     * next bind shows without rebuilding the item.
     */
    private List<Teaser> allTeasers;

    public MultiTeaserListItem(List<Teaser> teasers) {
        super(Holder.class);
        this.allTeasers = teasers;
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.MULTI_TEASER;
    }

    @Override
    public boolean isSectionDivider() {
        return false;
    }

    @Override
    public int getId() {
        return -1;
    }

    @Override
    public void onBindViewHolder(ViewGroup parent, Holder holder, boolean nextItemIsSectionDivider) {
        Context context = parent.getContext();
        BetdroidApplication app = (BetdroidApplication) context.getApplicationContext();
        // The parent's context must be a HomeActivity, since the login state is read from it.
        boolean isLoggedIn = ((HomeActivity) context).isLoggedIn();

        List<Teaser> teasers = filterTeasers(allTeasers, isLoggedIn);

        if (isItemVisible(holder, teasers)) {
            holder.pager.setVisibility(View.VISIBLE);
            holder.pagerIndicator.setVisibility(View.VISIBLE);
            holder.brandLogo.setVisibility(View.VISIBLE);
            adjustItemHeight(holder, parent.getWidth());

            holder.brandLogo.setText(app.getBrandConfig().getAlternativeHomeIcon());
            holder.brandLogo.setShadowLayer(2f, -1f, 1f, context.getResources().getColor(R.color.teaser_brand_icon_shadow));

            holder.pager.setPagerIndicator(holder.pagerIndicator);

            updatePagerContent(holder, teasers);
            // The indicator is rebuilt from the filtered count and the pager's current page, which
            // is 0 if updatePagerContent has just reset it.
            holder.pagerIndicator.fillPagerIndicator(teasers.size(), holder.pager.getCurrentItem());
        } else {
            holder.pager.setVisibility(View.GONE);
            holder.pagerIndicator.setVisibility(View.GONE);
            holder.brandLogo.setVisibility(View.GONE);
        }
    }

    @Override
    public MultiTeaserListItem.Holder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_multi_teaser, parent, false);
        Holder holder = new Holder(view);
        // Applied once per created holder rather than per bind, since the same pager is reused
        // across binds.
        ViewPagerHelper.setCustomScrollFactor(holder.pager, 1.0);
        return holder;
    }

    public static class Holder extends ListItemHolder {

        public ViewGroup rootContainer;
        public TeaserViewPager pager;
        public ViewPagerRadioGroup pagerIndicator;
        public FontIconTextView brandLogo;

        public Holder(View root) {
            super(root);

            rootContainer = (ViewGroup) root.findViewById(R.id.teaser_root_container);
            pager = (TeaserViewPager) root.findViewById(R.id.teaser_pager);
            pagerIndicator = (ViewPagerRadioGroup) root.findViewById(R.id.teaser_pager_indicator);
            brandLogo = (FontIconTextView) root.findViewById(R.id.teaser_brand_icon);
        }
    }

    private boolean isItemVisible(Holder holder, List<Teaser> teasers) {
        // Visible only when at least one teaser is left after filtering.
        return teasers != null && !teasers.isEmpty();
    }

    private void adjustItemHeight(Holder holder, int viewWidth) {
        ViewGroup.LayoutParams lp = holder.rootContainer.getLayoutParams();
        // The integer division runs first, so the width is rounded down to a multiple of 20 before
        // scaling: 1080 gives 54 * 6 = 324, and 1099 also gives 324.
        lp.height = (viewWidth / TEASER_WIDTH_RATIO) * TEASER_HEIGHT_RATIO;
        holder.rootContainer.setLayoutParams(lp);
    }

    private List<Teaser> filterTeasers(List<Teaser> teasers, boolean isLoggedIn) {

        List<Teaser> supportedTeasers = new ArrayList<>();
        for (int i = 0; i < teasers.size(); i++) {
            Teaser teaser = teasers.get(i);
            // Teasers flagged for authenticated users are kept only when logged in, other teasers
            // are always kept, and the input order is preserved.
            if (teaser.isForAuthenticatedUsersOnly()) {
                if (isLoggedIn) {
                    supportedTeasers.add(teaser);
                }
            } else {
                supportedTeasers.add(teaser);
            }
        }
        return supportedTeasers;
    }

    private void updatePagerContent(Holder holder, List<Teaser> teasers) {

        MultiTeaserPagerAdapter pagerAdapter;
        // The adapter is reused across binds, so the pager keeps its current page unless
        // updateTeasers returns true.
        if (holder.pager.getAdapter() instanceof  MultiTeaserPagerAdapter) {
            pagerAdapter = (MultiTeaserPagerAdapter) holder.pager.getAdapter();
        } else {
            pagerAdapter = new MultiTeaserPagerAdapter();
            // A pager without a MultiTeaserPagerAdapter, as on the first bind, gets a new one.
            holder.pager.setAdapter(pagerAdapter);
        }

        if (pagerAdapter.updateTeasers(teasers)) {
            holder.pager.setCurrentItem(0);
        }
    }
}
