/*
 * Extends ViewPager so that an attached ViewPagerRadioGroup is refilled with the adapter's page
 * count and the selected position whenever a page is selected.
 */
package com.dalmenia.betdroid_lib.listitem.teaser;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.dalmenia.betdroid_lib.ui.view.pager.ViewPagerRadioGroup;

/** The teaser carousel's pager; the indicator follows the selected page. */
public class TeaserViewPager extends ViewPager {

    private ViewPagerRadioGroup pagerIndicator;

    public TeaserViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pagerIndicator != null) {
                    // The count is read again at each selection; with 3 pages and the second one
                    // selected, the indicator receives (3, 1).
                    pagerIndicator.fillPagerIndicator(getAdapter().getCount(), position);
                }
            }
        });
    }

    /**
     * Attaching the indicator does not fill it: it is first drawn on the next page selection.
     */
    public void setPagerIndicator(ViewPagerRadioGroup pagerIndicator) {
        this.pagerIndicator = pagerIndicator;
    }
}
