/*
 * Declares a view contract that adds inset setting and a destroy callback to ViewCreatedCallback.
 */
package demopage.di;

import app.navigation.ViewCreatedCallback;

public interface DemoPageView extends ViewCreatedCallback {
    void setInsets(int left, int top, int right, int bottom, int extra, boolean enabled);

    void onDestroy();
}
