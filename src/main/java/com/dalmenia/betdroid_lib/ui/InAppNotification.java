package com.dalmenia.betdroid_lib.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;

/** A banner shown over the current screen: its view, its actions, how long it shows and its sound. */
public interface InAppNotification {

    View getNotificationView(Context context);

    int getContentLayoutId();

    void onAdditionalAction(Context context);

    void onCloseAction(Context context);

    void onContentAction(Context context);

    int getShowTime();

    Uri getSoundUri();
}
