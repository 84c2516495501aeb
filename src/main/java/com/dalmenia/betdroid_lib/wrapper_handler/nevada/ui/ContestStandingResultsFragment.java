/*
 * Shows contest standings as an expandable list where each group is a contest and its children are
 * that contest's pools. Once the view exists, onViewCreated creates the loading dialog and starts
 * loadStandingsList. Its network callback pairs pools with contests through
 * getDisplayStandingsList, replaces the shared contestPool list, installs a new adapter over it
 * and expands every group. Tapping a pool sends its id, the contest name and the pool description
 * to the pool results screen. The adapter field stays null until the first successful load, so the
 * child click listener only acts on rows that a load created.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Contest;
import com.dalmenia.betdroid_lib.nativeNetwork.model.ContestPool;
import com.dalmenia.betdroid_lib.nativeNetwork.model.GetStandingsList;
import com.dalmenia.betdroid_lib.nativeNetwork.model.Pool;

import androidx.navigation.Navigation;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class ContestStandingResultsFragment extends Fragment {

    /**
     * Found in onViewCreated before loading starts, because the network callback attaches each new
     * adapter to it.
     */
    private ExpandableListView expandableListView = null;
    /**
     * Replaced by a fresh adapter on each successful load. expandAll, collapseAll and the child
     * click listener read group and child data from it, so it is null until the first load
     * succeeds.
     */
    ContestStandingResultsAdapter contestStandingResultsAdapter = null;
    /**
     * The contests of the latest successful load; each load replaces them.
     */
    ArrayList<ContestPool> contestPool = new ArrayList<>();
    private LoadingDialog loadingDialog;

    public ContestStandingResultsFragment() {
    }

    /**
     * Collapse all group item(contest) that was expanded
     */
    private void collapseAll() {
        // Get number of groups
        int count = contestStandingResultsAdapter.getGroupCount();
        // Collapse all groups
        for (int i = 0; i < count; i++) {
            expandableListView.collapseGroup(i);
        }
    }

    /**
     * Expand all group items(contest)
     */
    private void expandAll() {
        // Get number of groups
        int count = contestStandingResultsAdapter.getGroupCount();
        // Expand all groups
        for (int i = 0; i < count; i++) {
            expandableListView.expandGroup(i);
        }
    }

    /**
     * Shows the blocking dialog, then requests the standings. Both callbacks hide the dialog
     * first, so it closes whether the call succeeds, returns an error status or fails outright.
     */
    private void loadStandingsList() {
        loadingDialog.showDialog();

        NetWorkService.getInstance(getActivity()).GetStandingsList(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                loadingDialog.hideDialog();
                // Retrofit reports success only for 2xx status codes. On any other status nothing
                // changes, and the list keeps what the previous load put in it.
                if (response.isSuccessful()) {
                    GetStandingsList list = (GetStandingsList) response.body();
                    // The list is cleared and refilled in place, not reassigned, so the same list
                    // object backs the adapter built below.
                    contestPool.clear();
                    contestPool.addAll(getDisplayStandingsList(list));
                    // A new adapter is built on every load instead of the old one being refreshed.
                    contestStandingResultsAdapter = new ContestStandingResultsAdapter(getActivity(), contestPool);
                    expandableListView.setAdapter(contestStandingResultsAdapter);
                    /* expand all values */
                    expandAll();
                }
            }

            @Override
            public void onFailure(Object response) {
                loadingDialog.hideDialog();
            }
        });
    }

    /**
     * Creates a new instance of this fragment with empty arguments.
     *
     * @param param1 Parameter 1, not used.
     * @param param2 Parameter 2, not used.
     * @return A new instance of fragment ContestStandingResultsFragment.
     */
    public static ContestStandingResultsFragment newInstance(String param1, String param2) {
        ContestStandingResultsFragment fragment = new ContestStandingResultsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contest_standing_results, container, false);
    }

    /**
     * Groups pools under their contests by matching each pool's contest id to the contest's id,
     * keeping the server's order of contests and of pools. A contest with no pools still appears
     * with an empty child list, and a pool whose contest id matches no contest is dropped.
     * Example: contests 1 and 2 with pools whose contest ids are 1, 1 and 3 give contest 1 two
     * pools and contest 2 none, and the third pool is left out. Each contest scans the whole pool
     * list, so the work grows with contests times pools.
     */
    public List<ContestPool> getDisplayStandingsList(GetStandingsList standingsList) {
        List<Contest> contests = standingsList.getContests();
        List<Pool> pools = standingsList.getPools();
        List<ContestPool> displayList = new ArrayList<>();

        for (Contest contest : contests) {
            List<Pool> pool = new ArrayList<>();
            for (Pool p : pools) {
                if (contest.getId() == p.getContestId()) {
                    pool.add(p);
                }
            }
            displayList.add(new ContestPool(contest.getName(), pool));
        }

        return displayList;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.contest_results));
        expandableListView = (ExpandableListView)view.findViewById(R.id.expandable_ListView);
        // Must exist before init runs, because loadStandingsList shows it straight away.
        loadingDialog = new LoadingDialog(getActivity());
        init();

        /* set onChildClick listener for contest result pool detail */
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(final ExpandableListView parent,
                                        final View v, final int groupPosition,
                                        final int childPosition, final long id) {
                // The group and the child both come from the adapter of the latest load, so the
                // positions refer to that data.
                ContestPool contest = (ContestPool) contestStandingResultsAdapter.getGroup(groupPosition);
                Pool pool = (Pool) contestStandingResultsAdapter.getChild(groupPosition, childPosition);
                Bundle bundle = new Bundle();
                bundle.putLong("ContestPoolId", pool.getId());
                bundle.putString("CONTEST_NAME", contest.getContestName());
                bundle.putString("POOL_NAME", pool.getPoolDesc());
                Navigation.findNavController(v).navigate(R.id.action_contestStandingResultsFragment_to_contestPoolResultsFragment, bundle);
                // Returning false tells the list that the click was not consumed.
                return false;
            }

        });

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(final ExpandableListView parent,
                                        final View v, final int groupPosition, final long id) {
                // Returning false keeps the list's default behaviour, so tapping a contest still
                // expands or collapses it.
                return false;
            }
        });
    }

    private void init() {
        loadStandingsList();
    }

}
