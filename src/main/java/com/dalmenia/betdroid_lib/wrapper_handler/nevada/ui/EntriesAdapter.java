/*
 * Lists the legs of one contest entry. Each row shows the leg and its picks, with an arrow when
 * picks exist. Only the current leg can show the make picks button and the EPOS label, and each
 * depends on its own flag. Tapping a row with picks in a sports contest opens the picks screen for
 * that leg, and the button opens the pay slip screen for this entry and leg.
 */
package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.ContestType;
import com.dalmenia.betdroid_lib.nativeNetwork.contest.EntryLeg;

import androidx.navigation.Navigation;

import java.util.List;

public class EntriesAdapter extends RecyclerView.Adapter<EntriesAdapter.ViewHolder> {

    private List<EntryLeg> entryLegs;
    /**
     * Every row's make picks button sends this same entry id.
     */
    long entryId;

    public EntriesAdapter(long entryId, List<EntryLeg> entryLegs) {
        this.entryLegs = entryLegs;
        this.entryId = entryId;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        ImageView rightArrow;
        TextView title;
        TextView picDesc;
        Button makePicksButton;
        TextView eposLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            rightArrow = itemView.findViewById(R.id.entry_details_item_arrow);
            title = itemView.findViewById(R.id.entry_details_title);
            picDesc = itemView.findViewById(R.id.entry_details_description);
            makePicksButton = itemView.findViewById(R.id.entry_details_make_picks_button);
            eposLabel = itemView.findViewById(R.id.entry_details_epos_pick_label);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.entry_details_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Declared final so the click listeners below can capture it. Each bind installs listeners
        // for the leg now at this position.
        final EntryLeg entryLeg = entryLegs.get(position);
        holder.rightArrow.setVisibility(entryLeg.hasPicks() ? View.VISIBLE : View.GONE);
        holder.title.setText(entryLeg.legDesc());
        holder.picDesc.setText(entryLeg.picksDesc());
        // Both optional views are hidden first because holders are recycled. Otherwise a past
        // leg's row could keep a button left visible by an earlier current leg.
        holder.eposLabel.setVisibility(View.GONE);
        holder.makePicksButton.setVisibility(View.GONE);
        if(entryLeg.isCurrentLeg()){
            // currentLeg
            if(entryLeg.canSubmitPicks()){
                holder.makePicksButton.setVisibility(View.VISIBLE);
            }
            if(entryLeg.eposPicksRequired()){
                holder.eposLabel.setVisibility(View.VISIBLE);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row without picks, or whose contest type is not the Sports name (compared
                // case-insensitively), ignores the tap.
                if(entryLeg.hasPicks() && entryLeg.getContest().getContestType().equalsIgnoreCase(ContestType.Sports.name())) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("ENTRY_LEG", entryLeg);
                    Navigation.findNavController(v).navigate(R.id.action_contestEntryDetailsFragment_to_contestPicksFragment, bundle);
                }
            }
        });

        holder.makePicksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes the entry id, the leg number and the contest name to the pay slip screen
                // under these keys.
                bundle.putLong("EntryId", entryId);
                bundle.putLong("Leg", entryLeg.getLeg().getLeg());
                bundle.putString("CONTEST_NAME", entryLeg.getContest().getName());
                Navigation.findNavController(v).navigate(R.id.action_contestEntryDetailsFragment_to_contestPaySlipFragment, bundle);
            }
        });
    }
    @Override
    public int getItemCount() {
        return entryLegs.size();
    }
}
