/*
 * Robolectric tests for the plain rows of the system bet table: an info message, the header, and
 * the body rows. Each test inflates the row's layout, wraps it in the item's Holder and binds it
 * directly. The tests then read text, visibility, colours and the drawable resource the card shape
 * was created from. The body-row test binds one holder twice to show that each bind sets every
 * state it depends on.
 */
package com.dalmenia.betdroid_lib.recycleritem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemTableRowsTest {

    private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

    private View inflate(int layout) {
        // The throwaway FrameLayout gives the inflated row layout params without attaching it,
        // like a RecyclerView parent would.
        return LayoutInflater.from(home).inflate(layout, new FrameLayout(home), false);
    }

    /**
     * Counts only children that are VISIBLE, so INVISIBLE and GONE both count as hidden. For a
     * header bound with 3, the result is 3.
     */
    private static int visibleChildren(ViewGroup group) {
        int count = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            count += group.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return count;
    }

    @Test
    public void infoRowShowsItsText() {
        InfoMessageItem.Holder holder = new InfoMessageItem.Holder(inflate(R.layout.recycler_info_message));
        new InfoMessageItem("Bets settle after the match").onBindViewHolder(holder, null, null, false, false);
        assertEquals("Bets settle after the match", holder.message.getText().toString());
    }

    @Test
    public void headerShowsTheFirstBetColumnsAndUpperCasesItsTitles() {
        SystemTableRowHeader.Holder holder = new SystemTableRowHeader.Holder(inflate(R.layout.recycler_system_table_header));
        // A header for 3 bets shows the first three bet columns and hides the fourth. The titles
        // are expected in upper case ("ODDS", "WINNINGS"), and the card gets the top shape.
        new SystemTableRowHeader(3).onBindViewHolder(holder, null, null, false, false);
        assertEquals(3, visibleChildren(holder.betsContainer));
        assertEquals(View.GONE, holder.betsContainer.getChildAt(3).getVisibility());
        assertEquals("ODDS", holder.oddsTitle.getText().toString());
        assertEquals("WINNINGS", holder.winTitle.getText().toString());
        // The Robolectric shadow of a drawable reports the resource id it was loaded from, so this
        // checks which card shape was applied.
        assertEquals(R.drawable.card_top_shape, shadowOf(holder.cardShapeView.getBackground()).getCreatedFromResId());
    }

    @Test
    public void rowShowsOpenWinningsStakeCellsAndTheMiddleOrBottomShape() {
        SystemTableRowItem.Holder holder = new SystemTableRowItem.Holder(inflate(R.layout.recycler_system_table_row));
        // (2, true) is a row with two stakes that is not the last one. Winnings show "-" in the
        // open-bet colour, the divider shows and the trailing space is hidden, on the middle card
        // shape.
        new SystemTableRowItem(2, true).onBindViewHolder(holder, null, null, false, false);
        assertEquals("-", holder.winnings.getText().toString());
        assertEquals(home.getColor(R.color.system_table_open_bet_text_color), holder.winnings.getCurrentTextColor());
        assertEquals(2, visibleChildren(holder.stakesContainer));
        assertEquals(View.VISIBLE, holder.divider.getVisibility());
        assertEquals(View.GONE, holder.space.getVisibility());
        assertEquals(R.drawable.card_middle_shape, shadowOf(holder.cardShapeView.getBackground()).getCreatedFromResId());

        // the same holder bound again as the last row
        new SystemTableRowItem(4, false).onBindViewHolder(holder, null, null, false, false);
        // Rebinding as (4, false) must show four stake cells, swap divider and space, and switch
        // to the bottom shape. This fails if any bind only ever sets these one way.
        assertEquals(4, visibleChildren(holder.stakesContainer));
        assertEquals(View.GONE, holder.divider.getVisibility());
        assertEquals(View.VISIBLE, holder.space.getVisibility());
        assertEquals(R.drawable.card_bottom_shape, shadowOf(holder.cardShapeView.getBackground()).getCreatedFromResId());
    }
}
