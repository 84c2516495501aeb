/*
 * Pager holder for an expanded event card. The constructor wraps the same root in an
 * ExpandedEventViewHolder and also keeps the card content layout. The factories either inflate a
 * layout resource or wrap an existing view.
 */
package com.dalmenia.betdroid_lib.recycleritem.mybetcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.view.pager.RecyclablePagerAdapter;

public class ExpandedEventCardViewHolder extends RecyclablePagerAdapter.Holder {

    public final ExpandedEventViewHolder expandedEventViewHolder;
    public final View cardContentLayout;

    public ExpandedEventCardViewHolder(View root) {
        super(root);

        // The inner holder searches the same root, so the card layout must contain the
        // expanded-event view ids.
        expandedEventViewHolder = ExpandedEventViewHolder.forView(root);
        cardContentLayout = root.findViewById(R.id.my_bet_expanded_event_card_content_layout);
    }

    public static ExpandedEventCardViewHolder fromResource(Context context, int expandedEventRootResourceId) {
        // With a null parent, the root element's XML layout params are not applied until the view
        // is added to a container.
        View root = LayoutInflater.from(context).inflate(expandedEventRootResourceId, null, false);
        return new ExpandedEventCardViewHolder(root);
    }

    public static ExpandedEventCardViewHolder forView(View root) {
        return new ExpandedEventCardViewHolder(root);
    }
}
