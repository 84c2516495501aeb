/*
 * RadioGroup that fillPagerIndicator sizes to the page count and in which it checks the current
 * page's button.
 */
package com.dalmenia.betdroid_lib.ui.view.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/** A pager's page indicator: one radio button a page, the current page's checked. */
public class ViewPagerRadioGroup extends RadioGroup {

    public ViewPagerRadioGroup(Context context) {
        super(context);
    }

    public ViewPagerRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void fillPagerIndicator(int count, int current) {
        // Buttons are rebuilt only when the count changes, so repeated calls with the same count
        // just move the check.
        if (getChildCount() != count) {
            removeAllViews();
            for (int i = 0; i < count; i++) {
                RadioButton button = new RadioButton(getContext());
                // check() selects by view id, so every button needs its own id.
                button.setId(generateViewId());
                button.setClickable(false);
                addView(button);
            }
        }
        // An out-of-range current, e.g. -1, leaves the previous check in place.
        if (current >= 0 && current < count) {
            check(getChildAt(current).getId());
        }
    }
}
