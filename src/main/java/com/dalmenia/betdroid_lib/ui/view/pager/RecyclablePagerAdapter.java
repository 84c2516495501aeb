/*
 * PagerAdapter base whose page objects are Holder instances. instantiateItem reuses the holder of
 * a destroyed page, or has the subclass create one, binds it to the position and adds its root
 * view. destroyItem removes the view and keeps the holder for reuse, and isViewFromObject matches
 * a view to the holder whose rootView it is.
 */
package com.dalmenia.betdroid_lib.ui.view.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayDeque;
import java.util.Deque;

/** A PagerAdapter whose pages are holders; the holder of a destroyed page is bound again for a new one. */
public abstract class RecyclablePagerAdapter<H extends RecyclablePagerAdapter.Holder> extends PagerAdapter {

    public static class Holder {
        public final View rootView;

        public Holder(View rootView) {
            this.rootView = rootView;
        }
    }

    /**
     * push and poll both work on the head, so the most recently destroyed holder is reused first.
     */
    private final Deque<H> recycled = new ArrayDeque<>();

    protected abstract H onCreateViewHolder(ViewGroup container);

    protected abstract void onBindViewHolder(H holder, int position);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        H holder = recycled.poll();
        if (holder == null) {
            holder = onCreateViewHolder(container);
        }
        // Runs on every reuse, so onBindViewHolder must set all of a page's view state, or the
        // page shows what the holder's previous page left.
        onBindViewHolder(holder, position);
        container.addView(holder.rootView);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        H holder = (H) object;
        container.removeView(holder.rootView);
        recycled.push(holder);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == ((Holder) object).rootView;
    }
}
