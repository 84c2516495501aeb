/*
 * Lists the four boundary zones (outside, near, inside but near, inside), each with its stored
 * location preference from Prefs shown as the row description. Tapping a zone navigates to the
 * options screen through a nav graph action. The chosen BoundaryResultDetails is passed under the
 * "LocationOption" key, which LocationSettingPrefsEditFragment reads. The descriptions are read
 * when the view is created, so a changed preference appears once this view is created again.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;

import androidx.navigation.Navigation;

public class LocationSettingsFragment extends Fragment implements View.OnClickListener {

    public LocationSettingsFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_location_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView descriptionText = view.findViewById(R.id.location_settings_description);
        descriptionText.setText("Choose how the application uses your device's location services based on your position relative to the jurisdiction boundary.");

        TextView optionText = view.findViewById(R.id.location_settings_option);
        optionText.setText("Tap an item to set or change your preference");

        initializeUI(view);
    }

    private void initializeUI(View view){

        // Each zone row reuses the same item layout, so its child views are looked up inside the
        // row rather than in the whole fragment view.
        View outside_layout = view.findViewById(R.id.location_settings_outside_layout);
        TextView outside_title = outside_layout.findViewById(R.id.location_settings_item_title);
        TextView outside_description = outside_layout.findViewById(R.id.location_settings_item_description);
        outside_title.setText("Outside the jurisdiction");
        // Shows the stored preference string as is.
        outside_description.setText(Prefs.getLocationOutside(getActivity()));

        View near_layout = view.findViewById(R.id.location_settings_near_layout);
        TextView near_title = near_layout.findViewById(R.id.location_settings_item_title);
        TextView near_description = near_layout.findViewById(R.id.location_settings_item_description);
        near_title.setText("Near the boundary");
        near_description.setText(Prefs.getLocationNear(getActivity()));

        View inside_near_layout = view.findViewById(R.id.location_settings_inside_near_layout);
        TextView inside_near_title = inside_near_layout.findViewById(R.id.location_settings_item_title);
        TextView inside_near_description = inside_near_layout.findViewById(R.id.location_settings_item_description);
        inside_near_title.setText("Inside but near the boundary");
        inside_near_description.setText(Prefs.getLocationInsideNear(getActivity()));

        View inside_layout = view.findViewById(R.id.location_settings_inside_layout);
        TextView inside_title = inside_layout.findViewById(R.id.location_settings_item_title);
        TextView inside_description = inside_layout.findViewById(R.id.location_settings_item_description);
        inside_title.setText("Inside the jurisdiction");
        inside_description.setText(Prefs.getLocationInside(getActivity()));

        outside_layout.setOnClickListener(this);
        near_layout.setOnClickListener(this);
        inside_near_layout.setOnClickListener(this);
        inside_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the four rows get this listener here, so one branch sets option; a click from any
        // other view would pass null.
        BoundaryResultDetails option = null;
        if(v.getId() == R.id.location_settings_outside_layout){
            option = BoundaryResultDetails.Outside;
        }else if(v.getId() == R.id.location_settings_near_layout){
            option = BoundaryResultDetails.Near;
        }else if(v.getId() == R.id.location_settings_inside_near_layout){
            option = BoundaryResultDetails.InsideNear;
        }else if(v.getId() == R.id.location_settings_inside_layout){
            option = BoundaryResultDetails.Inside;
        }

        // The key must match the one LocationSettingPrefsEditFragment looks up, or the options
        // screen gets no zone.
        Bundle args = new Bundle();
        args.putSerializable("LocationOption", option);

        // The action id links this screen to the options screen in the navigation graph; the
        // navigation library throws if the current destination has no such action.
        Navigation.findNavController(v).navigate(R.id.action_locationSettingsFragment_to_locationSettingOptionsFragment, args);
    }
}
