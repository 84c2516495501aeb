/*
 * Inflates one LiveAlertView tile from live_alert_item for each alert and stacks the tiles
 * vertically. It keeps them in mAlertViews in the order they were added, and lets callers check
 * all tiles, check only the top alerts, or collect the checked alerts in tile order. setLiveAlerts
 * has to run first, because the other calls only act on the tiles it creates.
 */
package com.dalmenia.betdroid_lib.live_alerts.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlert;

import java.util.ArrayList;
import java.util.List;

/** A column of checkable LiveAlertViews, one for each live alert it is given. */
public class LiveAlertsContainer extends LinearLayout {

    public interface OnCheckedAlertsChanged {
        void onCheckedAlertsChanged(List<LiveAlert> checkedAlerts);
    }

    /**
     * Mirrors the child tiles in insertion order and is cleared together with them, so
     * getCheckedLiveAlerts follows the on-screen order.
     */
    private final List<LiveAlertView> mAlertViews = new ArrayList<>();

    public LiveAlertsContainer(Context context) {
        this(context, null);
    }

    public LiveAlertsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows one unchecked tile for each alert; a tap on a tile toggles it. */
    public void setLiveAlerts(List<LiveAlert> liveAlerts) {
        // The views and the list are both cleared, so a second call replaces the tiles instead of
        // appending to them.
        removeAllViews();
        mAlertViews.clear();
        for (LiveAlert liveAlert : liveAlerts) {
            // attachToRoot is false because the tile is added by addView below, after its click
            // listener is set.
            final LiveAlertView view = (LiveAlertView) LayoutInflater.from(getContext())
                    .inflate(R.layout.live_alert_item, this, false);
            view.initialize(liveAlert);
            view.setOnClickListener(v -> view.toggle());
            mAlertViews.add(view);
            addView(view);
        }
    }

    public void checkAllLiveAlerts(boolean check) {
        for (LiveAlertView view : mAlertViews) {
            view.setChecked(check);
        }
    }

    /** Checks the top alerts and unchecks the others. */
    public void checkTopAlerts() {
        for (LiveAlertView view : mAlertViews) {
            view.setChecked(view.isTop());
        }
    }

    /**
     * Builds a new list on each call; it is empty when no tile is checked or no alerts were set.
     */
    public List<LiveAlert> getCheckedLiveAlerts() {
        List<LiveAlert> checked = new ArrayList<>();
        for (LiveAlertView view : mAlertViews) {
            if (view.isChecked()) {
                checked.add(view.getLiveAlert());
            }
        }
        return checked;
    }
}
