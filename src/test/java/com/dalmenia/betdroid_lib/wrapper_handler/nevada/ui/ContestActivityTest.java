/*
 * Robolectric test of the ContestActivity landing screen. It checks the action bar title, the
 * labels of the two landing rows, and that navigating up finishes the activity.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ContestActivityTest {

    /**
     * Each landing row reuses a list-item layout, so its label is read from
     * content_list_item_title inside that row.
     */
    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.content_list_item_title)).getText().toString();
    }

    @Test
    public void landingShowsTwoRowsUnderContestsAndUpLeaves() {
        ContestActivity activity = Robolectric.buildActivity(ContestActivity.class).setup().get();
        // Idling runs work the activity posted during setup before the titles are read.
        ShadowLooper.idleMainLooper();
        assertEquals("Contests", activity.getSupportActionBar().getTitle().toString());
        assertEquals("My Entries", title(activity.findViewById(R.id.contest_my_entries)));
        assertEquals("Standing and Results", title(activity.findViewById(R.id.contest_standing_and_results)));

        // Navigating up from the landing screen finishes the activity.
        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }
}
