/*
 * Contract for a web view screen: search query view behaviour plus a settable title.
 */
package app.webview2;

import app.navigation.SearchQueryView;

public interface WebViewContract extends SearchQueryView {

	void setTitle(String title);
}
