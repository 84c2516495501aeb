package com.dalmenia.betdroid_lib.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows a portal page: a WebView loading the URL handed in EXTRA_URL. */
public class CommonWebViewActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "intent.extra.transferred.url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
