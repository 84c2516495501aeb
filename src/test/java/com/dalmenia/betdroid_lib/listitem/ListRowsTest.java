/*
 * Robolectric tests for the library's list rows: market filter rows and their picker dialog,
 * section headers, collapsible tournament groups and league alert event rows. Each test builds a
 * row item, inflates it with getView under a ListView whose context is a set-up HomeActivity, then
 * checks texts and visibilities and drives clicks. Work posted to the main looper, such as dialog
 * transactions, is flushed with idle before asserting.
 */
package com.dalmenia.betdroid_lib.listitem;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.Sports;
import com.dalmenia.betdroid_lib.adapters.MarketFilter;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.pos.MarketTemplate;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.Tournament;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListRowsTest {

    /**
     * Two market templates in lenient JSON: id 5 with three option templates, then id 7 with none.
     * Several tests rely on that order and those ids.
     */
    private static final String TWO = "[{id:5,name:'Match',optionTemplates:[{name:'1'},{name:'X'},{name:'2'}]},"
            + "{id:7,name:'Totals'}]";
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh activity and
     * list.
     */
    private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    private final ListView list = new ListView(home);

    /**
     * Gson's lenient parsing accepts the unquoted keys and single-quoted strings used in these
     * fixtures.
     */
    private static <T> T json(String json, TypeToken<T> type) {
        return new Gson().fromJson(json, type.getType());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Advances Robolectric's main looper by the given time and runs everything due by then;
     * idle(0) runs only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void addMarketFilterItemResolvesTheTemplateAndAddsARowOnlyWithEvents() {
        List<MarketTemplate> two = json(TWO, new TypeToken<List<MarketTemplate>>() {});
        List<GeneralListItem> rows = new ArrayList<>();
        List<Event> events = Collections.singletonList(new Event());
        int top = MarketFilter.TOP_RESULTS.getId();
        // With TOP_RESULTS requested, the first template (id 5) comes back; id 7 returns Totals;
        // the unknown id 99 falls back to the first. Events is non-empty, so each call adds a row,
        // three in all.
        assertSame(two.get(0), GridMarketFilterListItem.addMarketFilterItem(two, rows, events, 1, top, true, null, true));
        assertSame(two.get(1), GridMarketFilterListItem.addMarketFilterItem(two, rows, events, 1, 7, true, null, true));
        assertSame(two.get(0), GridMarketFilterListItem.addMarketFilterItem(two, rows, events, 1, 99, true, null, false));
        assertEquals(3, rows.size());
        // With no templates and no events, a template is made with the TOP_RESULTS id and the name
        // "Top results", and no row is added, so the count stays at three.
        MarketTemplate synthetic = GridMarketFilterListItem.addMarketFilterItem(new ArrayList<>(), rows,
                new ArrayList<>(), 1, 7, true, null, false);
        assertEquals(top, synthetic.getId());
        assertEquals("Top results", synthetic.getName());
        assertEquals(3, rows.size());
    }

    @Test
    public void marketRowShowsIconNameArrowAndOptionsAndOpensThePickerOnlyWithAChoice() {
        List<MarketTemplate> two = json(TWO, new TypeToken<List<MarketTemplate>>() {});
        // Selecting id 5 shows Match, and its three options fill the result columns, with X in the
        // middle one.
        GridMarketFilterListItem item = new GridMarketFilterListItem(two, 5, 1, true);
        MarketTemplate[] picked = new MarketTemplate[1];
        item.setListener((position, template) -> picked[0] = template);
        View view = item.getView(null, list, false);
        assertEquals(Sports.SOCCER.glyph, text(view, R.id.coupon_market_sport_icon));
        assertEquals("Match", text(view, R.id.coupon_market_name));
        assertEquals("\ue967", text(view, R.id.coupon_market_arrow));
        assertEquals("X", text(view, R.id.coupon_market_result2));
        // With two templates to choose from, a click opens MarketTemplateDialog; idle(0) runs the
        // fragment transaction so the dialog's view can be found.
        view.performClick();
        idle(0);
        FragmentManager fragments = home.getSupportFragmentManager();
        ViewGroup choices = fragments.findFragmentByTag("MarketTemplateDialog").getView()
                .findViewById(R.id.market_templates_container);
        // The current template, index 0, is the checked choice. Picking index 1 reports Totals to
        // the listener and dismisses the dialog, leaving no fragments.
        assertTrue(((CheckedTextView) choices.getChildAt(0)).isChecked());
        choices.getChildAt(1).performClick();
        idle(0);
        assertSame(two.get(1), picked[0]);
        assertTrue(fragments.getFragments().isEmpty());

        String one = "[{id:7,name:'Totals',optionTemplates:[{name:'a'},{name:'b'},{name:'c'},{name:'d'}]}]";
        // One template with four options and the last flag false: the sport icon is gone, the
        // arrow is empty, the first result column is hidden, and a click opens no picker because
        // there is nothing to choose.
        item = new GridMarketFilterListItem(json(one, new TypeToken<List<MarketTemplate>>() {}), 7, 1, false);
        // Passing the old view as convertView must return that same view, rebound, as ListView
        // recycling expects.
        assertSame(view, item.getView(view, list, false));
        assertEquals(View.GONE, view.findViewById(R.id.coupon_market_sport_icon).getVisibility());
        assertEquals("", text(view, R.id.coupon_market_arrow));
        assertEquals(View.GONE, view.findViewById(R.id.coupon_market_result1).getVisibility());
        view.performClick();
        idle(0);
        assertTrue(fragments.getFragments().isEmpty());
    }

    @Test
    public void sectionHeaderUppercasesItsTitleAndHidesAnEmptyIcon() {
        // The title is upper-cased, and a non-empty icon stays visible. Rebinding the same view
        // with a null title and an empty icon clears the label and hides the icon, so a recycled
        // header keeps no stale state.
        View view = new HeaderListItem("Top leagues", "*", true).getView(null, list, false);
        assertEquals("TOP LEAGUES", text(view, R.id.label));
        assertEquals(View.VISIBLE, view.findViewById(R.id.icon).getVisibility());
        new HeaderListItem(null, "", true).getView(view, list, false);
        assertEquals("", text(view, R.id.label));
        assertEquals(View.GONE, view.findViewById(R.id.icon).getVisibility());
    }

    /** The group as the one row of a ListView shown on HomeActivity. */
    private View group(int size) {
        // Six empty tournaments; subList takes the first size of them, so group(5) and group(6)
        // share one fixture.
        List<Tournament> tournaments = json("[{},{},{},{},{},{}]", new TypeToken<List<Tournament>>() {});
        GeneralListItem item = ItemsGroupListItem.createFor(3L, tournaments.subList(0, size), new ContentDescMS2BetSearch());
        // The group is the adapter's only item, so the real ListView measures and lays it out, and
        // getChildAt(0) is then its row.
        list.setAdapter(new ArrayAdapter<Object>(home, 0, new Object[] {item}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return item.getView(convertView, parent, false);
            }
        });
        home.setContentView(list);
        idle(0);
        return list.getChildAt(0);
    }

    /**
     * Counts only the children of the group's row container that are VISIBLE; GONE and INVISIBLE
     * ones are not counted.
     */
    private static int visibleRows(View group) {
        ViewGroup rows = group.findViewById(R.id.items_group_items_container);
        int visible = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            visible += rows.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return visible;
    }

    @Test
    public void groupOfSixCollapsesToFourAndTogglesWithMoreAndLess() {
        View view = group(6);
        View button = view.findViewById(R.id.items_group_collapse_button);
        // Six tournaments are more than the collapsed group shows, so four are visible and the
        // button offers more. Each click toggles between four and six rows and swaps the label.
        assertEquals(4, visibleRows(view));
        assertEquals("More tournaments", text(view, R.id.items_group_collapse_button));
        button.performClick();
        // Lets work posted within the next 64 ms run before the rows are counted.
        idle(64);
        assertEquals(6, visibleRows(view));
        assertEquals("Fewer tournaments", text(view, R.id.items_group_collapse_button));
        button.performClick();
        idle(64);
        assertEquals(4, visibleRows(view));
    }

    @Test
    public void bindingACollapsedGroupWhileScrollingKeepsTheListWhereTheUserScrolledIt() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // the user scrolls by touch
        // The activity is created after entering touch mode, so it starts with that mode already
        // set.
        HomeActivity touched = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = new ListView(touched);
        List<Tournament> six = json("[{},{},{},{},{},{}]", new TypeToken<List<Tournament>>() {});
        GeneralListItem group = ItemsGroupListItem.createFor(3L, six, new ContentDescMS2BetSearch());
        // Forty rows: position 10 is the collapsed group and every other position is a plain
        // header, which makes the list long enough to scroll more than a screen.
        list.setAdapter(new ArrayAdapter<Object>(touched, 0, new Object[40]) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                GeneralListItem item = position == 10 ? group : new HeaderListItem("Row " + position, null, false);
                return item.getView(convertView, parent, false);
            }
        });
        touched.setContentView(list);
        idle(0);
        list.scrollListBy(list.getHeight()); // a screen down, onto the group's row
        int first = list.getFirstVisiblePosition();
        // Child indexes count from the first visible row, so 10 - first is the group's child, and
        // it must still be collapsed.
        assertEquals("More tournaments", text(list.getChildAt(10 - first), R.id.items_group_collapse_button));
        list.requestLayout(); // the next layout pass
        idle(0);
        // Rebinding the collapsed group during the layout pass must not move the list; the first
        // visible position stays where the scroll left it.
        assertEquals(first, list.getFirstVisiblePosition());
    }

    @Test
    public void groupOfFiveShowsAllWithNoButtonAndNoLastDivider() {
        View view = group(5);
        ViewGroup rows = view.findViewById(R.id.items_group_items_container);
        // Five tournaments all show, so no button is needed. Only the last row hides its divider:
        // index 3 shows one and index 4 does not.
        assertEquals(5, visibleRows(view));
        assertEquals(View.GONE, view.findViewById(R.id.items_group_collapse_button).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(3).findViewById(R.id.tournament_divider).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(4).findViewById(R.id.tournament_divider).getVisibility());
    }

    private String dateHeader(long start) {
        // Builds an event row with the given start time, checks that its title binds, and returns
        // the date header text.
        Event event = json("{eventShortName:'A v B',startTime:" + start + "}", new TypeToken<Event>() {});
        View view = new LeagueAlertEventListItem(event, true).getView(null, list, false);
        assertEquals("A v B", text(view, R.id.league_alert_event_title));
        return text(view, R.id.league_alerts_event_header_title);
    }

    @Test
    public void leagueAlertEventRowsHeadTodayTomorrowOrTheDate() {
        // day is 86,400,000 ms.
        long now = System.currentTimeMillis(), day = 24 * 60 * 60 * 1000L;
        // the today and tomorrow labels are the hidden string_empty text
        assertEquals("", dateHeader(now));
        assertEquals("", dateHeader(now + day));
        // Three days ahead is neither today nor tomorrow, so the header is the date in the medium
        // date format of the activity's locale.
        assertEquals(DateFormat.getMediumDateFormat(home).format(new Date(now + 3 * day)), dateHeader(now + 3 * day));
    }

    @Test
    public void leagueAllEventsRowTogglesItsCheckedStateAndGlyphOnTap() {
        // The league constructor builds an All events row whose date header is hidden.
        LeagueAlertEventListItem item = new LeagueAlertEventListItem("Premier League", 1);
        int[] clicks = {0};
        item.setAdditionalClickListener(v -> clicks[0]++);
        View view = item.getView(null, list, false);
        TextView radio = view.findViewById(R.id.league_alert_event_radio);
        assertEquals("Premier League", text(view, R.id.league_alert_event_title).trim());
        assertEquals("All events", text(view, R.id.league_alert_event_subtitle));
        assertEquals(View.GONE, view.findViewById(R.id.league_alerts_event_header).getVisibility());
        assertEquals("\uea5d", radio.getText().toString());
        // Each click flips the checked state, the radio glyph and its enabled flag, and also calls
        // the additional listener, so two clicks count two.
        view.performClick();
        assertTrue(item.isChecked() && radio.isEnabled());
        assertEquals("\uea5f", radio.getText().toString());
        view.performClick();
        assertFalse(item.isChecked() || radio.isEnabled());
        assertEquals(2, clicks[0]);
    }
}
