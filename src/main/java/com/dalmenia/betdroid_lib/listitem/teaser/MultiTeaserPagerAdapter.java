/*
 * Pager adapter that shows one mini teaser per page. It inflates list_item_mini_teaser through
 * RecyclablePagerAdapter's holder hooks and binds each page with MiniTeaserViewBinder.
 * updateTeasers swaps in a copy of the list only when it differs by equals, then calls
 * notifyDataSetChanged. One teaser at a time is tracked as selected, by object identity.
 */
package com.dalmenia.betdroid_lib.listitem.teaser;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.search.Teaser;
import com.dalmenia.betdroid_lib.ui.view.pager.RecyclablePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** One mini teaser a page; the info icons select (expand) and deselect a teaser's info message. */
public class MultiTeaserPagerAdapter extends RecyclablePagerAdapter<MiniTeaserViewHolder> {

    private final MiniTeaserViewBinder binder = new MiniTeaserViewBinder();
    private List<Teaser> teasers = new ArrayList<>();
    private Teaser selected;

    /** Shows these teasers; true when they differ from the ones shown. */
    public boolean updateTeasers(List<Teaser> newTeasers) {
        if (teasers.equals(newTeasers)) {
            return false;
        }
        // Copying the list means later edits to the caller's list cannot change the pages without
        // a notify.
        teasers = new ArrayList<>(newTeasers);
        notifyDataSetChanged();
        return true;
    }

    @Override
    public int getCount() {
        return teasers.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
        // no page keeps a teaser from an old position.
        return POSITION_NONE;
    }

    @Override
    protected MiniTeaserViewHolder onCreateViewHolder(ViewGroup container) {
        return MiniTeaserViewHolder.forView(
                LayoutInflater.from(container.getContext()).inflate(R.layout.list_item_mini_teaser, container, false));
    }

    @Override
    protected void onBindViewHolder(final MiniTeaserViewHolder holder, int position) {
        final Teaser teaser = teasers.get(position);
        // The == check compares identity, so after updateTeasers brings new but equal teaser
        // objects, no page shows as expanded.
        binder.bind(holder, teaser, teaser == selected);
        holder.infoOpenIcon.setOnClickListener(v -> {
            // Only this page is rebound, so a page bound earlier as selected keeps its expanded
            // look until it is bound again.
            selected = teaser;
            binder.bind(holder, teaser, true);
        });
        holder.infoCloseIcon.setOnClickListener(v -> {
            selected = null;
            binder.bind(holder, teaser, false);
        });
    }
}
