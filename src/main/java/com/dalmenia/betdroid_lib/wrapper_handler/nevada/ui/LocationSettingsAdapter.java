/*
 * Binds a list of LocationSettings to RecyclerView rows, each inflated from
 * location_settings_list_item and showing the entry's title and description.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;

import java.util.ArrayList;

public class LocationSettingsAdapter extends RecyclerView.Adapter<LocationSettingsAdapter.ViewHolder> {

    /**
     * The constructor keeps the list reference as given, so later changes to it reach the screen
     * only after the adapter is notified.
     */
    private ArrayList<LocationSettings> locationSettings;


    /**
     * Caches the title and description views once per row, so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView description;

        public ViewHolder(View itemView) {
            super(itemView);

            title = (TextView)itemView.findViewById(R.id.location_settings_item_title);
            description = (TextView)itemView.findViewById(R.id.location_settings_item_description);

        }

    }

    public LocationSettingsAdapter(ArrayList<LocationSettings> data){
        this.locationSettings = data;
    }


    @Override
    public LocationSettingsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.location_settings_list_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(LocationSettingsAdapter.ViewHolder holder, final int position) {
        holder.title.setText(locationSettings.get(position).getTitle());
        holder.description.setText(locationSettings.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        return locationSettings.size();
    }
}
