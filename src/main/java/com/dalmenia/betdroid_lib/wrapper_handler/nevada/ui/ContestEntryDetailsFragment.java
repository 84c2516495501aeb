/*
 * Shows one contest entry's wagers. In onViewCreated it reads the entry id and names from the
 * arguments, fills the two header labels, then asks the network service for entry details while a
 * loading dialog is shown. On a successful response it picks a wager index from the entry name,
 * builds an EntryDetailsViewModel and fills the recycler view with an EntriesAdapter over its
 * legs. The recycler view and dialog are created before the request starts because both callbacks
 * use them.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.EntryDetailsViewModel;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetEntryDetails;
import com.google.gson.JsonObject;

import retrofit2.Response;

public class ContestEntryDetailsFragment extends Fragment {
    /**
     * These keys belong to the newInstance path and differ from the keys read in
     * getDataFromBundle, so a fragment built by newInstance gets no entry id or names.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private String contestName;
    private String entryName;
    /**
     * Stays 0 when the EntryId argument is absent, and 0 is then sent in the request.
     */
    private long entryId;
    private RecyclerView recyclerView;
    private LoadingDialog loadingDialog;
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
     * Unlike onCreate, this does not check getArguments for null. A missing key leaves its field
     * unchanged, so a missing name stays null and its label shows empty.
     */
    private void getDataFromBundle() {
        if (getArguments().containsKey("EntryId")) {
            this.entryId = getArguments().getLong("EntryId");
        }
        if (getArguments().containsKey("ENTRY_NAME")) {
            this.entryName = getArguments().getString("ENTRY_NAME");

        }

        if (getArguments().containsKey("CONTEST_NAME")) {
            this.contestName = getArguments().getString("CONTEST_NAME");

        }
    }

    private void initializeUI(View v) {
        TextView textView_contest_name = v.findViewById(R.id.entry_details_contest_name);
        TextView textView_entry_name = v.findViewById(R.id.entry_details_entry_name);
        textView_contest_name.setText(contestName);
        textView_entry_name.setText(entryName);
    }

    private void loadActiveEntryDetails() {
        // The dialog is hidden in both callbacks, so it closes on either outcome.
        this.loadingDialog.showDialog();
        JsonObject reqBody = new JsonObject();
        // An entryId of 42 gives the body {"EntryId":42}.
        reqBody.addProperty("EntryId", entryId);
        NetWorkService.getInstance(getActivity()).GetEntryDetails(reqBody, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                ContestEntryDetailsFragment.this.loadingDialog.hideDialog();
                // A non-success response only hides the dialog, so the list stays empty with no
                // message.
                if (response.isSuccessful()) {
                    // The cast assumes the service delivers a GetEntryDetails body for this call.
                    GetEntryDetails details = (GetEntryDetails) response.body();
                    // An entry name of the form "name#N" selects wager N
                    int wagerIndex = 0;
                    // Examples: "Main#3" gives index 3. "Main", "Main#x" and "a#b#c" keep 0. "Main#"
                    // also keeps 0, because split drops the trailing empty string and leaves a
                    // length of 1.
                    if (entryName != null && entryName.contains("#") && entryName.split("#").length == 2) {
                        String s = entryName.split("#")[1];
                        try {
                            wagerIndex = Integer.parseInt(s);
                        } catch (NumberFormatException e) {
                            // A non-numeric suffix such as "Main#x" falls back to the first wager.
                            wagerIndex = 0;
                        }
                    }
                    // The view model gets the parsed wager index, and the adapter gets the entry
                    // id together with the view model's legs.
                    EntryDetailsViewModel viewmodel = new EntryDetailsViewModel(details, wagerIndex);
                    EntriesAdapter adp = new EntriesAdapter(entryId, viewmodel.getEntryLegs());
                    // The layout manager is set only here, so the recycler view has none until a
                    // successful response arrives.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(adp);
                }
            }

            @Override
            public void onFailure(Object t) {
                ContestEntryDetailsFragment.this.loadingDialog.hideDialog();
            }
        });
    }

    /**
     * The framework recreates fragments through this public no-argument constructor, so it must
     * stay.
     */
    public ContestEntryDetailsFragment() {
        // Required empty public constructor
    }

    public static ContestEntryDetailsFragment newInstance(String param1, String param2) {
        ContestEntryDetailsFragment fragment = new ContestEntryDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_entry_details, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments may be null here, so the two params are read only when a bundle exists.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.entry_details_recyclerView);
        loadingDialog = new LoadingDialog(getActivity());

        // Assumes the host is an AppCompatActivity with a support action bar; getSupportActionBar
        // returns null otherwise.
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.getSupportActionBar().setTitle(getString(R.string.entry_details));
        // Must run before initializeUI and loadActiveEntryDetails, because both read the fields it
        // fills.
        getDataFromBundle();
        initializeUI(view);
        loadActiveEntryDetails();
    }
}
