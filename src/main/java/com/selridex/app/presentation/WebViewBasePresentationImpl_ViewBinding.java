/*
 * Unbinder that assigns the view fields of WebViewBasePresentationImpl from a root view and clears
 * them on unbind. Most views are required, and a missing one fails straight away. The toolbar is
 * optional and the error message view uses a plain findViewById, so both may stay null. unbind may
 * run only once.
 */
package com.selridex.app.presentation;

import android.view.View;
import android.webkit.WebView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class WebViewBasePresentationImpl_ViewBinding implements Unbinder {
  private WebViewBasePresentationImpl target;

  public WebViewBasePresentationImpl_ViewBinding(WebViewBasePresentationImpl target, View source) {
    this.target = target;

    target.mViewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'mViewSwitcher'", ViewSwitcher.class);
    target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.errorView, "field 'mErrorView'");
    // A plain lookup: if the view is missing, the field is left null without failing, unlike the
    // required lookups.
    target.mErrorMessageView = source.findViewById(R.id.errorMessageView);
    // The toolbar is optional, so layouts without it still bind.
    target.mWebViewToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mWebViewToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.internalWebView, "field 'mWebView'", WebView.class);
    target.mProgressBarContainer = Utils.findRequiredView(source, R.id.progressBarContainer, "field 'mProgressBarContainer'");
  }

  @Override
  public void unbind() {
    WebViewBasePresentationImpl target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewSwitcher = null;
    target.mContentView = null;
    target.mErrorView = null;
    target.mErrorMessageView = null;
    target.mWebViewToolbar = null;
    target.mWebView = null;
    target.mProgressBarContainer = null;
  }
}
