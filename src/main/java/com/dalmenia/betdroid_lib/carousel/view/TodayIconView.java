package com.dalmenia.betdroid_lib.carousel.view;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalmenia.betdroid_lib.R;

import java.util.Calendar;

/** The "today" calendar icon: today's day of the month on a calendar-sheet outline. */
public class TodayIconView extends AppCompatTextView {

    public TodayIconView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.today_icon_background);
        setText(String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
    }
}
