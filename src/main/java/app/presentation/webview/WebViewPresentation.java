/*
 * Web screen view built on WebViewBasePresentationImpl. Before each query it sets the WebView
 * cache mode from network availability and turns JavaScript on, then lets the base class run the
 * query. A LoadingWebViewClient, created on first request, tracks whether a page load is in
 * progress and sends URL overrides to the InfoView. A click on the toolbar's back arrow is
 * forwarded to InfoView.goBack, wrapped in ClickTracer start and end calls.
 */
package app.presentation.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.avantiwestcoast.R;
import com.selridex.app.presentation.WebViewBasePresentationImpl;

import app.network.requestsize.ClickTracer;
import app.ui.util.NetworkHelper;
import info.view.InfoView;

public class WebViewPresentation extends WebViewBasePresentationImpl implements WebPresentation, View.OnClickListener {

    private final InfoView listener;
    private final NetworkHelper cachePolicy;
    private LoadingWebViewClient webViewClient;

    public WebViewPresentation(Context context, InfoView listener, NetworkHelper cachePolicy) {
        super(context);
        this.listener = listener;
        this.cachePolicy = cachePolicy;
    }

    @Override
    public WebViewClient createWebViewClient() {
        // The client is created once and reused, so isLoading() reads the same client that was
        // handed out. A second client would keep its own flag.
        if (webViewClient == null) {
            webViewClient = new LoadingWebViewClient();
        }
        return webViewClient;
    }

    @Override
    public boolean isLoading() {
        // Until createWebViewClient has run, there is no load to track.
        if (webViewClient == null) {
            return false;
        }
        return webViewClient.isLoading();
    }

    @Override
    public void showQuery(String query) {
        // Without a network connection, only cached content is served.
        mWebView.getSettings().setCacheMode(
            cachePolicy.isNetworkAvailable() ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ONLY
        );
        mWebView.getSettings().setJavaScriptEnabled(true);

        // Settings are changed before the base call so that they are already in place when it
        // runs.
        super.showQuery(query);
    }

    private class LoadingWebViewClient extends PresentationWebViewClient {

        /**
         * Set when a page starts. Cleared when a page finishes, on any error in the older
         * callback, or on a main-frame error in the newer one.
         */
        private boolean loading = false;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loading = false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loading = true;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        @Deprecated
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            loading = false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame errors end the load. A failed subresource or iframe leaves the flag
            // set.
            if (request.isForMainFrame()) {
                loading = false;
            }
        }

        public boolean isLoading() {
            return loading;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView not to load the URL itself, so the InfoView decides
            // which links are handled outside the page.
            return listener.shouldOverrideUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracer.onClickStart(v);
        try {
            listener.goBack();
        } finally {
            ClickTracer.onClickEnd();
        }
    }

    @Override
    public void setupNavigation() {
        mWebViewToolbar.setNavigationIcon(R.drawable.ic_arrow_left);
        mWebViewToolbar.setNavigationOnClickListener(this);
    }

    @Override
    public void setTitle(String title) {
        mWebViewToolbar.setTitle(title);
    }
}
