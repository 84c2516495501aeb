/*
 * Renders a cash-out disclaimer row in a recycler list. Binding changes the background only for
 * the bet-details screen, makes the first text line open a help web page, and shows the second
 * line only for one payout preference value. Holder looks up the three text views once, and every
 * bind writes to them.
 */
package com.dalmenia.betdroid_lib.recycleritem;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.brandconfig.AppUrls;
import com.dalmenia.betdroid_lib.recyclerview.AdapterCallback;
import com.dalmenia.betdroid_lib.ui.activity.CommonWebViewActivity;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;

public class CashOutDisclaimerItem implements RecyclerItem<CashOutDisclaimerItem.Holder, Object> {

    public enum Initiator {
        BETS_OVERVIEW, BET_DETAILS
    }

    /**
     * Set once at construction. Only BET_DETAILS changes the background; BETS_OVERVIEW leaves the
     * background as the layout or an earlier bind left it.
     */
    private final Initiator mInitiator;

    public CashOutDisclaimerItem(Initiator initiator) {
        mInitiator = initiator;
    }

    @Override
    public int getId() {
        // The class does not override hashCode, so Object.hashCode is used: the id is per
        // instance, not per content, and two disclaimer items usually get different ids.
        return hashCode();
    }

    @Override
    public RecyclerItemType getType() {
        return RecyclerItemType.CASH_OUT_DISCLAIMER;
    }

    @Override
    public boolean isSectionDivider() {
        return false;
    }

    @Override
    public Object onCreateItemState() {
        // No per-item state is kept, so the itemState passed to onBindViewHolder is null for this
        // item.
        return null;
    }

    @Override
    public boolean isValidHolder(Object holder) {
        return holder instanceof Holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, Object itemState, AdapterCallback adapterCallback, boolean showSeparator, boolean dragHandle) {
        Context context = holder.itemView.getContext();
        if (mInitiator == Initiator.BET_DETAILS) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.my_bet_details_summary));
        }
        holder.title1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the clicked view's context to be a HomeActivity; any other
                // context throws ClassCastException on click.
                openHelpPage((HomeActivity) v.getContext());
            }
        });
        // the second line is only shown when the payout setting value is 2
        holder.title2.setVisibility(Prefs.isPayoutAcceptAnyChanges(context) == 2 ? View.VISIBLE : View.GONE);

        // The icon text is a single private-use character that the icon view renders.
        holder.icon.setText("\uea63");
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clicks on the icon are consumed without action
            }
        });
    }

    private void openHelpPage(HomeActivity activity) {
        Intent helpIntent = new Intent(activity, CommonWebViewActivity.class);
        // The URL is read from the portal config when the click happens and is handed to the web
        // view through its EXTRA_URL extra.
        helpIntent.putExtra(CommonWebViewActivity.EXTRA_URL, AppUrls.portal().getHelpEarlyPayoutTac());
        activity.startActivity(helpIntent);
    }

    public static class Holder extends RecyclerView.ViewHolder {

        TextView title1;
        TextView title2;
        TextView icon;

        public Holder(View itemView) {
            super(itemView);
            title1 = (TextView) itemView.findViewById(R.id.cash_out_disclaimer_text1);
            title2 = (TextView) itemView.findViewById(R.id.cash_out_disclaimer_text2);
            icon = (TextView) itemView.findViewById(R.id.cash_out_disclaimer_icon);
        }
    }
}
