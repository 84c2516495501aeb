/*
 * Checks that ExpandedEventCardViewHolder.fromResource inflates the expanded-event layout and
 * wires a nested ExpandedEventViewHolder onto the same root view. It also checks that the card
 * content layout and the summary view's root carry the expected ids, and that each event sub-view
 * was found.
 */
package com.dalmenia.betdroid_lib.recycleritem.mybetcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpandedEventCardViewHolderTest {

    @Test
    public void cardHolderFindsTheExpandedEventViewsInItsLayout() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ExpandedEventCardViewHolder card = ExpandedEventCardViewHolder.fromResource(home, R.layout.recycler_my_bet_expanded_event);
        ExpandedEventViewHolder event = card.expandedEventViewHolder;
        // The card and its nested event holder must share one root view, so both look up their
        // views in the same inflated layout.
        assertEquals(card.rootView, event.rootView);
        assertEquals(R.id.my_bet_expanded_event_card_content_layout, card.cardContentLayout.getId());
        assertEquals(R.id.eli_details_root, event.summaryView.rootView.getId());
        // An Object array lets fields of different view types be null-checked in one loop.
        for (Object view : new Object[]{event.marketName, event.resultName, event.resultStatusIcon,
                event.wonResultName, event.odds, event.protektorContainer, event.protektorIcon}) {
            assertNotNull(view);
        }
    }
}
