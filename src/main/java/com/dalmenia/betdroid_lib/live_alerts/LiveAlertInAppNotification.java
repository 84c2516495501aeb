/*
 * Builds the in-app banner shown for a live alert and reacts to its taps. getNotificationView
 * inflates a generic notification frame, nests the live-alert content inside it, and fills in the
 * sport icon, the optional title and the alert text. Tapping the content follows the stored JSON
 * payload as a deep link, and the additional action opens the alerts screen. Each of the three
 * taps is reported to Tracker.
 */
package com.dalmenia.betdroid_lib.live_alerts;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalmenia.betdroid_lib.R;
import com.dalmenia.betdroid_lib.gcm.DeepLinkHandler;
import com.dalmenia.betdroid_lib.tracking.Tracker;
import com.dalmenia.betdroid_lib.ui.InAppNotification;
import com.dalmenia.betdroid_lib.ui.activity.HomeActivity;
import com.dalmenia.betdroid_lib.ui.view.CircularImageView;
import com.dalmenia.betdroid_lib.util.BigNotificationIconRenderer;
import com.dalmenia.betdroid_lib.util.FontIconSelector;

public class LiveAlertInAppNotification implements InAppNotification {

    private String title;
    private int sportId;
    private long eventId;
    private long scoreId;
    private String eventName;
    private String alertText;
    private Uri soundUri;
    private String url;
    /**
     * Raw push payload; onContentAction only navigates when it is non-empty, and getMessage
     * returns it unchanged.
     */
    private String jsonPayload;

    /**
     * Stores every argument as given, without checks.
     */
    public LiveAlertInAppNotification(String title, int sportId, long eventId, long score_id, 
            String event_name, String alert_text, Uri soundUri, String url,String jsonStr) {
        super();
        this.title = title;
        this.sportId = sportId;
        this.eventId = eventId;
        this.scoreId = score_id;
        this.eventName = event_name;
        this.alertText = alert_text;
        this.soundUri = soundUri;
        this.url = url;
        this.jsonPayload = jsonStr;
    }

    @Override
    public View getNotificationView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.inapp_notification, null);
        TextView title = (TextView) root.findViewById(R.id.inapp_notification_title_textview);

        // The content is inflated without a parent, so its root layout params are dropped; the
        // explicit MATCH_PARENT params added below make it fill the frame's container.
        View contentView = inflater.inflate(R.layout.live_alert_inapp_notification_content, null);
        CircularImageView icon = (CircularImageView) contentView.findViewById(R.id.inapp_notification_title_brand_icon);
        TextView mainText = (TextView) contentView.findViewById(R.id.live_alert_inapp_notification_main_text);

        ViewGroup contentContainer = (ViewGroup) root.findViewById(R.id.inapp_notification_container);
        contentContainer.addView(contentView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // The circular icon is a bitmap drawn from the sport's font glyph, chosen by sportId, in
        // the big-icon foreground and background colours.
        icon.setImageBitmap(BigNotificationIconRenderer.render(context, 
                FontIconSelector.getSportCharAsString(sportId),
                context.getResources().getColor(R.color.notification_icon_big),
                context.getResources().getColor(R.color.notification_icon_big_back),
                30));
        // An empty or null title hides the title view entirely instead of leaving a blank line
        // above the alert text.
        if (!TextUtils.isEmpty(this.title)) {
            title.setText(this.title);
        } else {
            title.setVisibility(View.GONE);
        }
        mainText.setText(alertText);
        return root;
    }

    @Override
    public int getContentLayoutId() {
        return R.id.inapp_notification_root;
    }

    @Override
    public void onAdditionalAction(Context context) {
        ((HomeActivity) context).getHomeFManager().onMyAlertsClick();
        Tracker.handleLiveAlertSettingsTap(context);
    }

    @Override
    public void onCloseAction(Context context) {
        Tracker.handleLiveAlertCloseTap(context);
    }
    
    @Override
    public void onContentAction(Context context) {
        // Without a payload there is nowhere to navigate, but the tap is still tracked with the
        // alert text and event id.
        if(!TextUtils.isEmpty(jsonPayload)) {
            DeepLinkHandler.getInstance().handleLiveAlertsPushNavigation(jsonPayload);
        }
        Tracker.handleLiveAlertTap(context, this.alertText, String.valueOf(this.eventId));
    }

    @Override
    public int getShowTime() {
        return 7000;
    }
    
    public String getMessage() {
        return jsonPayload;
    }

    
    @Override
    public Uri getSoundUri() {
        return this.soundUri;
    }
    
    
}
