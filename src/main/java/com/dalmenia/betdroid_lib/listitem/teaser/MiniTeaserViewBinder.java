/*
 * Fills a MiniTeaserViewHolder from a Teaser. bind first calls a type-specific helper, which picks
 * the promotional or editorial content block and sets its text lines. It then sets the shared
 * parts: the info message toggle, the brand icon, the image gradient, an asynchronous image load
 * through ImageLoader, and the click action. isSelected means the info message is expanded, which
 * hides the text lines and shows the description instead. The info state, image and click listener
 * are set on each call, so a recycled holder does not keep them from the teaser it showed before.
 */
package com.dalmenia.betdroid_lib.listitem.teaser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;

import com.dalmenia.betdroid_lib.BetdroidApplication;
import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.listitem.event.EventCardListItem;
import com.dalmenia.betdroid_lib.pos.sitecore.SitecoreUtil;
import com.dalmenia.betdroid_lib.search.Event;
import com.dalmenia.betdroid_lib.search.Teaser;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.ViewBinder;
import com.dalmenia.betdroid_lib.util.StringHelper;
import com.dalmenia.betdroid_lib.util.SystemHelper;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.nostra13.universalimageloader.core.assist.FailReason;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class MiniTeaserViewBinder implements ViewBinder {

    public void bind(final MiniTeaserViewHolder holder, final Teaser teaser, boolean isSelected) {
        switch (teaser.getType()) {
            case PROMOTIONAL:
                bindPromotionalTeaser(holder, teaser, isSelected);
                break;
            case EDITORIAL:
                bindEditorialTeaser(holder, teaser, isSelected);
                break;
            // Any type other than PROMOTIONAL is drawn with the editorial layout.
            default:
                bindEditorialTeaser(holder, teaser, isSelected);
                break;
        }

        holder.infoOpenIcon.setText("\ue974");
        holder.infoCloseIcon.setText("\uea34");

        // Without an info message both the open icon and the description are hidden, whatever
        // isSelected says.
        if (teaser.hasInfoMessage()){
            if (isSelected) {
                holder.infoOpenIcon.setVisibility(View.GONE);
                holder.descriptionContainer.setVisibility(View.VISIBLE);
            } else {
                holder.infoOpenIcon.setVisibility(View.VISIBLE);
                holder.descriptionContainer.setVisibility(View.GONE);
            }
            // fromHtml turns the message markup into styled text. toString drops the styling, so
            // only the plain characters reach the view, trimmed of surrounding whitespace.
            Spanned marked_up = Html.fromHtml(teaser.getInfoMessage());
            holder.descriptionText.setText(marked_up.toString().trim());
        } else {
            holder.infoOpenIcon.setVisibility(View.GONE);
            holder.descriptionContainer.setVisibility(View.GONE);
        }

        holder.brandIcon.setText(BetdroidApplication.instance().getBrandConfig().getAlternativeHomeIcon());
        holder.brandIcon.setShadowLayer(2f, -1f, 1f,
                holder.rootView.getContext().getResources().getColor(R.color.teaser_brand_icon_shadow));

        // With neither a title nor a subtitle the gradient is hidden and the bare image shows.
        boolean showImageGradient = teaser.hasTitle() || teaser.hasSubTitle();
        holder.imageGradient.setVisibility(showImageGradient ? View.VISIBLE : View.GONE);

        if (teaser.hasImageUri()) {
            startLoadImageTask(SitecoreUtil.getImageUrlWithSizeParam(teaser.getImageUrl()), holder.image, holder.progressBar);
        } else {
            // Clearing the drawable keeps a recycled holder from showing the previous teaser's
            // image; the spinner is hidden because no load runs.
            holder.image.setImageDrawable(null);
            holder.progressBar.setVisibility(View.INVISIBLE);
        }

        // An attached event takes precedence over a deep link. With neither, the listener is
        // cleared so a recycled root does not keep the previous teaser's action.
        if (teaser.getEvent() != null) {
            holder.rootView.setOnClickListener(EventCardListItem.getEventClick(teaser.getEvent()));
        } else if (teaser.hasDeeplink()) {

            holder.rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Tracker.handleTeaserNativeLinkPage(v.getContext());
                    // The view's context must be an Activity, since the deep link is opened
                    // through it.
                    SystemHelper.openDeepLinkUri((Activity) v.getContext(), teaser.getDeepLink(), null);
                }
            });
        } else {
            holder.rootView.setOnClickListener(null);
        }
    }

    private void bindEditorialTeaser(MiniTeaserViewHolder holder, Teaser teaser, boolean isSelected) {
        holder.promotionalContent.setVisibility(View.GONE);
        holder.editorialContent.setVisibility(View.VISIBLE);

        boolean leagueNameAvailable = isPossibleToShowLeagueName(teaser);
        // Title, subtitle and odds are hidden while the info message is expanded
        boolean showInfoMessage = teaser.hasInfoMessage() && isSelected;
        // Odds count only when the teaser asks for them and the string is non-empty; otherwise
        // editorialOdds is null and the odds view is hidden.
        String editorialOdds = teaser.isShowOdds() ? teaser.getOdds() : null;
        boolean showOdds = !StringHelper.isEmptyString(editorialOdds);

        holder.editorialSubtitle.setVisibility(!showInfoMessage && teaser.hasSubTitle() ? View.VISIBLE : View.GONE);
        holder.editorialTitle.setVisibility(!showInfoMessage && teaser.hasTitle() ? View.VISIBLE : View.GONE);
        holder.editorialOdds.setVisibility(!showInfoMessage && showOdds ? View.VISIBLE : View.GONE);

        holder.editorialSubtitle.setText(teaser.getSubTitle());
        holder.editorialTitle.setText(teaser.getAllCapsTitle());
        if (showOdds) {
            holder.editorialOdds.setText(editorialOdds);

            // With odds shown, the title and a second line (subtitle or league name) are clamped
            // to one line each. For example, title, subtitle and odds all present give 1 and 1,
            // while a title alone with odds keeps 2 lines each.
            if (teaser.hasTitle() && (teaser.hasSubTitle() || leagueNameAvailable)) {
                holder.editorialTitle.setMaxLines(1);
                holder.editorialSubtitle.setMaxLines(1);
            } else {
                holder.editorialTitle.setMaxLines(2);
                holder.editorialSubtitle.setMaxLines(2);
            }
        } else {
            holder.editorialTitle.setMaxLines(2);
            holder.editorialSubtitle.setMaxLines(2);
        }

        // The league name applies only when the teaser has no subtitle, so it fills the empty
        // subtitle slot: sport X and league Y show as "X | Y". Visibility is set again because the
        // earlier check hid the line for lack of a subtitle.
        if (leagueNameAvailable) {
            Event event = teaser.getEvent();
            holder.editorialSubtitle.setText(event.getSportName() + " | " + event.getLeagueName());
            holder.editorialSubtitle.setVisibility(!showInfoMessage ? View.VISIBLE : View.GONE);
        }
    }

    private void bindPromotionalTeaser(MiniTeaserViewHolder holder, Teaser teaser, boolean isSelected) {
        holder.editorialContent.setVisibility(View.GONE);
        holder.promotionalContent.setVisibility(View.VISIBLE);

        // Title and subtitle are hidden while the info message is expanded
        boolean showInfoMessage = teaser.hasInfoMessage() && isSelected;

        holder.promotionalTitle.setVisibility(!showInfoMessage && teaser.hasTitle() ? View.VISIBLE : View.GONE);
        holder.promotionalSubtitle.setVisibility(!showInfoMessage && teaser.hasSubTitle() ? View.VISIBLE : View.GONE);
        // Unlike the editorial title, the promotional title is set as given, not through
        // getAllCapsTitle.
        holder.promotionalTitle.setText(teaser.getTitle());
        holder.promotionalSubtitle.setText(teaser.getSubTitle());

        // Same rule as the editorial layout: with no subtitle, the sport and league names take the
        // subtitle line.
        if (isPossibleToShowLeagueName(teaser)) {
            Event event = teaser.getEvent();
            holder.promotionalSubtitle.setText(event.getSportName() + " | " + event.getLeagueName());
            holder.promotionalSubtitle.setVisibility(!showInfoMessage ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isPossibleToShowLeagueName(Teaser teaser) {
        // True only when the teaser requests it, has an event with a non-null league name, and has
        // no subtitle of its own, so a real subtitle always wins.
        return teaser.isShowLeagueName() && teaser.getEvent() != null && teaser.getEvent().getLeagueName() != null && !teaser.hasSubTitle();
    }

    /**
     * Shows the progress bar while ImageLoader loads url into image, and hides it on completion,
     * failure or cancellation. INVISIBLE rather than GONE keeps its layout space.
     */
    private void startLoadImageTask(String url, final ImageView image, final View progressBar){
        ImageLoader.getInstance().displayImage(url, image, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String s, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        });
    }
}
