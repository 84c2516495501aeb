/*
 * Dialog fragment created through instantiate with a sport id, that sport's templates and the
 * current template id; onCreateView shows the sport's icon glyph and fills a
 * MarketTemplatesViewContainer. A tap hands the position and template to the listener and closes
 * the dialog, and every dismissal, by a tap or otherwise, calls the listener's onDismiss.
 */
package com.dalmenia.betdroid_lib.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.pos.MarketTemplate;
import com.dalmenia.betdroid_lib.ui.view.MarketTemplatesViewContainer;
import com.dalmenia.betdroid_lib.util.FontIconSelector;

import java.util.List;

/** The market template picker: lists a sport's templates, marks the current one, reports the tapped one. */
public class MarketTemplateDialog extends DialogFragment {

    public interface Listener extends MarketTemplatesViewContainer.Listener {
        void onDismiss();
    }

    private int sportId;
    private List<MarketTemplate> marketTemplates;
    private int currentTemplateId;
    /**
     * Must be set through setMarketClickListener before the dialog is shown, because the tap
     * handler and onDismiss call it with no null check.
     */
    private Listener listener;

    /**
     * The values are kept only in fields, not in the fragment's arguments bundle.
     */
    public static MarketTemplateDialog instantiate(int sportId, List<MarketTemplate> marketTemplates, int currentTemplateId) {
        MarketTemplateDialog dialog = new MarketTemplateDialog();
        dialog.sportId = sportId;
        dialog.marketTemplates = marketTemplates;
        dialog.currentTemplateId = currentTemplateId;
        return dialog;
    }

    public void setMarketClickListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_market_templates, container, false);
        ((TextView) view.findViewById(R.id.market_templates_sport_icon))
                .setText(FontIconSelector.getSportCharAsString(sportId));
        MarketTemplatesViewContainer templatesView = view.findViewById(R.id.market_templates_container);
        // Reporting comes before dismiss(), so onMarketTemplateClick always runs before the
        // listener's onDismiss.
        templatesView.setTemplates(marketTemplates, currentTemplateId, (position, template) -> {
            listener.onMarketTemplateClick(position, template);
            dismiss();
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The fragment finishes its own dismissal in super before the listener hears of it.
        super.onDismiss(dialog);
        listener.onDismiss();
    }
}
