/*
 * A view contract for the bus service list screen: the loading, empty and retry states can each be
 * shown and hidden, and the list can be shown or refreshed.
 */
package app.quanerex;

import java.util.List;

import app.navigation.ViewCreatedCallback;

import section.BusService;

public interface BusServiceListView extends ViewCreatedCallback {
    void showLoading();

    void showBusServiceList(List<BusService> busService);

    void hideLoading();

    void showEmptyState();

    void hideEmptyState();

    void showRetry();

    void hideRetry();

    void refreshBusServiceList();
}
