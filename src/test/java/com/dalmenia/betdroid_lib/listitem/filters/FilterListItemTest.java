/*
 * Robolectric tests for FilterListItem rows, using an anonymous subclass that supplies a sport
 * icon and a click listener. One test binds a sport row with a count and a divider and clicks it.
 * The other binds a Today row twice into the same view, checking that the custom icon is added
 * only once and that a zero count is left blank.
 */
package com.dalmenia.betdroid_lib.listitem.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.carousel.view.TodayIconView;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.util.FontIconSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterListItemTest {

    /**
     * The ListView serves only as the inflation parent; its activity gives the rows an activity
     * context.
     */
    private final ListView list = new ListView(Robolectric.buildActivity(HomeActivity.class).setup().get());

    /** A host's filter row (FilterListItem is a library base class): a sport filter with its action. */
    private static FilterListItem filter(String label, int count, boolean today, View.OnClickListener click) {
        return new FilterListItem(label, count, today) {
            @Override
            public String getIconString() {
                return FontIconSelector.getSportCharAsString(1);
            }

            @Override
            public View.OnClickListener getClickListener() {
                return click;
            }
        };
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void sportRowShowsIconCountLabelDividerAndRunsItsAction() {
        boolean[] clicked = {false};
        // The last getView argument, true, keeps the divider visible; the other test passes false
        // and the divider is gone.
        View view = filter("Soccer", 12, false, v -> clicked[0] = true).getView(null, list, true);
        assertEquals(FontIconSelector.getSportCharAsString(1), text(view, R.id.list_item_icon));
        assertEquals(View.GONE, view.findViewById(R.id.custom_icon_container).getVisibility());
        assertEquals("12", text(view, R.id.count));
        assertEquals("Soccer", text(view, R.id.label));
        assertEquals(View.VISIBLE, view.findViewById(R.id.list_item_divider).getVisibility());
        view.performClick();
        assertTrue(clicked[0]);
    }

    @Test
    public void todayRowShowsOneTodayIconAndNoZeroCount() {
        View view = filter("Today", 0, true, null).getView(null, list, false);
        // Rebinding into the same view must not add a second TodayIconView to the custom
        // container.
        filter("Today", 0, true, null).getView(view, list, false);
        ViewGroup custom = view.findViewById(R.id.custom_icon_container);
        assertEquals(View.VISIBLE, custom.getVisibility());
        assertEquals(1, custom.getChildCount());
        assertTrue(custom.getChildAt(0) instanceof TodayIconView);
        assertEquals(View.GONE, view.findViewById(R.id.list_item_icon_container).getVisibility());
        // A count of zero shows as empty text, not "0".
        assertEquals("", text(view, R.id.count));
        assertEquals(View.GONE, view.findViewById(R.id.list_item_divider).getVisibility());
    }
}
