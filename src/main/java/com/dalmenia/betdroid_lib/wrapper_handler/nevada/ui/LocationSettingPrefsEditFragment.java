/*
 * Shows and edits the location-tracking preference for one boundary zone chosen by the caller. The
 * zone arrives as a serialized BoundaryResultDetails under the "LocationOption" argument key.
 * onViewCreated reads it before building the UI, because every label and every Prefs read or write
 * depends on it. Four rows (do not locate, on demand, track, not specified) reuse one item layout.
 * updateUI loads the zone's stored value from Prefs and shows the check mark of the matching row.
 * A row click writes the matching LocationPrefOption value to the zone's Prefs entry and calls
 * updateUI again, so the check mark follows what was stored.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalmenia.betdroid_lib.Prefs;
import com.dalmenia.betdroid_lib.R;

/**
 * Acts as the click listener for all four option rows; onClick tells them apart by view id.
 */
public class LocationSettingPrefsEditFragment extends Fragment implements View.OnClickListener{

    /**
     * The zone being edited. It is set from the arguments in getDataFromBundle and used by every
     * label, Prefs read and Prefs write in this class.
     */
    BoundaryResultDetails selectedOption;

    /**
     * Check-mark images of the four rows, found in initializeUI; updateUI makes one of them
     * visible when the stored value matches one of the four options.
     */
    ImageView donotLocateCheck;
    ImageView locateOnDemandCheck;
    ImageView trackLocationCheck;
    ImageView notSpecifiedCheck;

    public LocationSettingPrefsEditFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_location_settings_prefs_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before initializeUI, which dereferences selectedOption for the title and
        // labels; without the "LocationOption" argument the field stays null.
        getDataFromBundle();
        initializeUI(view);
    }

    private void getDataFromBundle(){
        if(getArguments() != null && getArguments().containsKey("LocationOption")){
            selectedOption = (BoundaryResultDetails) getArguments().getSerializable("LocationOption");

        }
    }

    /**
     * Fills the page title and the zone-specific texts and keeps the four check images. It then
     * shows the current choice through updateUI, and only after that attaches the click listeners.
     */
    private void initializeUI(View view){

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(selectedOption.getPageTitle());

        TextView headingText = view.findViewById(R.id.location_settings_header_text);
        headingText.setText(selectedOption.getHeadingText());

        TextView optionText = view.findViewById(R.id.location_settings_option);
        optionText.setText("Tap the desired option");

        View do_not_locate_layout = view.findViewById(R.id.do_not_locate_layout);
        // Every row is the same item layout, so the title, description and checkbox ids are looked
        // up inside the row view; a lookup on the whole fragment view would find the first row's
        // children only.
        TextView do_not_locate_title = do_not_locate_layout.findViewById(R.id.location_settings_item_title);
        TextView do_not_locate_description = do_not_locate_layout.findViewById(R.id.location_settings_item_description);
        do_not_locate_title.setText(selectedOption.getDonotLocateTitle());
        do_not_locate_description.setText(selectedOption.getDoNotLocateDescription());
        donotLocateCheck = do_not_locate_layout.findViewById(R.id.location_settings_item_checkbox);

        View locate_on_demand_layout = view.findViewById(R.id.locate_on_demand_layout);
        TextView locate_on_demand_title = locate_on_demand_layout.findViewById(R.id.location_settings_item_title);
        TextView locate_on_demand_description = locate_on_demand_layout.findViewById(R.id.location_settings_item_description);
        locate_on_demand_title.setText(selectedOption.getOnDemandTitle());
        locate_on_demand_description.setText(selectedOption.getOnDemandDescription());
        locateOnDemandCheck = locate_on_demand_layout.findViewById(R.id.location_settings_item_checkbox);

        View track_location_layout = view.findViewById(R.id.track_location_layout);
        TextView track_location_title = track_location_layout.findViewById(R.id.location_settings_item_title);
        TextView track_location_description = track_location_layout.findViewById(R.id.location_settings_item_description);
        track_location_title.setText(selectedOption.getTrackTitle());
        track_location_description.setText(selectedOption.getTrackDescription());
        trackLocationCheck = track_location_layout.findViewById(R.id.location_settings_item_checkbox);

        View not_specified_layout = view.findViewById(R.id.not_specified_layout);
        TextView not_specified_title = not_specified_layout.findViewById(R.id.location_settings_item_title);
        TextView not_specified_description = not_specified_layout.findViewById(R.id.location_settings_item_description);
        // The not-specified row uses fixed texts instead of zone-specific ones.
        not_specified_title.setText("Not Specified");
        not_specified_description.setText("Ask me when this happens.");
        notSpecifiedCheck = not_specified_layout.findViewById(R.id.location_settings_item_checkbox);

        updateUI();

        do_not_locate_layout.setOnClickListener(this);
        locate_on_demand_layout.setOnClickListener(this);
        track_location_layout.setOnClickListener(this);
        not_specified_layout.setOnClickListener(this);
    }

    /**
     * Hides with INVISIBLE rather than GONE, so the hidden images keep their space and the rows do
     * not shift when the choice changes.
     */
    private void updateCheckMarkVisibilty(View show, View hide1, View hide2, View hide3){
        show.setVisibility(View.VISIBLE);
        hide1.setVisibility(View.INVISIBLE);
        hide2.setVisibility(View.INVISIBLE);
        hide3.setVisibility(View.INVISIBLE);
    }

    private void updateUI(){
          // Starts from the Unknown value so that a zone not handled by the switch below still
          // yields a defined string.
          String option = LocationPrefOption.Unknown.getValue();
          switch (selectedOption){
              case Outside:
                  option = Prefs.getLocationOutside(getActivity());
                  break;

              case Near:
                  option = Prefs.getLocationNear(getActivity());
                  break;

              case InsideNear:
                  option = Prefs.getLocationInsideNear(getActivity());
                  break;

              case Inside:
                  option = Prefs.getLocationInside(getActivity());
                  break;
          }

        // Maps the stored string back to an option. A value that maps to none of the four cases
        // leaves the check images as they are, since there is no default branch.
        switch (LocationPrefOption.valueOfString(option)){
            case NoTracking:
                updateCheckMarkVisibilty(donotLocateCheck, locateOnDemandCheck, trackLocationCheck, notSpecifiedCheck);
                break;

            case OnDemand:
                updateCheckMarkVisibilty(locateOnDemandCheck, donotLocateCheck, trackLocationCheck, notSpecifiedCheck);
                break;

            case Track:
                updateCheckMarkVisibilty(trackLocationCheck, donotLocateCheck, locateOnDemandCheck, notSpecifiedCheck);
                break;
            case NotSpecified:
                updateCheckMarkVisibilty(notSpecifiedCheck, donotLocateCheck, locateOnDemandCheck, trackLocationCheck);
                break;
        }
    }

    /**
     * Example: tapping the on-demand row while editing Near stores the OnDemand value through
     * Prefs.setLocationNear. updateUI then reads it back and shows only locateOnDemandCheck.
     */
    @Override
    public void onClick(View v) {
        // Only the four rows are given this listener here, so a click from one of them replaces
        // the Unknown default below.
        String option = LocationPrefOption.Unknown.getValue();
        if(v.getId() == R.id.do_not_locate_layout){
            option = LocationPrefOption.NoTracking.getValue();
        }else if(v.getId() == R.id.locate_on_demand_layout){
            option = LocationPrefOption.OnDemand.getValue();
        }else if(v.getId() == R.id.track_location_layout){
            option = LocationPrefOption.Track.getValue();
        }else if(v.getId() == R.id.not_specified_layout){
            option = LocationPrefOption.NotSpecified.getValue();
        }

        switch (selectedOption){
            case Outside:
                Prefs.setLocationOutside(getActivity(), option);
                break;

            case Near:
                Prefs.setLocationNear(getActivity(), option);
                break;

            case InsideNear:
                Prefs.setLocationInsideNear(getActivity(), option);
                break;

            case Inside:
                Prefs.setLocationInside(getActivity(),option);
                break;
        }

        // Refreshes the check marks from Prefs rather than from the clicked row, so the display
        // shows the value that was actually stored.
        updateUI();
    }
}
