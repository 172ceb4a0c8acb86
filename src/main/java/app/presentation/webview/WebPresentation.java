/*
 * View contract for a web screen on top of SearchQueryView. It adds toolbar navigation, a title
 * and a loading state.
 */
package app.presentation.webview;

import app.navigation.SearchQueryView;

public interface WebPresentation extends SearchQueryView {
    void setupNavigation();
    void setTitle(String title);
    boolean isLoading();
}
