/*
 * Shows the picks of one contest entry leg, which arrives as a Parcelable under the key ENTRY_LEG
 * in the fragment arguments. Once the view exists, the action bar title is set, the leg is read
 * from the arguments, and the header texts and a list of wager details are filled from it.
 * getDataFromBundle must run before initializeUI, because initializeUI reads entryLeg, which only
 * getDataFromBundle sets. ContestSubmitPicksAdapter builds the list rows from the leg's wager
 * details, laid out as a vertical list.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.EntryLeg;

public class ContestPicksFragment extends Fragment {

    String makePicks = "{\n" +
            "\t\"Contest\": {\n" +
            "\t\t\"Id\": 26,\n" +
            "\t\t\"Name\": \"TESTCONTESTS\",\n" +
            "\t\t\"ContestType\": \"Sports\",\n" +
            "\t\t\"Status\": \"Active\",\n" +
            "\t\t\"AllowEposPicks\": true,\n" +
            "\t\t\"AllowAwPicks\": true\n" +
            "\t},\n" +
            "\t\"CurrentLeg\": {\n" +
            "\t\t\"ContestId\": 26,\n" +
            "\t\t\"Leg\": 2,\n" +
            "\t\t\"LegDesc\": \"WEEK2\",\n" +
            "\t\t\"PickCutoff\": \"2020-11-21T02:21:51Z\",\n" +
            "\t\t\"LegStatus\": \"Active\",\n" +
            "\t\t\"NumPicks\": 3,\n" +
            "\t\t\"NumPicks2X\": 0\n" +
            "\t},\n" +
            "\t\"PreviousLegs\": [{\n" +
            "\t\t\"ContestId\": 26,\n" +
            "\t\t\"Leg\": 1,\n" +
            "\t\t\"LegDesc\": \"WEEK1\",\n" +
            "\t\t\"PickCutoff\": \"2021-01-21T18:11:25Z\",\n" +
            "\t\t\"LegStatus\": \"Active\",\n" +
            "\t\t\"NumPicks\": 2,\n" +
            "\t\t\"NumPicks2X\": 0\n" +
            "\t}],\n" +
            "\t\"Wagers\": [{\n" +
            "\t\t\"Id\": 49,\n" +
            "\t\t\"ContestId\": 26,\n" +
            "\t\t\"Leg\": 1,\n" +
            "\t\t\"ContestType\": \"Sports\",\n" +
            "\t\t\"EntryId\": 163,\n" +
            "\t\t\"Details\": [{\n" +
            "\t\t\t\"$type\": \"PLEE.Model.Contests.ContestWagerDetailSports, PLEE.Model\",\n" +
            "\t\t\t\"Sport\": \"NFL\",\n" +
            "\t\t\t\"GameNumber\": 0,\n" +
            "\t\t\t\"Play\": \"VSpread\",\n" +
            "\t\t\t\"Points\": -3.0,\n" +
            "\t\t\t\"Odds\": null,\n" +
            "\t\t\t\"Description\": \"1. 1H BUCKS -3\",\n" +
            "\t\t\t\"DescriptionEx\": \"1H BUCKS vs 1H CAVS\",\n" +
            "\t\t\t\"Errors\": null,\n" +
            "\t\t\t\"Graded\": false,\n" +
            "\t\t\t\"Result\": 0,\n" +
            "\t\t\t\"VScore\": null,\n" +
            "\t\t\t\"HScore\": null,\n" +
            "\t\t\t\"Id\": 107,\n" +
            "\t\t\t\"WagerId\": 49\n" +
            "\t\t}, {\n" +
            "\t\t\t\"$type\": \"PLEE.Model.Contests.ContestWagerDetailSports, PLEE.Model\",\n" +
            "\t\t\t\"Sport\": \"NFL\",\n" +
            "\t\t\t\"GameNumber\": 0,\n" +
            "\t\t\t\"Play\": \"Over\",\n" +
            "\t\t\t\"Points\": 12.0,\n" +
            "\t\t\t\"Odds\": null,\n" +
            "\t\t\t\"Description\": \"11. CHICAGO SKY OV 12\",\n" +
            "\t\t\t\"DescriptionEx\": \"CHICAGO SKY vs 1H CAVS\",\n" +
            "\t\t\t\"Errors\": null,\n" +
            "\t\t\t\"Graded\": false,\n" +
            "\t\t\t\"Result\": 0,\n" +
            "\t\t\t\"VScore\": null,\n" +
            "\t\t\t\"HScore\": null,\n" +
            "\t\t\t\"Id\": 108,\n" +
            "\t\t\t\"WagerId\": 49\n" +
            "\t\t}]\n" +
            "\t}]\n" +
            "}";
    /**
     * The leg whose contest, leg number, entry and wager details the screen shows; it stays null
     * until getDataFromBundle finds ENTRY_LEG in the arguments.
     */
    EntryLeg entryLeg = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_contest_picks, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.contest_picks));

        // Arguments are read here, after the view exists, so the leg is in place right before
        // initializeUI fills the views. The title line above needs the host activity to be an
        // AppCompatActivity with a support action bar.
        getDataFromBundle();
        initializeUI(view);
    }

    private void getDataFromBundle() {

        // The Parcelable is read only when the key is present; otherwise entryLeg keeps the value
        // it already had.
        if (getArguments().containsKey("ENTRY_LEG")) {

            Parcelable mParcelable = getArguments().getParcelable("ENTRY_LEG");
            // The object stored under ENTRY_LEG must be an EntryLeg, or this cast throws
            // ClassCastException.
            entryLeg = (EntryLeg) mParcelable;

        }
    }

    private void initializeUI(View view) {

        TextView title = (TextView) view.findViewById(R.id.contest_picks_title);
        title.setText(entryLeg.getContest().getName());

        TextView description = (TextView) view.findViewById(R.id.contest_picks_description);
        // Builds text such as "Leg 2 - WEEK2". A null leg description gives "Leg 2 - " instead of
        // the word null, which plain string concatenation would print.
        description.setText("Leg "
                + entryLeg.getLeg().getLeg()
                + " - "
                + ((entryLeg.getLeg().getLegDesc() != null)
                ? entryLeg.getLeg().getLegDesc() : ""));

        TextView description1 = (TextView) view.findViewById(R.id.contest_picks_description1);
        // Shows the entry sequence with the win/loss text from winLosRecordText in parentheses, so
        // sequence 3 gives "Entry #3 (" followed by that text and ")".
        description1.setText("Entry #"
                + entryLeg.getEntrySeq()
                + " (" + entryLeg.winLosRecordText() + ")");

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.contest_picks_recyclerView);

        // The adapter gets the activity as its context and the leg's wager details. The
        // RecyclerView needs a LinearLayoutManager before it can lay out any rows.
        ContestSubmitPicksAdapter adapter = new ContestSubmitPicksAdapter(getActivity(), entryLeg.getContestWagerDetail());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

}
