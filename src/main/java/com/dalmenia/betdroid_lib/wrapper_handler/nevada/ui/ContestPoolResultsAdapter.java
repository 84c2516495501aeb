/*
 * Binds pool standings rows to a RecyclerView, and each PoolResultsItem fills the place, entry and
 * points text views of a row inflated from contest_pool_results_list_item. Styling is chosen on
 * every bind in two steps. First the colours are set by whether the row is the user's entry. Then
 * the "more count" check may override the text colours with grey and sets the type to italic or
 * normal. RecyclerView reuses ViewHolders, so every style property is set on each bind and nothing
 * carries over from an earlier item.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.model.PoolResultsItem;

import java.util.List;

public class ContestPoolResultsAdapter extends RecyclerView.Adapter<ContestPoolResultsAdapter.ViewHolder> {

    /**
     * The backing list is held by reference, and getItemCount and onBindViewHolder read it
     * directly, so it must not be null.
     */
    List<PoolResultsItem> poolResultsItems;
    /**
     * Used only to look up colour resources while binding.
     */
    private Context context;

    public ContestPoolResultsAdapter(Context context, List<PoolResultsItem> poolResultsItems) {
        this.poolResultsItems = poolResultsItems;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contest_pool_results_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        PoolResultsItem poolResultsItem = poolResultsItems.get(position);
        holder.place.setText(poolResultsItem.getPlaceText());
        holder.entry.setText(poolResultsItem.getEntryDesc());
        // The points are turned into a String first, so setText shows the value itself.
        holder.points.setText(String.valueOf(poolResultsItem.getPoints()));

        // The user's own entry is shown inverted, with white text on black; other rows get black
        // text on white.
        if (poolResultsItem.isMyEntry()) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.black));
            holder.place.setTextColor(context.getResources().getColor(R.color.white));
            holder.entry.setTextColor(context.getResources().getColor(R.color.white));
            holder.points.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.place.setTextColor(context.getResources().getColor(R.color.black));
            holder.entry.setTextColor(context.getResources().getColor(R.color.black));
            holder.points.setTextColor(context.getResources().getColor(R.color.black));
        }
        // This runs after the colour branch, so for a more-count row the grey replaces whichever
        // text colour was just set while the background stays. For example, an item that is both
        // the user's entry and a more-count row ends up with a black background and grey italic
        // text.
        if (poolResultsItem.isMoreCount()) {
            holder.place.setTextColor(context.getResources().getColor(R.color.grey_1));
            holder.place.setTypeface(null, Typeface.ITALIC);
            holder.entry.setTextColor(context.getResources().getColor(R.color.grey_1));
            holder.entry.setTypeface(null, Typeface.ITALIC);
            holder.points.setTextColor(context.getResources().getColor(R.color.grey_1));
            holder.points.setTypeface(null, Typeface.ITALIC);
        } else {
            // The typeface is reset explicitly because a recycled holder may still be italic from
            // a more-count row it showed earlier. The text colour needs no reset here because the
            // branch above always sets it.
            holder.place.setTypeface(null, Typeface.NORMAL);
            holder.entry.setTypeface(null, Typeface.NORMAL);
            holder.points.setTypeface(null, Typeface.NORMAL);
        }

    }

    @Override
    public int getItemCount() {
        return poolResultsItems.size();
    }

    /**
     * Finds the three text views once for each inflated row, so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView place;
        TextView entry;
        TextView points;

        public ViewHolder(View v) {
            super(v);
            this.itemView = v;
            place = (TextView) v.findViewById(R.id.contest_pool_results_list_item_place);
            entry = (TextView) v.findViewById(R.id.contest_pool_results_list_item_entry);
            points = (TextView) v.findViewById(R.id.contest_pool_results_list_item_points);
        }
    }

}
