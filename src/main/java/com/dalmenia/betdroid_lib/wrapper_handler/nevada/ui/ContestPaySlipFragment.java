/*
 * The arguments give the entry, the leg number and the contest name. loadLines fetches the leg and
 * lists its lines as multiple-choice rows, and submitPicks sends the checked lines. Both requests
 * start from the EntryId/Leg body that entryLeg builds, and leg, once loaded, links the row
 * positions to the submit step. A submit reply either has a ticket number, which moves on to the
 * confirmation screen, or lacks one, and then its details fill errorsView.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.model.ContestSubmitSportsBetRes;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Detail;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Leg;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * The pay slip of an entry's leg: lists the lines offered, submits the chosen ones as picks, shows the backend's
 * errors for each pick, or on a sold ticket opens the submitted-picks confirmation.
 */
public class ContestPaySlipFragment extends Fragment {

    private long entryId;
    private long legNumber;
    private String contestName;
    /**
     * Null until loadLines succeeds. Its lines are in the same order as the list rows, which
     * submitPicks relies on to map a checked position back to a Detail.
     */
    private Leg leg;
    private TextView title;
    private ListView linesView;
    private RecyclerView errorsView;
    private LoadingDialog loadingDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contest_pay_slip, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.make_picks));
        // Missing keys read as 0 for the longs and null for the name, but getArguments itself must
        // not be null.
        entryId = getArguments().getLong("EntryId");
        legNumber = getArguments().getLong("Leg");
        contestName = getArguments().getString("CONTEST_NAME");
        title = view.findViewById(R.id.contest_pay_slip_title);
        linesView = view.findViewById(R.id.contest_pay_slip_lines);
        errorsView = view.findViewById(R.id.contest_pay_slip_errors);
        // The errors list needs this layout manager before any adapter can lay out its rows.
        errorsView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loadingDialog = new LoadingDialog(getActivity());
        view.findViewById(R.id.contest_pay_slip_submit).setOnClickListener(v -> submitPicks());
        loadLines();
    }

    /**
     * A new object is built on each call, so the Details added by one submit never carry over into
     * the next request or into loadLines.
     */
    private JsonObject entryLeg() {
        JsonObject body = new JsonObject();
        body.addProperty("EntryId", entryId);
        body.addProperty("Leg", legNumber);
        return body;
    }

    private void loadLines() {
        loadingDialog.showDialog();
        NetWorkService.getInstance(getActivity()).GetPayLines(entryLeg(), new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                loadingDialog.hideDialog();
                if (response.isSuccessful()) {
                    leg = (Leg) response.body();
                    // Shows the contest name, the leg description and the pick count. The count is
                    // display only: submitPicks sends however many rows are checked.
                    title.setText(contestName + " " + leg.getLegDesc() + ": choose " + leg.getNumPicks() + " picks");
                    List<String> lines = new ArrayList<>();
                    for (Detail line : leg.getLines()) {
                        lines.add(line.getDescription());
                    }
                    // Row i shows the description of line i, so list position i maps back to
                    // leg.getLines().get(i).
                    linesView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, lines));
                }
            }

            @Override
            public void onFailure(Object error) {
                loadingDialog.hideDialog();
            }
        });
    }

    private void submitPicks() {
        List<Detail> picks = new ArrayList<>();
        SparseBooleanArray checked = linesView.getCheckedItemPositions();
        // The null test on leg stops the loop before the lines have loaded, so a submit at that
        // point sends an empty Details list. With lines A, B and C and rows 0 and 2 checked, picks
        // becomes [A, C].
        for (int i = 0; leg != null && i < leg.getLines().size(); i++) {
            if (checked.get(i)) {
                picks.add(leg.getLines().get(i));
            }
        }
        JsonObject body = entryLeg();
        // Gson serialises each Detail by its fields, so Details becomes an array of those objects
        // beside EntryId and Leg.
        body.add("Details", new Gson().toJsonTree(picks));
        loadingDialog.showDialog();
        NetWorkService.getInstance(getActivity()).SubmitPicks(body, new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                loadingDialog.hideDialog();
                // A non-2xx reply only closes the dialog, and the user is not told.
                if (!response.isSuccessful()) {
                    return;
                }
                ContestSubmitSportsBetRes result = (ContestSubmitSportsBetRes) response.body();
                // Only a null ETSN counts as no ticket. Any other value, even an empty string,
                // moves on to the confirmation.
                if (result.getETSN() == null) {
                    // no ticket: the picks come back with their errors
                    errorsView.setAdapter(new ContestConfirmPicksAdapter(getActivity(), result.getWager().getDetails()));
                    return;
                }
                // The leg and the whole reply travel as Parcelables, together with the reply's
                // entry sequence and the contest name.
                Bundle bundle = new Bundle();
                bundle.putString("CONTEST_NAME", contestName);
                bundle.putLong("ENTRY_SEQ", result.getEntrySeq());
                bundle.putParcelable("CONTEST_LEG", leg);
                bundle.putParcelable("SUBMIT_RESPONSE", result);
                // The outer class is named because this code runs inside the anonymous callback,
                // where this would be the callback.
                NavHostFragment.findNavController(ContestPaySlipFragment.this)
                        .navigate(R.id.action_contestPaySlipFragment_to_contestSubmitPicksFragment, bundle);
            }

            @Override
            public void onFailure(Object error) {
                // Failure only hides the dialog. The checked rows stay as they were, so the user
                // can submit again.
                loadingDialog.hideDialog();
            }
        });
    }
}
