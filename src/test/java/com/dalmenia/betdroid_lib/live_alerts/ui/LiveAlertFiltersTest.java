/*
 * Robolectric tests for the live alert filters and alert toggles. LiveAlertFiltersContainer builds
 * an all filter and a top filter that check alerts in a LiveAlertsContainer and pass the checked
 * list to a callback, with one filter active at a time. The second test toggles one LiveAlertView
 * and checks its glyph, its colours and the container's checked list.
 */
package com.dalmenia.betdroid_lib.live_alerts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.live_alerts.LiveAlert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveAlertFiltersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void filtersCheckAllOrTopAlertsOneAtATime() {
        LiveAlertsContainer alerts = new LiveAlertsContainer(app);
        alerts.setLiveAlerts(Arrays.asList(LiveAlert.GOAL, LiveAlert.RED_CARD, LiveAlert.FULL_TIME));
        List<List<LiveAlert>> told = new ArrayList<>();
        LiveAlertFiltersContainer filters = new LiveAlertFiltersContainer(app);
        // told collects every list the filters report, in order, so told.get(n) is the report at
        // index n.
        filters.createAlertFilters(alerts, told::add);
        // Both filters sit in the first child row: index 0 is all and index 1 is top.
        ViewGroup row = (ViewGroup) filters.getChildAt(0);
        LiveAlertView all = (LiveAlertView) row.getChildAt(0);
        LiveAlertView top = (LiveAlertView) row.getChildAt(1);
        assertNull(filters.getActiveFilterTitle());

        // All checks every alert, and its active title is then empty rather than null.
        all.performClick();
        assertEquals(Arrays.asList(LiveAlert.GOAL, LiveAlert.RED_CARD, LiveAlert.FULL_TIME), told.get(0));
        assertEquals("", filters.getActiveFilterTitle());
        assertEquals("\uE94F", ((TextView) all.findViewById(R.id.live_alert_icon)).getText().toString());

        // Top checks only GOAL and FULL_TIME, leaves RED_CARD off and unchecks all.
        filters.checkTopAlerts();
        assertEquals(false, all.isChecked());
        assertEquals(Arrays.asList(LiveAlert.GOAL, LiveAlert.FULL_TIME), told.get(1));
        assertEquals(Arrays.asList(LiveAlert.GOAL, LiveAlert.FULL_TIME), alerts.getCheckedLiveAlerts());

        // Clicking the active top filter again turns it off, reports an empty list and clears the
        // active title.
        top.performClick();
        assertEquals(Collections.emptyList(), told.get(2));
        assertNull(filters.getActiveFilterTitle());
    }

    @Test
    public void alertViewTogglesGlyphAndColour() {
        LiveAlertsContainer alerts = new LiveAlertsContainer(app);
        alerts.setLiveAlerts(Collections.singletonList(LiveAlert.RED_CARD));
        LiveAlertView view = (LiveAlertView) alerts.getChildAt(0);
        TextView icon = view.findViewById(R.id.live_alert_icon);
        TextView title = view.findViewById(R.id.live_alert_title);
        assertEquals("Red card", title.getText().toString());
        assertEquals("\uE94B", icon.getText().toString());
        // Unchecked, the icon uses the disabled colour. A click swaps the glyph, gives the title
        // the enabled colour and marks the alert checked, while toggle() swaps the glyph back
        // without a click.
        assertEquals(app.getColor(R.color.live_alerts_event_disabled), icon.getCurrentTextColor());

        view.performClick();
        assertEquals("\uE94D", icon.getText().toString());
        assertEquals(app.getColor(R.color.live_alerts_event_enabled), title.getCurrentTextColor());
        assertEquals(Collections.singletonList(LiveAlert.RED_CARD), alerts.getCheckedLiveAlerts());
        view.toggle();
        assertEquals("\uE94B", icon.getText().toString());
    }
}
