/*
 * onViewCreated sets up the child click and starts one fetch. The fetched groups are kept in
 * contestEntryGroupItems, and both the adapter and the click handler index that list by the same
 * group and child positions. A loading dialog covers the fetch and is hidden on either outcome.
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
import androidx.navigation.Navigation;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkCallBacks;
import com.dalmenia.betdroid_lib.nativeNetwork.NetWorkService;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.ContestEntryGroupItem;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.ContestEntryItem;

import java.util.List;

import retrofit2.Response;

/** My Entries: the user's contests, each with its entries; a tapped entry opens its details. */
public class ContestMyEntriesFragment extends Fragment {

    private ExpandableListView expandableListView;
    private LoadingDialog loadingDialog;
    /**
     * Null until the first successful fetch. Children can only be clicked once an adapter exists,
     * and the adapter is set together with this list.
     */
    private List<ContestEntryGroupItem> contestEntryGroupItems;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contest_my_entries, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.my_entries));
        expandableListView = view.findViewById(R.id.contest_my_entries_list);
        loadingDialog = new LoadingDialog(getActivity());
        expandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // Positions index the same list the adapter was built from, so they stay aligned as
            // long as this list and the adapter are replaced together.
            ContestEntryGroupItem group = contestEntryGroupItems.get(groupPosition);
            ContestEntryItem entry = group.getContestEntryItemList().get(childPosition);
            Bundle bundle = new Bundle();
            // ContestPaySlipFragment reads the entry id and the contest name under the same keys,
            // EntryId and CONTEST_NAME.
            bundle.putLong("EntryId", entry.getId());
            bundle.putString("ENTRY_NAME", entry.getEntryName());
            bundle.putString("CONTEST_NAME", group.getContestName());
            Navigation.findNavController(parent).navigate(R.id.action_contestMyEntriesFragment_to_contestEntryDetailsFragment, bundle);
            // Returning true marks the click as handled.
            return true;
        });
        loadMyEntries();
    }

    private void loadMyEntries() {
        loadingDialog.showDialog();
        NetWorkService.getInstance(getActivity()).GetMyEntries(new NetWorkCallBacks() {
            @Override
            public void onSuccess(Response response) {
                loadingDialog.hideDialog();
                // A non-2xx reply hides the dialog but leaves the list empty, with no message.
                if (response.isSuccessful()) {
                    // The raw Response body is cast to the list type without a check, so a body of
                    // another type shows up only when its elements are read.
                    contestEntryGroupItems = (List<ContestEntryGroupItem>) response.body();
                    expandableListView.setAdapter(new ContestMyEntriesAdapter(getActivity(), contestEntryGroupItems));
                    // Every group is expanded so that all entries show at once: with 3 contests,
                    // groups 0, 1 and 2 open.
                    for (int i = 0; i < contestEntryGroupItems.size(); i++) {
                        expandableListView.expandGroup(i);
                    }
                }
            }

            @Override
            public void onFailure(Object error) {
                // Failure only hides the dialog. Nothing is retried or reported.
                loadingDialog.hideDialog();
            }
        });
    }
}
