/*
 * View contract that adds showing a query string to ViewCreatedCallback.
 */
package app.navigation;

public interface SearchQueryView extends ViewCreatedCallback {

    void showQuery(String query);

}
