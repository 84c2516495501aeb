/*
 * Activity started through open() with a URL extra, which onCreate reads back and loads into a
 * full-screen WebView built in code.
 */
package com.dalmenia.betdroid_lib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows a portal page: a WebView loading the URL handed in EXTRA_URL. */
public class CommonWebViewActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "intent.extra.transferred.url";

    /** Opens the given portal page. */
    public static void open(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class).putExtra(EXTRA_URL, url);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        // The URL comes only from the launching intent, so any other way of starting this activity
        // must also put EXTRA_URL.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
