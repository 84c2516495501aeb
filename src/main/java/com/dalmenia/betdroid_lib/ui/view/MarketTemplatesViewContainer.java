/*
 * Vertical LinearLayout that setTemplates rebuilds from a list, with one single-choice
 * CheckedTextView per template showing its name. A row is checked when its template's id equals
 * currentTemplateId, and tapping it reports its position and template.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.dalmenia.betdroid_lib.pos.MarketTemplate;

import java.util.List;

/** A column of market templates, the current one checked; a tap reports the template and its position. */
public class MarketTemplatesViewContainer extends LinearLayout {

    public interface Listener {
        void onMarketTemplateClick(int position, MarketTemplate marketTemplate);
    }

    public MarketTemplatesViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setTemplates(List<MarketTemplate> templates, int currentTemplateId, Listener listener) {
        // Old rows are removed first, so calling setTemplates again replaces the list instead of
        // adding to it.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < templates.size(); i++) {
            // Position and template are captured per pass of the loop, so each row's click handler
            // reports its own row.
            final int position = i;
            final MarketTemplate template = templates.get(i);
            CheckedTextView row = (CheckedTextView) inflater.inflate(
                    android.R.layout.simple_list_item_single_choice, this, false);
            row.setText(template.getName());
            // Every row with a matching id is checked, so duplicate ids check several rows and an
            // unknown id checks none.
            row.setChecked(template.getId() == currentTemplateId);
            row.setOnClickListener(view -> listener.onMarketTemplateClick(position, template));
            addView(row);
        }
    }
}
