/*
 * Shows the contest menu: sets the action bar title, labels two rows built from the same list-item
 * layout, and turns taps into navigation actions to the my-entries and standings-and-results
 * screens. Navigation runs through the controller of the nav host that contains the clicked view.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.dalmenia.betdroid_lib.R;

public class ContestFragment extends Fragment {


    /**
     * Neither parameter is stored; the fragment gets an empty argument bundle.
     */
    public static ContestFragment newInstance(String param1, String param2) {
        ContestFragment fragment = new ContestFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_contest, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both rows include the same item layout, so the title lookup is scoped to each row rather
        // than the fragment root, which would find only the first match.
        View myEntries = view.findViewById(R.id.contest_my_entries);
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.getSupportActionBar().setTitle(getString(R.string.contests));

        TextView textViewMyEntries = myEntries.findViewById(R.id.content_list_item_title);
        textViewMyEntries.setText("My Entries");
        myEntries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // findNavController walks up from the clicked view to its NavHostFragment; the
                // action must be valid from the current destination, or navigate throws
                // IllegalArgumentException.
                Navigation.findNavController(v).navigate(R.id.action_contestFragment_to_contestMyEntriesFragment);
            }
        });

        View StandingAndResults = view.findViewById(R.id.contest_standing_and_results);
        TextView textViewStandingAndResults = StandingAndResults.findViewById(R.id.content_list_item_title);
        textViewStandingAndResults.setText("Standing and Results");
        StandingAndResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.action_contestFragment_to_contestStandingResultsFragment2);
            }
        });


    }


}
