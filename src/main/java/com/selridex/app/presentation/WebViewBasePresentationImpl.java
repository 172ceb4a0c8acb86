/*
 * Base for screens that show pages in an embedded WebView, with optional payment handling.
 * onViewCreated binds the views, keeps only the site's session cookies, configures the WebView and
 * installs a PresentationWebViewClient. The client sends each navigation to the payment listener,
 * back into the WebView, or to an external browser. It also tracks load errors during a page load
 * and uses them to switch between the content and error views. Payment behaviour is active only
 * when the two-argument constructor receives a PaymentView.
 */
package com.selridex.app.presentation;

import app.config.FeatureConfig;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;

import base.PaymentTarget;

import java.util.ArrayList;
import javax.inject.Inject;

import app.alerts.BrowserLauncher;

import app.navigation.SearchQueryView;

import app.payment.checkout.PaymentView;

import config.ConfigManager;

import logging.Logger;

import network.ConnectivityChecker;

public abstract class WebViewBasePresentationImpl implements SearchQueryView {

    @BindView(R.id.contentView)
    View mContentView;

    @BindView(R.id.errorMessageView)
    protected View mErrorMessageView;

    @BindView(R.id.errorView)
    View mErrorView;

    @BindView(R.id.progressBarContainer)
    View mProgressBarContainer;

    /**
     * Switches between mContentView and mErrorView; showNext and showPrevious are called only when
     * the other view is current.
     */
    @BindView(R.id.viewSwitcher)
    ViewSwitcher mViewSwitcher;

    @Inject
    ConfigManager paymentConfig;

    @Inject
    FeatureConfig featureFlags;

    @Inject
    BrowserLauncher externalUrlHandler;

    @BindView(R.id.toolbar)
    protected Toolbar mWebViewToolbar;

    @BindView(R.id.internalWebView)
    protected WebView mWebView;
    private final Context context;
    /**
     * Names compared case-insensitively; the matching cookies are set again after
     * restoreSessionCookies wipes all cookies.
     */
    private final String[] sessionCookieNames = {"ASP.Net_SessionId", "SecureToken", "WebTISPersonalisation",
            "WebTisLogin", "ExperienceCookie", "perm_track"};
    /**
     * Non-null only when the two-argument constructor receives a PaymentView; it turns on
     * JavaScript and selects payment URL handling.
     */
    private PaymentView paymentListener;

    public WebViewBasePresentationImpl(Context context) {
        this.context = context;
    }

    // Clears all cookies except the site's session cookies, which are set again.
    private void restoreSessionCookies() {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        ArrayList<String> sessionCookies = new ArrayList<>();
        if (!TextUtils.isEmpty("https://rail-operator.example/")) {
            String cookieString = cookieManager.getCookie("https://rail-operator.example/");
            if (!TextUtils.isEmpty(cookieString)) {
                // For each kept name, the first cookie whose part before '=' matches is saved
                // whole, so "securetoken=abc" matches "SecureToken" and is set again unchanged.
                String[] cookies = cookieString.split("; ");
                for (String sessionCookieName : sessionCookieNames) {
                    for (String string : cookies) {
                        String name = string.split("=")[0];
                        if (!TextUtils.isEmpty(name) && (name.toLowerCase().equals(sessionCookieName.toLowerCase()))) {
                            sessionCookies.add(string);
                            break;
                        }
                    }
                }
            }
        }
        // The wipe runs without a completion callback, and the saved pairs are then set again for
        // the same URL.
        cookieManager.removeAllCookies(null);
        if (!sessionCookies.isEmpty()) {
            for (String sessionCookie : sessionCookies) {
                cookieManager.setCookie("https://rail-operator.example/", sessionCookie);
            }
        }
    }

    /**
     * Hides the WebView itself rather than stepping the switcher; onReceivedError uses it for
     * connection failures.
     */
    private void showErrorView() {
        mWebView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        mErrorMessageView.setVisibility(View.VISIBLE);
    }

    public void showContentView() {
        // No-op when content is already current, which lets onPageStarted call it on every load.
        if (mViewSwitcher.getCurrentView() != mContentView) {
            mViewSwitcher.showNext();
            mErrorMessageView.setVisibility(View.GONE);
        }
    }

    public void showErrorState() {
        if (mViewSwitcher.getCurrentView() != mErrorView) {
            mErrorMessageView.setVisibility(View.VISIBLE);
            mViewSwitcher.showPrevious();
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle saveInstanceState) {
        ButterKnife.bind(this, rootView);
        // Cookies are pruned before the client is installed and before any page is requested
        // through this class.
        restoreSessionCookies();
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        if (featureFlags.isWebviewCacheDisabled()) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        // JavaScript is enabled only on payment screens.
        if (paymentListener != null) {
            mWebView.getSettings().setJavaScriptEnabled(true);
        }
        android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        mWebView.setWebViewClient(createWebViewClient());
    }

    public WebViewBasePresentationImpl(Context context, PaymentTarget paymentTarget) {
        this.context = context;
        // Any PaymentTarget that is not a PaymentView leaves paymentListener null, so links open
        // in the browser.
        if (paymentTarget instanceof PaymentView) {
            this.paymentListener = (PaymentView) paymentTarget;
        }
    }

    public WebViewClient createWebViewClient() {
        return new PresentationWebViewClient();
    }

    @Override
    public void showQuery(String searchQuery) {
        mWebView.loadUrl(searchQuery);
    }

    public class PresentationWebViewClient extends WebViewClient {

        private boolean pageErrorOccurred = false;

        protected PresentationWebViewClient() {
        }

        /**
         * Always returns true, so the WebView never loads a link by itself; any load goes through
         * showQuery. Without a payment listener, every link opens in an external browser.
         */
        private boolean handleUrl(String url) {
            if (paymentListener != null && paymentConfig.isPicoEnabled()) {
                handlePaymentUrl(url);
            } else if (paymentListener != null) {
                handleRedirectUrl(url);
            } else {
                externalUrlHandler.startBrowser(mWebView.getContext(), url);
            }
            return true;
        }

        private void handlePaymentUrl(String url) {
            // URLs are matched by substring; any other URL loads in the WebView.
            if (url.contains("/validatePayment.do")) {
                paymentListener.onPayPalApproved(url);
            } else if (url.contains("/validateEnrollment.do")) {
                paymentListener.onConfirmCard();
            } else {
                showQuery(url);
            }
        }

        private void handleRedirectUrl(String url) {
            // Markers are matched as substrings; a back marker with no history falls through and
            // loads the URL itself.
            if (url.contains("http://fail/")) {
                paymentListener.onPaymentCancelled();
            } else if (url.contains("http://success/")) {
                paymentListener.onPayPalApproved(url);
            } else if (url.contains("http://back/") && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                showQuery(url);
            }
        }

        /**
         * Applies the error flag set by onReceivedError during this load, then clears it so the
         * next page starts fresh. The progress container is hidden whether or not an error
         * occurred.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (pageErrorOccurred) {
                showErrorState();
                if (url.contains("http://fail/")) {
                    paymentListener.onPaymentCancelled();
                }
            }
            if (url.endsWith("/Timeout") && paymentListener != null) {
                paymentListener.onTimeout2();
            }
            mProgressBarContainer.setVisibility(View.GONE);
            pageErrorOccurred = false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each new load shows progress and switches back to content, undoing an earlier error
            // state.
            super.onPageStarted(view, url, favicon);
            mProgressBarContainer.setVisibility(View.VISIBLE);
            showContentView();
        }

        @Override
        @Deprecated
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Marks the load as failed unless the feature flag says to ignore WebView errors.
            if (featureFlags.isIgnoreErrorsInWebview()) {
                return;
            }
            pageErrorOccurred = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(request.getUrl().toString());
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Order matters: the SPDY protocol error is dropped first. Connect or timeout errors,
            // or being offline, hide the WebView at once even when the ignore flag is on. Only
            // after that does the flag decide whether onPageFinished shows the error state.
            if (error.getErrorCode() == WebViewClient.ERROR_UNKNOWN
                    && error.getDescription() != null && error.getDescription().toString().contains("ERR_SPDY_PROTOCOL_ERROR")) {
                Logger.log("onReceivedError: Ignored ERR_SPDY_PROTOCOL_ERROR");
                return;
            }
            if (error.getErrorCode() == ERROR_CONNECT
                    || error.getErrorCode() == ERROR_TIMEOUT
                    || !ConnectivityChecker.isOnline(context)) {
                showErrorView();
                Logger.log("onReceivedError: Connection Error");
            }
            if (featureFlags.isIgnoreErrorsInWebview()) {
                return;
            }
            pageErrorOccurred = true;
        }
    }
}
