/*
 * Shows the confirmation for a submitted contest entry. onViewCreated reads the navigation
 * arguments into fields. initializeUI then fills the header with the submit time and ticket
 * number, labels the contest, entry and leg, and lists the wager's picks through
 * ContestSubmitPicksAdapter. The OK button and the system back button both go to the entries
 * screen through handleNavigation, which also clears this confirmation from the back stack.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavOptions;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.model.ContestSubmitSportsBetRes;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Leg;

import androidx.navigation.Navigation;

public class ContestSubmitPicksFragment extends Fragment {

    private LoadingDialog loadingDialog;

    private Leg leg;
    private ContestSubmitSportsBetRes contestSubmitSportsBetRes = null;
    private String contestName;
    /**
     * Stays 0 when the arguments lack ENTRY_SEQ, and is then shown as "Entry #0".
     */
    private long entrySeq;

    public ContestSubmitPicksFragment() {
        // Required empty public constructor
    }

    public static ContestSubmitPicksFragment newInstance(String param1, String param2) {
        ContestSubmitPicksFragment fragment = new ContestSubmitPicksFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contest_confirm_picks, container, false);
    }

    /**
     * Copies each key only when it is present. A missing key leaves its field at the default,
     * which is null for the objects and 0 for entrySeq. initializeUI checks the object fields
     * before it uses them.
     */
    private void getDataFromBundle() {
        if (getArguments() != null) {
            if (getArguments().containsKey("CONTEST_NAME"))
                contestName = getArguments().getString("CONTEST_NAME");
            if (getArguments().containsKey("ENTRY_SEQ"))
                entrySeq = getArguments().getLong("ENTRY_SEQ");
            if (getArguments().containsKey("CONTEST_LEG"))
                leg = getArguments().getParcelable("CONTEST_LEG");
            if (getArguments().containsKey("SUBMIT_RESPONSE"))
                contestSubmitSportsBetRes = getArguments().getParcelable("SUBMIT_RESPONSE");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.submit_picks));
        loadingDialog = new LoadingDialog(getActivity());
        // Must run before initializeUI, which reads the fields set here.
        getDataFromBundle();
        initializeUI(view);
        // The callback is registered with the view's lifecycle owner, so it is removed when this
        // view is destroyed. While it is enabled, it replaces the default back action with the
        // same navigation the OK button uses.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleNavigation(view);
            }
        });
    }

    private void handleNavigation(View view) {
        // Pops the back stack up to and including the existing entries screen, then navigates to a
        // fresh one. Going back from there no longer reaches this confirmation or anything that
        // was stacked above the old entries screen.
        NavOptions navOptions = new NavOptions.Builder().setPopUpTo(R.id.contestMyEntriesFragment, true).build();
        Navigation.findNavController(view).navigate(R.id.action_contestSubmitPicksFragment_to_contestMyEntriesFragment, null, navOptions);
    }

    private void initializeUI(View view) {
        View header = view.findViewById(R.id.contest_submitted_picks_header);
        header.setVisibility(View.VISIBLE);
        TextView contestSubmitHeader = header.findViewById(R.id.contest_submitted_picks_success);
        TextView tv_submitted_date = header.findViewById(R.id.contest_submitted_picks_date);
        TextView tv_wager_number = header.findViewById(R.id.contest_submitted_picks_ticket_no);
        // Without a submit response, the date and ticket views keep their layout text.
        if(contestSubmitSportsBetRes != null) {
            tv_submitted_date.setText("Submitted " + DateUtil.getFormattedSubmitString(contestSubmitSportsBetRes.getSoldDt()));
            tv_wager_number.setText("Ticket No. " + contestSubmitSportsBetRes.getETSN());
        }
        ((TextView) view.findViewById(R.id.contest_confirm_picks_contest_title)).setText("Contest");
        TextView contestValue = view.findViewById(R.id.contest_confirm_picks_contest_value);
        // An empty or missing contest name leaves the layout's text in place.
        if(!TextUtils.isEmpty(contestName))
            contestValue.setText(contestName);
        ((TextView) view.findViewById(R.id.contest_confirm_picks_entry_title)).setText("Entry");
        TextView entryValue = view.findViewById(R.id.contest_confirm_picks_entry_value);
        entryValue.setText("Entry #" + entrySeq);
        ((TextView) view.findViewById(R.id.contest_confirm_picks_leg_title)).setText("Leg");
        TextView legValue = view.findViewById(R.id.contest_confirm_picks_leg_value);
        if(leg != null)
            legValue.setText(leg.getLegDesc());
        ((TextView) view.findViewById(R.id.contest_confirm_picks_picks_title)).setText("Picks");
        Button btnOkay = view.findViewById(R.id.contest_submit_OK_button);
        btnOkay.setText("OK");
        btnOkay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleNavigation(view);
            }
        });
        // The list is filled only when the response, its wager and the details all exist.
        // Otherwise the RecyclerView gets no adapter and shows no rows.
        if(contestSubmitSportsBetRes != null && contestSubmitSportsBetRes.getWager() != null && contestSubmitSportsBetRes.getWager().getDetails() != null) {
            RecyclerView recyclerView = view.findViewById(R.id.contest_confirm_picks_recyclerView);
            ContestSubmitPicksAdapter contestSubmitPicksAdapter = new ContestSubmitPicksAdapter(getActivity(), contestSubmitSportsBetRes.getWager().getDetails());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(contestSubmitPicksAdapter);
        }
    }
}
