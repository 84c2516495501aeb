/*
 * Robolectric tests of LocationSettingsActivity, the screen that shows and stores a location
 * preference for each boundary zone. Each test first writes a preference to Prefs and then
 * launches the activity, so the screen starts from that stored value. On the zone list, each zone
 * row's description shows its stored text. Tapping a zone opens that zone's options, titled from
 * BoundaryResultDetails. Tapping an option stores it and moves the check mark, and going back
 * shows the new value. A "LocationOption" extra opens that zone's options directly.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LocationSettingsActivityTest {

    private LocationSettingsActivity activity;

    /**
     * Keeps the launched activity in the field so that text, check and tap can query its views.
     */
    private LocationSettingsActivity launch(Intent intent) {
        activity = Robolectric.buildActivity(LocationSettingsActivity.class, intent).setup().get();
        // Runs the work posted during setup so the views are filled before any assertion.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private String text(int row, int id) {
        return ((TextView) activity.findViewById(row).findViewById(id)).getText().toString();
    }

    /**
     * Returns the visibility of the row's checkbox; VISIBLE marks the selected option and
     * INVISIBLE marks any other.
     */
    private int check(int row) {
        return activity.findViewById(row).findViewById(R.id.location_settings_item_checkbox).getVisibility();
    }

    private void tap(int row) {
        activity.findViewById(row).performClick();
        // Runs the work posted by the click, such as opening options or storing the choice, before
        // the next check.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void zoneOpensItsOptionsStoresTheTapAndShowsItOnReturn() {
        Prefs.setLocationOutside(RuntimeEnvironment.getApplication(), LocationPrefOption.Track.getValue());
        launch(new Intent());
        assertEquals("Track location", text(R.id.location_settings_outside_layout, R.id.location_settings_item_description));
        // Nothing is stored for the near zone, so its row shows no description.
        assertEquals("", text(R.id.location_settings_near_layout, R.id.location_settings_item_description));

        tap(R.id.location_settings_near_layout);
        assertEquals(BoundaryResultDetails.Near.getPageTitle(), activity.getSupportActionBar().getTitle());
        assertEquals(BoundaryResultDetails.Near.getOnDemandTitle(), text(R.id.locate_on_demand_layout, R.id.location_settings_item_title));
        assertEquals(View.INVISIBLE, check(R.id.not_specified_layout)); // nothing stored: no mark

        // Two taps in a row show that only the last option stays marked and stored.
        tap(R.id.locate_on_demand_layout);
        tap(R.id.track_location_layout);
        assertEquals(View.INVISIBLE, check(R.id.locate_on_demand_layout));
        assertEquals(View.VISIBLE, check(R.id.track_location_layout));
        assertEquals("Track location", Prefs.getLocationNear(activity));

        // Back returns from the options to the zone list in the same activity, which now shows the
        // stored near value.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("Track location", text(R.id.location_settings_near_layout, R.id.location_settings_item_description));
    }

    @Test
    public void locationOptionExtraOpensThatZonesOptions() {
        Prefs.setLocationInside(RuntimeEnvironment.getApplication(), LocationPrefOption.NotSpecified.getValue());
        launch(new Intent().putExtra("LocationOption", BoundaryResultDetails.Inside));
        assertEquals(BoundaryResultDetails.Inside.getPageTitle(), activity.getSupportActionBar().getTitle());
        assertEquals(BoundaryResultDetails.Inside.getHeadingText(), ((TextView) activity.findViewById(R.id.location_settings_header_text)).getText().toString());
        assertEquals(View.VISIBLE, check(R.id.not_specified_layout));
        assertEquals(View.INVISIBLE, check(R.id.do_not_locate_layout));
    }

    @Test
    public void anUnknownStoredValueMarksNoOption() {
        // Any text that no option stores maps to Unknown, so the screen marks no option row.
        assertEquals(LocationPrefOption.Unknown, LocationPrefOption.valueOfString("Somewhere"));
        Prefs.setLocationOutside(RuntimeEnvironment.getApplication(), "Somewhere");
        launch(new Intent().putExtra("LocationOption", BoundaryResultDetails.Outside));
        assertEquals(View.INVISIBLE, check(R.id.do_not_locate_layout));
        assertEquals(View.INVISIBLE, check(R.id.not_specified_layout));
    }
}
