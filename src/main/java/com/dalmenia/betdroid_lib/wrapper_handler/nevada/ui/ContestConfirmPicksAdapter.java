/*
 * Binds a list of wager details to rows for confirming picks. A correct-total-score play shows a
 * tie-breaker label and its total score. Any other play hides both and shows the detail's API
 * errors joined into a single message. Rows are read by position from the list given to the
 * constructor.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultException2;
import com.dalmenia.betdroid_lib.nativeNetwork.api_fault.ApiFaultReason;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.GamePlay;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Detail;

import java.util.List;

public class ContestConfirmPicksAdapter extends RecyclerView.Adapter<ContestConfirmPicksAdapter.ViewHolder> {
    private List<Detail> details;
    private Context context;

    public ContestConfirmPicksAdapter(Context context, List<Detail> details) {
        this.context = context;
        this.details = details;
    }

    /**
     * The four views are looked up once per inflated row, so binding a recycled row does no
     * further lookups.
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

    /**
     * Appends one message for each error with no separator, so errors whose messages are "A" and
     * "B" give "AB". A null or empty error list leaves the text empty and hides the view.
     * Visibility is set in both branches because a recycled holder keeps the state of the row it
     * showed before.
     */
    private void setErrorMessage(ViewHolder holder, int position) {
        String errorMessage = "";
        final List<ApiFaultException2> errors = details.get(position).getErrors();
        if (errors != null && errors.size() > 0) {
            for (ApiFaultException2 error : errors) {
                error.getFaultReason();
                errorMessage = errorMessage + ApiFaultReason.getErrorMessage(error);
            }
        }
        if (!errorMessage.equalsIgnoreCase("")) {
            holder.error.setVisibility(View.VISIBLE);
            holder.error.setText(errorMessage);
        } else {
            holder.error.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Detail detail = details.get(position);
        holder.picks.setText(detail.getDescription());
        // The score text is set on every row but is shown only on tie-breaker rows.
        holder.points.setText("Total Score " + detail.getPoints());
        // The play is matched case-insensitively against the enum constant's name, so getPlay must
        // be non-null here.
        if(detail.getPlay().equalsIgnoreCase(GamePlay.CorrectTotalScore.name())){
            holder.tieBreaker.setVisibility(View.VISIBLE);
            holder.points.setVisibility(View.VISIBLE);
            // The error view is hidden explicitly because a recycled row may still show an earlier
            // error.
            holder.error.setVisibility(View.GONE);
        }else{
            holder.tieBreaker.setVisibility(View.GONE);
            holder.points.setVisibility(View.GONE);
            setErrorMessage(holder, position);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false applies the RecyclerView's layout
        // params without attaching, since RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contest_confirm_picks_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return details.size();
    }
}
