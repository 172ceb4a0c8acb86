/*
 * Adds a show call to the view-created callback contract.
 */
package tv;

import app.navigation.ViewCreatedCallback;

public interface TvView extends ViewCreatedCallback {
    void show();
}
