/*
 * start passes the URL and title as extras and starts this screen for a result. onCreate builds a
 * WebView in code as the whole content view, takes the title from the intent and loads the URL,
 * and the up arrow finishes the screen.
 */
package com.selridex.internalurlwebview.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows a web page inside the app (a travel alert's page), under the title it was opened with.
 */
public class InternalUrlWebViewActivity extends AppCompatActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    public static void start(Activity activity, int requestCode, String url, String title) {
        Intent intent = new Intent(activity, InternalUrlWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // With a WebViewClient set, links the page follows load in this WebView rather than in
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing URL leaves the view blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // No result is set, so the caller receives RESULT_CANCELED.
        finish();
        return true;
    }
}
