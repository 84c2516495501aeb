/*
 * Binds each wager detail of a submitted entry to a row of the confirm picks layout. Every row
 * shows the pick description, and only correct total score plays also show the tie breaker label
 * and the score line.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.GamePlay;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Detail;

import java.util.List;

public class ContestSubmitPicksAdapter extends RecyclerView.Adapter<ContestSubmitPicksAdapter.ViewHolder> {

    private Context context;
    private List<Detail> details;

    public ContestSubmitPicksAdapter(Context context, List<Detail> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public void onBindViewHolder(ContestSubmitPicksAdapter.ViewHolder holder, final int position) {
        holder.picks.setText(details.get(position).getDescription());
        // The score is shown as text, for example "Total Score 42" when getPoints returns 42. The
        // lines below hide it unless the play is a correct total score pick.
        holder.points.setText("Total Score " + details.get(position).getPoints());
        // The error line is hidden for every row.
        holder.error.setVisibility(View.GONE);
        // The play is matched case-insensitively against the enum constant's name. Both branches
        // set both views, because a recycled holder keeps the visibility of the row it showed
        // before.
        if (details.get(position).getPlay().equalsIgnoreCase(GamePlay.CorrectTotalScore.name())) {
            holder.tieBreaker.setVisibility(View.VISIBLE);
            holder.points.setVisibility(View.VISIBLE);
        } else {
            holder.tieBreaker.setVisibility(View.GONE);
            holder.points.setVisibility(View.GONE);
        }
    }

    @Override
    public ContestSubmitPicksAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contest_confirm_picks_list_item, parent, false);
        return new ContestSubmitPicksAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return details.size();
    }

    /**
     * Looks up the four views once per inflated row, so binding only sets text and visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tieBreaker;
        TextView picks;
        TextView points;
        TextView error;

        public ViewHolder(View itemView) {
            super(itemView);
            tieBreaker = itemView.findViewById(R.id.contest_confirm_picks_list_item_tie_breaker);
            picks = itemView.findViewById(R.id.contest_confirm_picks_list_item_title);
            points = itemView.findViewById(R.id.contest_confirm_picks_list_item_points);
            error = itemView.findViewById(R.id.contest_confirm_picks_list_item_error);
        }
    }
}
