/*
 * Shows the standings of one contest pool. The contest name, pool description and pool id are read
 * from the fragment arguments, and then a ContestPoolViewModel for that id fetches the standings
 * while a loading dialog is shown. On success the title, description and pool status are filled
 * in. When there are result rows, the column header is shown and a ContestPoolResultsAdapter lists
 * them; with no rows the header is hidden. onViewCreated must find the views and create the dialog
 * before init runs, because the network callback writes into those fields.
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
import com.dalmenia.betdroid_lib.nativeNetwork.contest.ContestPoolViewModel;
import com.dalmenia.betdroid_lib.nativeNetwork.model.PoolResultsItem;

import java.util.List;

import retrofit2.Response;

public class ContestPoolResultsFragment extends Fragment {

    private View header;
    private TextView title;
    private TextView description;
    private TextView description1;
    private RecyclerView recyclerView;
    /**
     * The rows last taken from the view model; a successful fetch replaces them.
     */
    List<PoolResultsItem> poolResultsItems;

    private String contestName;
    private String poolDesc;
    /**
     * Passed to ContestPoolViewModel; it stays 0 when the arguments carry no ContestPoolId entry.
     */
    private long contestPoolId;

    private ContestPoolViewModel contestPoolViewModel;

    private LoadingDialog loadingDialog;

    public ContestPoolResultsFragment() {
    }

    /**
     * Stores the contest and pool names under CONTEST_NAME and POOL_NAME, the keys
     * getDataFromBundle reads back. Fragment arguments are kept when the fragment is recreated.
     */
    public static ContestPoolResultsFragment newInstance(String contestName, String poolName) {
        ContestPoolResultsFragment f = new ContestPoolResultsFragment();
        Bundle args = new Bundle();
        args.putString("CONTEST_NAME", contestName);
        args.putString("POOL_NAME", poolName);
        f.setArguments(args);
        return f;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contest_pool_results, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.pool_results));
        title = (TextView) view.findViewById(R.id.contest_pool_results_title);
        description = (TextView) view.findViewById(R.id.contest_pool_results_description);
        description1 = (TextView) view.findViewById(R.id.contest_pool_results_description1);

        // The header reuses the list item's view ids, so its three cells line up with the rows
        // below. It gets fixed column titles and the same white-on-black look as the user's own
        // row.
        header = view.findViewById(R.id.contest_pool_results_header);
        header.setBackgroundColor(getActivity().getResources().getColor(R.color.black));
        TextView place = (TextView) header.findViewById(R.id.contest_pool_results_list_item_place);
        place.setTextColor(getActivity().getResources().getColor(R.color.white));
        place.setText("Place");
        TextView entry = (TextView) header.findViewById(R.id.contest_pool_results_list_item_entry);
        entry.setTextColor(getActivity().getResources().getColor(R.color.white));
        entry.setText("Entry");
        TextView points = (TextView) header.findViewById(R.id.contest_pool_results_list_item_points);
        points.setTextColor(getActivity().getResources().getColor(R.color.white));
        points.setText("Points");

        recyclerView = (RecyclerView) view.findViewById(R.id.contest_pool_results_recyclerView);

        // The dialog and views must exist before init, since init shows the dialog at once and the
        // callback writes to these fields.
        loadingDialog = new LoadingDialog(getActivity());
        getDataFromBundle();
        init();
    }

    //Check for the bundle values and assign the global values
    private void getDataFromBundle() {

        // Each value is read only if its key is present, so a missing key leaves the field at its
        // default: null for the names and 0 for the pool id.
        if (getArguments() != null) {

            if (getArguments().containsKey("ContestPoolId")) {
                contestPoolId = getArguments().getLong("ContestPoolId");
            }

            if (getArguments().containsKey("CONTEST_NAME")) {
                contestName = getArguments().getString("CONTEST_NAME");
            }

            if (getArguments().containsKey("POOL_NAME")) {
                poolDesc = getArguments().getString("POOL_NAME");
            }

        }

    }

    /**
     * Creates a new view model bound to contestPoolId on each call and starts the standings
     * request. The results come back through the callback, not as a return value.
     */
    private void init() {
        contestPoolViewModel = new ContestPoolViewModel(contestPoolId);

        loadingDialog.showDialog();
        contestPoolViewModel.GetStandings(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {

                // The results are read from the view model once the request completes, and the
                // dialog is hidden before the views are filled.
                poolResultsItems = contestPoolViewModel.getPoolResultsItems();
                loadingDialog.hideDialog();
                title.setText(contestName);
                description.setText(poolDesc);
                description1.setText("Status: " + contestPoolViewModel.getPoolStatus());
                // A null or empty list hides the column header and sets no adapter, so only the
                // title, description and status show. For example, a list of 5 rows shows the
                // header and all 5 rows.
                if (poolResultsItems != null && poolResultsItems.size() > 0) {
                    header.setVisibility(View.VISIBLE);
                    ContestPoolResultsAdapter adapter = new ContestPoolResultsAdapter(getActivity(), poolResultsItems);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(adapter);
                } else {
                    header.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Object error) {
                // On failure only the dialog is hidden, so the title, description and status keep
                // whatever text the layout gave them, and no list appears.
                loadingDialog.hideDialog();
            }
        });

    }
}
