/*
 * Makes a ViewPager's page animations slower or faster by replacing its private scroller, through
 * reflection, with one that multiplies each scroll's duration.
 */
package com.dalmenia.betdroid_lib.ui.view.pager;

import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerHelper {

    /** ViewPager's own interpolator. */
    private static final Interpolator PAGER_INTERPOLATOR = t -> {
        // Computes (t-1)^5 + 1; for example t = 0.5 gives 0.96875, so most of the movement happens
        // early.
        t -= 1.0f;
        return t * t * t * t * t + 1.0f;
    };

    /** Makes the pager's page scrolls last factor times as long as usual. */
    public static void setCustomScrollFactor(ViewPager pager, final double factor) {
        try {
            // Depends on ViewPager's private field name mScroller; when it is missing, the lookup
            // fails and an IllegalStateException is thrown.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(pager, new Scroller(pager.getContext(), PAGER_INTERPOLATOR) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // A factor of 2 turns a 600 ms scroll into 1200 ms; the int cast truncates, so
                    // a tiny factor gives 0 ms.
                    super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
