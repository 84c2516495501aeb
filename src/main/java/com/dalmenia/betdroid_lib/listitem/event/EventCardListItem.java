package com.dalmenia.betdroid_lib.listitem.event;

import android.view.View;

import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;

/** An event card row; its tap opens the event page. */
public class EventCardListItem {

    public static View.OnClickListener getEventClick(final Event event) {
        return v -> CommonWebViewActivity.open(v.getContext(), AppUrls.portal().getEventPage(event.getId()));
    }
}
