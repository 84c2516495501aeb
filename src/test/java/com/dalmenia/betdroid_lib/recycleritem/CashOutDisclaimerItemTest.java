/*
 * Robolectric tests that bind CashOutDisclaimerItem rows for its two initiators under different
 * stored payout settings. They check the row background, whether the second title line shows, and
 * the activity that a tap on the first line starts. The bind helper writes the setting to shared
 * preferences before it inflates and binds, so the item can read the value while binding.
 */
package com.dalmenia.betdroid_lib.recycleritem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CashOutDisclaimerItemTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets its own freshly
     * set-up HomeActivity.
     */
    private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

    /**
     * The preference is written with commit(), which is synchronous, so it is stored before
     * onBindViewHolder runs. The row is inflated against a throwaway FrameLayout with attachToRoot
     * false, so it gets layout params but no parent. The other bind arguments are passed as null
     * and false.
     */
    private CashOutDisclaimerItem.Holder bind(CashOutDisclaimerItem.Initiator initiator, int payoutSetting) {
        home.getSharedPreferences("betdroid_prefs", Context.MODE_PRIVATE).edit()
                .putInt("payout_accept_any_changes", payoutSetting).commit();
        View row = LayoutInflater.from(home).inflate(R.layout.recycler_cash_out_disclaimer, new FrameLayout(home), false);
        CashOutDisclaimerItem.Holder holder = new CashOutDisclaimerItem.Holder(row);
        new CashOutDisclaimerItem(initiator).onBindViewHolder(holder, null, null, false, false);
        return holder;
    }

    @Test
    public void betDetailsRowTakesTheBackgroundShowsTheSecondLineAndOpensTheTerms() {
        // BET_DETAILS with setting 2 is the case where the row takes the my_bet_details_summary
        // colour and shows title2.
        CashOutDisclaimerItem.Holder holder = bind(CashOutDisclaimerItem.Initiator.BET_DETAILS, 2);
        assertEquals(ContextCompat.getColor(home, R.color.my_bet_details_summary),
                ((ColorDrawable) holder.itemView.getBackground()).getColor());
        assertEquals(View.VISIBLE, holder.title2.getVisibility());

        holder.title1.performClick();
        // Robolectric records started intents instead of launching them, so getNextStartedActivity
        // returns the intent that the click on title1 produced.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(AppUrls.portal().getHelpEarlyPayoutTac(), started.getStringExtra(CommonWebViewActivity.EXTRA_URL));
    }

    @Test
    public void overviewRowKeepsItsBackgroundAndHidesTheSecondLineForOtherSettings() {
        // BETS_OVERVIEW with setting 1: the row gets no background at all (null) and title2 is
        // GONE.
        CashOutDisclaimerItem.Holder holder = bind(CashOutDisclaimerItem.Initiator.BETS_OVERVIEW, 1);
        assertNull(holder.itemView.getBackground());
        assertEquals(View.GONE, holder.title2.getVisibility());
    }
}
