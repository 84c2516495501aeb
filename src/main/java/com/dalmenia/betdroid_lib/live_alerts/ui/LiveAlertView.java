/*
 * A checkable row made of an icon glyph and a title, whose glyph and colours reflect the checked
 * state. Items bound to a LiveAlert use one glyph pair, while unbound items, used for the all and
 * top filters, use another. initialize must be called after the layout is inflated so that the
 * child views are found; until then setChecked does nothing.
 */
package com.dalmenia.betdroid_lib.live_alerts.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlert;

public class LiveAlertView extends LinearLayout {

    private TextView mIcon;
    private TextView mTitle;

    /**
     * Resource defaults that setAlertColors replaces; they are read only when
     * initialize(LiveAlert) or setChecked runs.
     */
    private int mColorActive = getResources().getColor(R.color.live_alerts_event_enabled);
    private int mColorInactive = getResources().getColor(R.color.live_alerts_event_disabled);

    private boolean isChecked;

    private LiveAlert mLiveAlert;

    public LiveAlertView(Context context) {
        this(context, null);
    }

    public LiveAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize() {
        mIcon = (TextView) findViewById(R.id.live_alert_icon);
        mTitle = (TextView) findViewById(R.id.live_alert_title);
    }

    /**
     * Binds the alert and draws the unchecked glyph in the inactive colour.
     */
    public void initialize(LiveAlert liveAlert) {
        initialize();

        this.mLiveAlert = liveAlert;

        mIcon.setText("\uE94B");
        mTitle.setText(mLiveAlert.getTitleID());

        mIcon.setTextColor(mColorInactive);
        mTitle.setTextColor(mColorInactive);
    }

    public void setAlertColors(int inactiveColor, int activeColor) {
        this.mColorInactive = inactiveColor;
        this.mColorActive = activeColor;
    }

    public LiveAlert getLiveAlert() {
        return this.mLiveAlert;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isTop() {
        return mLiveAlert != null && mLiveAlert.isTop();
    }

    /**
     * Select/unselect button
     */
    public void toggle() {
        setChecked(!isChecked);
    }

    public void setChecked(boolean check) {
        // Setting the current state again does nothing, and neither does any call before
        // initialize. For example, setChecked(true) on an unchecked, initialized alert item
        // switches its glyph and sets both texts to the active colour.
        if (this.isChecked == check || mIcon == null || mTitle == null) {
            return;
        }

        this.isChecked = check;

        int color = check ? mColorActive : mColorInactive;
        String iconGlyph = check ? "\uE94D" : "\uE94B";

        if (mLiveAlert == null) { //all or top
            iconGlyph = check ? "\uE94F" : "\uE94E";
        }

        mIcon.setText(iconGlyph);

        mIcon.setTextColor(color);
        mTitle.setTextColor(color);
    }

}
