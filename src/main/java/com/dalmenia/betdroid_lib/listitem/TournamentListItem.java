/*
 * List row for one tournament, built on BaseGeneralListItem. getView reuses a recycled view whose
 * tag is a Holder, or otherwise inflates list_item_tournament; onBindViewHolder then sets the name
 * and the divider. The row's id is the tournament's id and its type is TOURNAMENT. The search
 * criteria are only stored, for callers to read back.
 */
package com.dalmenia.betdroid_lib.listitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.content_description.ContentDescMS2BetSearch;
import com.dalmenia.betdroid_lib.search.Tournament;

/** Row of one tournament: its name, and a divider below when one is asked for. */
public class TournamentListItem extends BaseGeneralListItem<TournamentListItem.Holder> {

    private final Tournament tournament;
    private final ContentDescMS2BetSearch searchCriteria;

    public TournamentListItem(Tournament tournament, ContentDescMS2BetSearch searchCriteria) {
        super(Holder.class);
        this.tournament = tournament;
        this.searchCriteria = searchCriteria;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent) {
        // With attachToRoot false, the list adds the view itself, while passing the parent still
        // gives the view correct layout params.
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_tournament, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewGroup parent, Holder holder, boolean showDivider) {
        holder.name.setText(tournament.getName());
        // This receives getView's nextItemIsSectionDivider, so the divider shows exactly when the
        // next row is a section divider. GONE also frees the divider's space.
        holder.divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getId() {
        return tournament.getId();
    }

    @Override
    public ListItemViewType getViewType() {
        return ListItemViewType.TOURNAMENT;
    }

    public ContentDescMS2BetSearch getSearchCriteria() {
        return searchCriteria;
    }

    public static class Holder extends ListItemHolder {
        public final TextView name;
        public final View divider;

        Holder(View view) {
            super(view);
            // Both ids must exist in list_item_tournament; otherwise findViewById returns null and
            // binding throws.
            name = (TextView) view.findViewById(R.id.tournament_name);
            divider = view.findViewById(R.id.tournament_divider);
        }
    }
}
