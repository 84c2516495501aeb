/*
 * Holds references to the child views of a mini teaser page so that MiniTeaserViewBinder can fill
 * them without repeated lookups. Instances come only from forView, and each view is looked up once
 * by id under the given root. The root itself is passed to the RecyclablePagerAdapter.Holder base,
 * which is where the rootView the binder uses comes from.
 */
package com.dalmenia.betdroid_lib.listitem.teaser;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.ui.view.FontIconTextView;
import com.dalmenia.betdroid_lib.ui.view.pager.RecyclablePagerAdapter;

public class MiniTeaserViewHolder extends RecyclablePagerAdapter.Holder {

    public final FontIconTextView brandIcon;
    public final ImageView image;
    public final View imageGradient;
    public final ProgressBar progressBar;
    /**
     * The promotional and editorial groups are alternatives: for each teaser the binder shows one
     * and hides the other.
     */
    public final View promotionalContent;
    public final TextView promotionalTitle;
    public final TextView promotionalSubtitle;
    public final View editorialContent;
    public final TextView editorialTitle;
    public final TextView editorialSubtitle;
    /**
     * Filled and shown only for editorial teasers that have non-empty odds.
     */
    public final TextView editorialOdds;
    public final FontIconTextView infoOpenIcon;
    /**
     * Shown in place of the title lines while a teaser with an info message is selected.
     */
    public final View descriptionContainer;
    public final FontIconTextView infoCloseIcon;
    public final TextView descriptionText;

    /**
     * Private so that forView is the only way to build a holder. Each findViewById runs once here,
     * and an id absent from the layout leaves its field null.
     */
    private MiniTeaserViewHolder(View rootView) {
        super(rootView);
        brandIcon = (FontIconTextView) rootView.findViewById(R.id.teaser_brand_icon);
        image = (ImageView) rootView.findViewById(R.id.miniteaser_image);
        imageGradient = rootView.findViewById(R.id.miniteaser_image_gradient);
        progressBar = (ProgressBar) rootView.findViewById(R.id.teaser_progress_bar);
        promotionalContent = rootView.findViewById(R.id.miniteaser_promotional_content);
        promotionalTitle = (TextView) rootView.findViewById(R.id.miniteaser_promotional_title);
        promotionalSubtitle = (TextView) rootView.findViewById(R.id.miniteaser_promotional_subtitle);
        editorialContent = rootView.findViewById(R.id.miniteaser_editorial_content);
        editorialTitle = (TextView) rootView.findViewById(R.id.miniteaser_editorial_title);
        editorialSubtitle = (TextView) rootView.findViewById(R.id.miniteaser_editorial_subtitle);
        editorialOdds = (TextView) rootView.findViewById(R.id.miniteaser_editorial_odds);
        infoOpenIcon = (FontIconTextView) rootView.findViewById(R.id.miniteaser_show_description_icon);
        descriptionContainer = rootView.findViewById(R.id.miniteaser_description_container);
        infoCloseIcon = (FontIconTextView) rootView.findViewById(R.id.miniteaser_hide_description_icon);
        descriptionText = (TextView) rootView.findViewById(R.id.miniteaser_description_text);
    }

    /**
     * Static factory used in place of the constructor; it returns a new holder on each call rather
     * than one already attached to rootView.
     */
    public static MiniTeaserViewHolder forView(View rootView) {
        return new MiniTeaserViewHolder(rootView);
    }
}
