package com.dalmenia.betdroid_lib.wrapper_handler.nevada.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;

import com.dalmenia.betdroid_lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LocationSettingsAdaptersTest {

    private final ArrayList<LocationSettings> data = new ArrayList<>(Arrays.asList(
            new LocationSettings("Do not locate", "Never", true),
            new LocationSettings("Track location", "Always", false)));
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    @Test
    public void settingsAdapterBindsTitleAndDescription() {
        LocationSettingsAdapter adapter = new LocationSettingsAdapter(data);
        LocationSettingsAdapter.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals(2, adapter.getItemCount());
        assertEquals("Track location", holder.title.getText().toString());
        assertEquals("Always", holder.description.getText().toString());
    }

    @Test
    public void optionsAdapterShowsTheCheckMarkOnlyOnSelectedRows() {
        LocationSettingOptionsAdapter adapter = new LocationSettingOptionsAdapter(data);
        LocationSettingOptionsAdapter.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals("Do not locate", holder.title.getText().toString());
        assertEquals(View.VISIBLE, holder.checkMark.getVisibility());
        assertEquals(R.drawable.check_black, shadowOf(holder.checkMark.getDrawable()).getCreatedFromResId());
        adapter.bindViewHolder(holder, 1); // a recycled holder loses the mark
        assertEquals(View.GONE, holder.checkMark.getVisibility());
    }
}
