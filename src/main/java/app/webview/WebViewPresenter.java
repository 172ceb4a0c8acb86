package app.webview;

import app.base.SearchListener;

/**
 * The presenter of the in-app web page screen.
 */
public interface WebViewPresenter extends SearchListener {
}
