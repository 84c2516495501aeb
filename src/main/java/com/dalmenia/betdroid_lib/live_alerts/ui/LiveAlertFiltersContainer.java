/*
 * Builds a row of two mutually exclusive filter items, all and top, and keeps a
 * LiveAlertsContainer's selection in step with them. createAlertFilters creates both items, so it
 * must run before checkTopAlerts, the setters and getActiveFilterTitle. For custom colours to
 * apply, setAlertColors must run before createAlertFilters. Clicking either item unchecks the
 * other, toggles itself, updates the container and then passes the container's checked alerts to
 * the listener.
 */
package com.dalmenia.betdroid_lib.live_alerts.ui;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;

public class LiveAlertFiltersContainer extends LinearLayout {

    /**
     * Used both as the item titles and as the result of getActiveFilterTitle; nothing in this
     * class changes them.
     */
    private String mAllTitle = BetdroidApplication.instance().getString(R.string.string_empty);
    private String mTopTitle = BetdroidApplication.instance().getString(R.string.string_empty);

    /**
     * Zero means unset, and the colours are applied only when both are non-zero; mAlertColor is
     * handed to the items as their inactive colour.
     */
    private int mAlertColor;
    private int mAlertColorActive;

    private LiveAlertView mLiveAlertsAll;
    private LiveAlertView mLiveAlertsTop;

    public LiveAlertFiltersContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveAlertFiltersContainer(Context context) {
        super(context);
    }

    public void checkTopAlerts() {
        // Goes through the click listener, so it toggles rather than forces: if top is already
        // checked, this unchecks it and clears every alert in the container.
        mLiveAlertsTop.performClick();
    }
    
    /**
     * Changes only the item's look and state; the container's alerts and the listener are not
     * touched.
     */
    public void setAllAlertsChecked(boolean state) {
        mLiveAlertsAll.setChecked(state);
    }
    
    public void setTopAlertsChecked(boolean state) {
        mLiveAlertsTop.setChecked(state);
    }

    /**
     * Returns the horizontal row that holds the all and top filter items
     */
    private LinearLayout createItemsHorizontalContainer() {
        LinearLayout horizontal = new LinearLayout(getContext());
        LinearLayout.LayoutParams itemParams =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        horizontal.setLayoutParams(itemParams);
        horizontal.setOrientation(HORIZONTAL);
        // A weight sum of 2, with each item weighted 1, gives the two filter items equal halves of
        // the row.
        horizontal.setWeightSum(2.0f);

        return horizontal;
    }

    /**
     * Creates single live alert item
     * @return inflated live alert item with weighted layout params
     */
    private LiveAlertView createLiveAlertItemContainer() {
        LiveAlertView container = (LiveAlertView) LayoutInflater.from(getContext()).inflate(R.layout.live_alert_item, null);
        LinearLayout.LayoutParams itemParams =
                new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        itemParams.weight = 1.0f;
        container.setLayoutParams(itemParams);
        return container;
    }

    public void createAlertFilters(final LiveAlertsContainer liveAlertsContainer, final LiveAlertsContainer.OnCheckedAlertsChanged listener) {

        mLiveAlertsAll = createLiveAlertItemContainer();

        // Without both custom colours, the item keeps its resource default colours.
        if (mAlertColor != 0 && mAlertColorActive != 0) {
            mLiveAlertsAll.setAlertColors(mAlertColor, mAlertColorActive);
        }

        // The no-argument initialize leaves the item without a LiveAlert, which makes it use the
        // all/top glyph pair when its state changes.
        mLiveAlertsAll.initialize();
        TextView iconAll = (TextView) mLiveAlertsAll.findViewById(R.id.live_alert_icon);
        TextView titleAll = (TextView) mLiveAlertsAll.findViewById(R.id.live_alert_title);

        iconAll.setText(Html.fromHtml("<b>\ue94e</b>"));
        titleAll.setText(Html.fromHtml("<b>" + mAllTitle + "</b>"));

        mLiveAlertsAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Top is cleared first so at most one filter ends up checked; the new state of All
                // then selects or clears every alert in the container.
                mLiveAlertsTop.setChecked(false);

                mLiveAlertsAll.toggle();

                liveAlertsContainer.checkAllLiveAlerts(mLiveAlertsAll.isChecked());

                if (listener != null) {
                    listener.onCheckedAlertsChanged(liveAlertsContainer.getCheckedLiveAlerts());
                }
            }
        });

        mLiveAlertsTop = createLiveAlertItemContainer();

        if (mAlertColor != 0 && mAlertColorActive != 0) {
            mLiveAlertsTop.setAlertColors(mAlertColor, mAlertColorActive);
        }

        mLiveAlertsTop.initialize();
        TextView iconTop = (TextView) mLiveAlertsTop.findViewById(R.id.live_alert_icon);
        TextView titleTop = (TextView) mLiveAlertsTop.findViewById(R.id.live_alert_title);

        iconTop.setText(Html.fromHtml("<b>\ue94e</b>"));
        titleTop.setText(Html.fromHtml("<b>" + mTopTitle + "</b>"));

        mLiveAlertsTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLiveAlertsAll.setChecked(false);

                mLiveAlertsTop.toggle();

                // Unchecking top clears all alerts, not only the top ones, leaving nothing
                // selected.
                if(mLiveAlertsTop.isChecked()) {
                    liveAlertsContainer.checkTopAlerts();
                } else {
                    liveAlertsContainer.checkAllLiveAlerts(false);
                }

                if (listener != null) {
                    listener.onCheckedAlertsChanged(liveAlertsContainer.getCheckedLiveAlerts());
                }
            }
        });

        // Both items start in the inactive colour to match their unchecked state; setChecked
        // switches them to the active colour later.
        if (mAlertColor != 0 && mAlertColorActive != 0) {
            iconAll.setTextColor(mAlertColor);
            iconTop.setTextColor(mAlertColor);
            titleAll.setTextColor(mAlertColor);
            titleTop.setTextColor(mAlertColor);
        }

        LinearLayout items = createItemsHorizontalContainer();

        items.addView(mLiveAlertsAll);
        items.addView(mLiveAlertsTop);

        addView(items);
    }

    public String getActiveFilterTitle() {
        String toReturn = null;

        // All wins if both are checked; the result is null when neither is, for example after the
        // user unchecks the active filter.
        if(mLiveAlertsAll.isChecked()) {
            toReturn = mAllTitle;
        } else if(mLiveAlertsTop.isChecked()) {
            toReturn = mTopTitle;
        }

        return toReturn;
    }

    public void setAlertColors(int alertColor, int alertColorActive) {
        this.mAlertColor = alertColor;
        this.mAlertColorActive = alertColorActive;
    }

}
