/*
 * A view contract for a screen that shows a title and a list of menu items.
 */
package app.menu;

import android.view.MenuItem;

import java.util.List;

import app.navigation.ViewCreatedCallback;

public interface MenuView extends ViewCreatedCallback {
    void showTitle(String title);

    void showMenuItems(List<MenuItem> menuItems);
}
