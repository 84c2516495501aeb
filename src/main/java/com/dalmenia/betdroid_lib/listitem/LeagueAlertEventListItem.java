/*
 * Builds one selectable row of a league alert list, in one of two forms. An event row is made from
 * an Event and may sit under a date header; an all-events row is made from a league name and a
 * sport id. Each row keeps its own checked flag. Tapping flips the flag, restyles the row through
 * updateViewState, then calls the optional extra click listener, and the owner reads the result
 * back through isChecked and getEvent. setChecked only changes the flag, so the view shows it on
 * the next bind.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.content.Context;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.Sports;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.util.TimeHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LeagueAlertEventListItem extends BaseGeneralListItem<LeagueAlertEventListItem.Holder> {
    /**
     * These labels are read from the application's resources when the class is first loaded, so
     * BetdroidApplication.instance() must already be available then.
     */
    private static final String TODAY = BetdroidApplication.instance().getString(R.string.string_empty)
            .toUpperCase();
    private static final String TOMORROW = BetdroidApplication.instance().getString(R.string.string_empty)
            .toUpperCase();
    private static final String ALL_EVENTS = BetdroidApplication.instance().getString(R.string.string_empty);
    private Event mEvent;
    /**
     * Only the event constructor can set hasDateHeader; isChecked starts false.
     */
    private boolean isChecked, hasDateHeader;
    private String mLeagueName;
    private long mSportId;

    private View.OnClickListener mAdditionalClickListener;

    public LeagueAlertEventListItem(Event event, boolean hasHeader) {
        super(Holder.class);

        mEvent = event;
        hasDateHeader = hasHeader;
    }

    /**
     * Leaves mEvent null, which onBindViewHolder takes as the sign of an all-events row.
     */
    public LeagueAlertEventListItem(String leagueName, long sportId) {
        super(Holder.class);

        mLeagueName = leagueName;
        mSportId = sportId;
    }

    private String formatDate(Context context, Date date) {
        // Uses the date pattern from the system settings when one is set, otherwise the locale's
        // medium date format. A stored pattern goes straight to SimpleDateFormat with the default
        // locale, and an invalid pattern throws IllegalArgumentException.
        String dateFormatString = Settings.System.getString(context.getContentResolver(), "date_format");
        java.text.DateFormat dateFormat;
        if (TextUtils.isEmpty(dateFormatString)) {
            dateFormat = DateFormat.getMediumDateFormat(context.getApplicationContext());
        } else {
            dateFormat = new SimpleDateFormat(dateFormatString);
        }
        return dateFormat.format(date);
    }

    /**
     * The checked flag drives both the enabled look of the three views and which icon glyph is
     * shown.
     */
    private void updateViewState(Holder holder) {
        holder.mTitle.setEnabled(isChecked);
        holder.mSubtitle.setEnabled(isChecked);
        holder.mIcon.setEnabled(isChecked);
        String icon = isChecked ? "\uea5f" : "\uea5d";
        holder.mIcon.setText(icon);
    }

    @Override
    public void onBindViewHolder(ViewGroup parent, final Holder holder, boolean nextItemIsSectionDivider) {
        // The "all events" row shows the league name in bold before the all-events label. Event
        // rows show the event's short name instead, and both are parsed as HTML.
        String title = "<b>" + mLeagueName + "</b> " + ALL_EVENTS;
        if (mEvent != null) {
            title = mEvent.getEventShortName();
            holder.mSubtitle.setVisibility(View.GONE);
        } else {
            // The subtitle is a per-sport string resource found through the sport's measures.
            int resId =
                    Sports.getSportByID(mSportId).measures.getAlertsAllEventsStringId();
            holder.mSubtitle.setVisibility(View.VISIBLE);
            holder.mSubtitle.setText(resId);
        }
        holder.mTitle.setText(Html.fromHtml(title));
        // Immediately replaced by updateViewState below, which picks the glyph from isChecked.
        holder.mIcon.setText("\uea5d");

        // Only the event constructor can set hasDateHeader, so mEvent is non-null inside this
        // branch.
        if (hasDateHeader) {
            holder.mHeader.setVisibility(View.VISIBLE);
            // Converts the event's start time to a Date. A date falling today or tomorrow shows
            // the TODAY or TOMORROW label in place of the formatted date.
            Date date = new Date(mEvent.getStartTime().toMillis(true));
            String headerTitle = formatDate(parent.getContext(), date);
            if (TimeHelper.isToday(date)) {
                headerTitle = TODAY;
            } else if (TimeHelper.isTomorrow(date)) {
                headerTitle = TOMORROW;
            }
            holder.mHeaderTitle.setText(headerTitle);
        } else {
            holder.mHeader.setVisibility(View.GONE);
        }

        updateViewState(holder);

        // The click listener is replaced on each bind and captures the holder, so a toggle
        // restyles whichever view was last bound to this item.
        holder.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag flips before the extra listener runs, so that listener already sees the
                // new isChecked value.
                isChecked = !isChecked;
                updateViewState(holder);
                if (mAdditionalClickListener != null) {
                    mAdditionalClickListener.onClick(holder.rootView);
                }
            }
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.league_alert_event_list_item, parent, false);
        return new Holder(view);
    }

    public Event getEvent() {
        return mEvent;
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.LEAGUE_ALERT_EVENT;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAdditionalClickListener(View.OnClickListener additionalClickListener) {
        this.mAdditionalClickListener = additionalClickListener;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public static class Holder extends ListItemHolder {
        public TextView mIcon;
        public TextView mTitle;
        public TextView mSubtitle;

        public View mHeader;
        public TextView mHeaderTitle;

        private Holder(View view) {
            super(view);

            mHeader = view.findViewById(R.id.league_alerts_event_header);
            mHeaderTitle = (TextView) view.findViewById(R.id.league_alerts_event_header_title);
            mTitle = (TextView) view.findViewById(R.id.league_alert_event_title);
            mSubtitle = (TextView) view.findViewById(R.id.league_alert_event_subtitle);
            mIcon = (TextView) view.findViewById(R.id.league_alert_event_radio);
        }
    }
}
