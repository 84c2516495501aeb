package com.dalmenia.betdroid_lib.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class SystemHelper {

    /** Opens the deep link with an ACTION_VIEW intent, carrying the extras if any. */
    public static void openDeepLinkUri(Activity activity, String uri, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
