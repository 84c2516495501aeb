/*
 * Displays location setting options as rows, each with a bold title, a description and a check
 * mark. The check mark is visible only for settings marked as selected.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;

import java.util.ArrayList;

public class LocationSettingOptionsAdapter extends RecyclerView.Adapter<LocationSettingOptionsAdapter.ViewHolder> {

    /**
     * The list is held by reference, not copied, so rows show its current contents each time they
     * are bound.
     */
    private ArrayList<LocationSettings> locationSettings;

    public LocationSettingOptionsAdapter(ArrayList<LocationSettings> locationSettings) {
        this.locationSettings = locationSettings;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        LocationSettings locationSetting = locationSettings.get(position);
        holder.title.setText(locationSetting.getTitle());
        holder.description.setText(locationSetting.getDescription());
        // Both branches set the check mark, because a recycled holder keeps the visibility of the
        // row it showed before.
        if(locationSetting.isSelected()) {
            holder.checkMark.setVisibility(View.VISIBLE);
        } else {
            holder.checkMark.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_settings_list_item, parent, false);
        return new LocationSettingOptionsAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return locationSettings.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView description;
        ImageView checkMark;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.location_settings_item_title);
            // The bold style, zero rotation and check image are the same for every row, so they
            // are applied once when the holder is created. The view found by the arrow id serves
            // as the check mark.
            title.setTypeface(null, Typeface.BOLD);
            description = itemView.findViewById(R.id.location_settings_item_description);
            checkMark = itemView.findViewById(R.id.location_settings_item_arrow);
            checkMark.setRotation(0);
            checkMark.setImageResource(R.drawable.check_black);
        }
    }
}
