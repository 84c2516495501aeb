package com.dalmenia.betdroid_lib.listitem;

import android.view.View;
import android.view.ViewGroup;

/**
 * A row built through a holder: a recycled view whose tag is a holder of this row's holder class is
 * bound again, any other view is replaced by a new one from onCreateViewHolder.
 */
public abstract class BaseGeneralListItem<H extends ListItemHolder> implements GeneralListItem {

    private final Class<H> holderClass;

    protected BaseGeneralListItem(Class<H> holderClass) {
        this.holderClass = holderClass;
    }

    public abstract H onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(ViewGroup parent, H holder, boolean nextItemIsSectionDivider);

    @Override
    public View getView(View convertView, ViewGroup parent, boolean nextItemIsSectionDivider) {
        H holder;
        if (convertView != null && holderClass.isInstance(convertView.getTag())) {
            holder = holderClass.cast(convertView.getTag());
        } else {
            holder = onCreateViewHolder(parent);
            holder.rootView.setTag(holder);
        }
        onBindViewHolder(parent, holder, nextItemIsSectionDivider);
        return holder.rootView;
    }

    @Override
    public int getId() {
        return -1;
    }

    @Override
    public boolean isSectionDivider() {
        return false;
    }
}
