/*
 * Robolectric tests that move through the contest screens inside ContestActivity: My Entries,
 * entry details and picks, the pay slip with its validation errors, the submitted-picks receipt,
 * standings, pool results, and the loading dialog. Each test starts BackendStandIn, saves a player
 * id in Prefs and builds the activity. The test then drives screens by clicks or by navigating the
 * NavController straight to a destination with arguments. Screens fill in after a backend answer,
 * so await() polls until a condition holds before anything is checked.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.stub.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ContestScreensTest {

    private ContestActivity activity;
    private NavController nav;

    @Before
    public void setUp() throws Exception {
        BackendStandIn.start();
        // The player id is saved before the activity is built, so the screens have it when they
        // start loading.
        Prefs.saveUserIdORMlifeID(RuntimeEnvironment.getApplication(), "player1");
        activity = Robolectric.buildActivity(ContestActivity.class).setup().get();
        // The NavController belongs to the fragment container, which lets tests jump straight to a
        // destination and check the current one.
        nav = Navigation.findNavController(activity, R.id.fragment_contest_container_view);
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
    }

    /** Idles the main looper until the backend's answer has done its work, within 5 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The limit is 250 rounds of 20 ms, about 5 s. After the loop, a final idle and assertion
        // make a timeout fail clearly, and they still pass a condition that became true in the
        // last round.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(done.getAsBoolean());
    }

    private RecyclerView list(int id) throws InterruptedException {
        // The adapter is set only after the data arrives, so this waits for both the view and its
        // adapter.
        await(() -> activity.findViewById(id) != null && ((RecyclerView) activity.findViewById(id)).getAdapter() != null);
        return activity.findViewById(id);
    }

    private static View row(RecyclerView list, int position) {
        // This returns null for a position that is not laid out, so callers only use rows on the
        // first screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void open(int landingRow) {
        // Clicking a view that triggers navigation needs an idle so the new fragment is created.
        activity.findViewById(landingRow).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void click(ExpandableListView list, int flatPosition) {
        // The flat position includes group and child rows. Subtracting the first visible position
        // turns it into the index of the on-screen child view passed with the click.
        list.performItemClick(list.getChildAt(flatPosition - list.getFirstVisiblePosition()), flatPosition, 0);
        ShadowLooper.idleMainLooper();
    }

    private void openEntry(long id, String name) throws InterruptedException {
        // The arguments are built by hand under the keys the details screen reads, so a test can
        // open any entry id without going through the list.
        Bundle args = new Bundle();
        args.putLong("EntryId", id);
        args.putString("ENTRY_NAME", name);
        args.putString("CONTEST_NAME", "TESTCONTESTS");
        nav.navigate(R.id.contestEntryDetailsFragment, args);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void myEntriesListContestsWithPickWarningsAndOpenAnEntry() throws InterruptedException {
        open(R.id.contest_my_entries);
        assertEquals("My Entries", activity.getSupportActionBar().getTitle().toString());
        ExpandableListView entries = activity.findViewById(R.id.contest_my_entries_list);
        // More than two child views means the contest header and both of its entries are drawn.
        await(() -> entries.getExpandableListAdapter() != null && entries.getChildCount() > 2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // shown for the load, hidden on success
        // The contest list has three groups. Row 0 is the TESTCONTESTS header with its warning
        // shown. Row 1 is an entry that still needs picks, and row 2 is an entry with no pick
        // status.
        assertEquals(3, entries.getExpandableListAdapter().getGroupCount());
        View contest = entries.getChildAt(0);
        assertEquals("TESTCONTESTS", text(contest, R.id.contest_standing_results_child_title));
        assertEquals(View.VISIBLE, contest.findViewById(R.id.contest_my_entries_header_info).getVisibility());
        assertEquals("Picks needed", text(entries.getChildAt(1), R.id.content_entry_item_pick_status));
        assertEquals(View.GONE, entries.getChildAt(2).findViewById(R.id.content_entry_item_pick_status).getVisibility());
        // Group 2 may not be on screen, so its header is built through the adapter. It is a
        // finished contest, so its warning is hidden.
        View finished = entries.getExpandableListAdapter().getGroupView(2, true, null, entries);
        assertEquals(View.GONE, finished.findViewById(R.id.contest_my_entries_header_info).getVisibility());

        // Flat position 1 is the first entry under the first contest, and clicking it opens that
        // entry's details.
        click(entries, 1);
        assertEquals(R.id.contestEntryDetailsFragment, nav.getCurrentDestination().getId());
        assertEquals("TESTCONTESTS#1", ((TextView) activity.findViewById(R.id.entry_details_entry_name)).getText().toString());
    }

    @Test
    public void entryDetailsShowLegsWithMakePicksOnlyOnCurrentLegAndOpenPicks() throws InterruptedException {
        openEntry(163, "TESTCONTESTS#1");
        RecyclerView legs = list(R.id.entry_details_recyclerView);
        // Entry 163 has two legs. Only the current leg (row 1) shows "3 picks needed" and a Make
        // Picks button. The earlier leg shows an arrow instead.
        assertEquals(2, legs.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(legs, 0).findViewById(R.id.entry_details_item_arrow).getVisibility());
        assertEquals(View.GONE, row(legs, 0).findViewById(R.id.entry_details_make_picks_button).getVisibility());
        assertEquals("3 picks needed", text(row(legs, 1), R.id.entry_details_description));
        assertEquals(View.VISIBLE, row(legs, 1).findViewById(R.id.entry_details_make_picks_button).getVisibility());

        // Tapping the earlier leg opens its picks. Only the third pick carries the tie breaker,
        // with its total score.
        row(legs, 0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Entry #1 (1-1)", ((TextView) activity.findViewById(R.id.contest_picks_description1)).getText().toString());
        RecyclerView picks = list(R.id.contest_picks_recyclerView);
        assertEquals(View.GONE, row(picks, 0).findViewById(R.id.contest_confirm_picks_list_item_tie_breaker).getVisibility());
        assertEquals(View.VISIBLE, row(picks, 2).findViewById(R.id.contest_confirm_picks_list_item_tie_breaker).getVisibility());
        assertEquals("Total Score 45.0", text(row(picks, 2), R.id.contest_confirm_picks_list_item_points));

        openEntry(163, "TESTCONTESTS#x"); // no wager number: the first
        assertEquals(2, list(R.id.entry_details_recyclerView).getAdapter().getItemCount());

        // Entry 170 is the EPOS-only case: its leg shows the EPOS pick label and never offers Make
        // Picks.
        openEntry(170, "EPOSONLY#1");
        RecyclerView epos = list(R.id.entry_details_recyclerView);
        assertEquals(View.VISIBLE, row(epos, 0).findViewById(R.id.entry_details_epos_pick_label).getVisibility());
        assertEquals(View.GONE, row(epos, 0).findViewById(R.id.entry_details_make_picks_button).getVisibility());
    }

    @Test
    public void makePicksShowsEachPicksErrorsThenConfirmsAndOkAndBackReturnToOneMyEntries() throws InterruptedException {
        open(R.id.contest_my_entries);
        openEntry(163, "TESTCONTESTS#1");
        row(list(R.id.entry_details_recyclerView), 1).findViewById(R.id.entry_details_make_picks_button).performClick();
        ShadowLooper.idleMainLooper();
        // The pay slip is a checkable ListView, so picks are chosen with setItemChecked, without
        // any clicks.
        ListView lines = activity.findViewById(R.id.contest_pay_slip_lines);
        await(() -> lines.getAdapter() != null);
        lines.setItemChecked(0, true);
        lines.setItemChecked(1, true);
        activity.findViewById(R.id.contest_pay_slip_submit).performClick();
        RecyclerView errors = list(R.id.contest_pay_slip_errors);
        assertEquals("Wrong number of picks for this leg. ", text(row(errors, 0), R.id.contest_confirm_picks_list_item_error));
        assertEquals("Wrong number of picks for this leg. Only one pick a game. ", text(row(errors, 1), R.id.contest_confirm_picks_list_item_error));

        lines.setItemChecked(1, false);
        lines.setItemChecked(2, true);
        lines.setItemChecked(4, true);
        activity.findViewById(R.id.contest_pay_slip_submit).performClick();
        await(() -> nav.getCurrentDestination().getId() == R.id.contestSubmitPicksFragment);
        assertTrue(((TextView) activity.findViewById(R.id.contest_submitted_picks_ticket_no)).getText().toString().startsWith("Ticket No. ETSN-"));
        assertEquals("Entry #1", ((TextView) activity.findViewById(R.id.contest_confirm_picks_entry_value)).getText().toString());
        assertEquals(3, list(R.id.contest_confirm_picks_recyclerView).getAdapter().getItemCount());

        // OK on the receipt returns to My Entries. The list must reload before the groups are
        // checked.
        open(R.id.contest_submit_OK_button);
        assertEquals(R.id.contestMyEntriesFragment, nav.getCurrentDestination().getId());
        ExpandableListView entries = activity.findViewById(R.id.contest_my_entries_list);
        await(() -> entries.getExpandableListAdapter() != null);
        // every TESTCONTESTS entry has its picks now, also in a row reused from a warned contest
        View warned = entries.getExpandableListAdapter().getGroupView(1, false, null, entries);
        // The warned group's view is passed back as convertView for group 0. This checks that
        // binding hides the warning instead of keeping it from the earlier bind.
        View reused = entries.getExpandableListAdapter().getGroupView(0, false, warned, entries);
        assertEquals(View.GONE, reused.findViewById(R.id.contest_my_entries_header_info).getVisibility());
        // Back from a fresh receipt also lands on My Entries. One pop then reaches the landing
        // fragment, so only one My Entries is on the back stack.
        nav.navigate(R.id.contestSubmitPicksFragment);
        ShadowLooper.idleMainLooper();
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.contestMyEntriesFragment, nav.getCurrentDestination().getId());
        nav.popBackStack();
        assertEquals(R.id.contestFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void standingsGroupPoolsUnderContestsOnceAfterBackAndPoolResultsMarkMyEntriesAndMoreRows() throws InterruptedException {
        open(R.id.contest_standing_and_results);
        ExpandableListView contests = activity.findViewById(R.id.expandable_ListView);
        await(() -> contests.getExpandableListAdapter() != null && contests.getChildCount() > 2);
        // Standings show three contest groups, with two pools under the first. Flat child 2 is the
        // "Weekly" pool row.
        assertEquals(3, contests.getExpandableListAdapter().getGroupCount());
        assertEquals(2, contests.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("Weekly", ((TextView) contests.getChildAt(2)).getText().toString());

        // newInstance must store both names under the keys that the pool results screen reads.
        Bundle args = ContestPoolResultsFragment.newInstance("TESTCONTESTS", "Weekly").getArguments();
        assertEquals("TESTCONTESTS", args.getString("CONTEST_NAME"));
        assertEquals("Weekly", args.getString("POOL_NAME"));

        // Flat position 1 is the first pool of the first contest.
        click(contests, 1);
        RecyclerView rows = list(R.id.contest_pool_results_recyclerView);
        assertEquals("Status: Open", ((TextView) activity.findViewById(R.id.contest_pool_results_description1)).getText().toString());
        // The four result rows are the leader in black, the player's tied entry "T2" in white on
        // black, a collapsed "2 more" row in grey italics, and then place 4.
        assertEquals(4, rows.getAdapter().getItemCount());
        int black = activity.getResources().getColor(R.color.black);
        int white = activity.getResources().getColor(R.color.white);
        TextView leader = row(rows, 0).findViewById(R.id.contest_pool_results_list_item_place);
        assertEquals("1", leader.getText().toString());
        assertEquals(black, leader.getCurrentTextColor());
        TextView mine = row(rows, 1).findViewById(R.id.contest_pool_results_list_item_place);
        assertEquals("T2", mine.getText().toString());
        assertEquals(white, mine.getCurrentTextColor());
        assertEquals(black, ((ColorDrawable) row(rows, 1).getBackground()).getColor());
        TextView more = row(rows, 2).findViewById(R.id.contest_pool_results_list_item_entry);
        assertEquals("2 more", more.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.grey_1), more.getCurrentTextColor());
        assertEquals(Typeface.ITALIC, more.getTypeface().getStyle());
        assertEquals("4", text(row(rows, 3), R.id.contest_pool_results_list_item_place));

        // After going back, the standings reload and still show three groups, so the pools are not
        // grouped a second time.
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        await(() -> activity.findViewById(R.id.expandable_ListView) != null
                && ((ExpandableListView) activity.findViewById(R.id.expandable_ListView)).getExpandableListAdapter() != null);
        assertEquals(3, ((ExpandableListView) activity.findViewById(R.id.expandable_ListView)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void loadingOverlayHidesOnFailureAndShowsItsTitle() throws InterruptedException {
        // With the backend stopped, the request fails. The loading dialog must be created and then
        // hidden, and no adapter is set.
        BackendStandIn.stop();
        open(R.id.contest_standing_and_results);
        await(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(((ExpandableListView) activity.findViewById(R.id.expandable_ListView)).getExpandableListAdapter());

        // A LoadingDialog given a title shows that title in its tv_title view.
        new LoadingDialog(activity, "Loading picks").showDialog();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Loading picks", title.getText().toString());
    }
}
