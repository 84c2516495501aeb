/*
 * Caches the views of an expanded bet event, including a nested EventSummaryViewHolder, so they
 * are looked up only once. It is a plain holder with no RecyclerView base. The private constructor
 * means instances come only from fromResource, which inflates a layout, or from forView, which
 * wraps an existing one.
 */
package com.dalmenia.betdroid_lib.recycleritem.mybetcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.listitem.event.EventSummaryViewHolder;

public class ExpandedEventViewHolder {

    public final View rootView;
    public final EventSummaryViewHolder summaryView;
    public final TextView marketName;
    public final TextView resultName;
    public final TextView resultStatusIcon;
    public final TextView wonResultName;
    public final TextView odds;
    public final View protektorContainer;
    public final TextView protektorIcon;

    /**
     * Each field is a findViewById result, so a field is null when its id is missing from the
     * given layout. Callers use such fields without a check.
     */
    private ExpandedEventViewHolder(View root) {
        rootView = root;
        // The summary holder gets whatever view is found under eli_details_root, or null if that
        // id is absent.
        summaryView = EventSummaryViewHolder.forView(root.findViewById(R.id.eli_details_root));
        marketName = (TextView) root.findViewById(R.id.mybet_expanded_event_market_name);
        resultName = (TextView) root.findViewById(R.id.mybet_expanded_event_result_name);
        resultStatusIcon = (TextView) root.findViewById(R.id.mybet_expanded_event_result_status_icon);

        wonResultName = (TextView) root.findViewById(R.id.mybet_expanded_event_won_result_name);
        odds = (TextView) root.findViewById(R.id.mybet_expanded_event_odds);

        protektorContainer = root.findViewById(R.id.mybet_expanded_event_protektor_container);
        protektorIcon = (TextView) root.findViewById(R.id.mybet_expanded_event_protektor_icon);
    }

    public static ExpandedEventViewHolder fromResource(Context context, int expandedEventRootResourceId) {
        // The layout is inflated with no parent, so the root's XML layout params are ignored until
        // it is attached.
        View root = LayoutInflater.from(context).inflate(expandedEventRootResourceId, null, false);
        return new ExpandedEventViewHolder(root);
    }

    public static ExpandedEventViewHolder forView(View root) {
        // Nothing is inflated here. The given root must already hold the expected view ids.
        return new ExpandedEventViewHolder(root);
    }
}
