package app.quanerex;

import java.util.List;

import app.navigation.ViewCreatedCallback;

import section.BusService;

/**
 * Screen contract for the bus services list. Loading, empty and retry states are shown and hidden
 * separately.
 */
public interface QuaneRexView extends ViewCreatedCallback {
    void showLoading();

    void showQuaneRex(List<BusService> busService);

    void hideLoading();

    void showEmptyState();

    void hideEmptyState();

    void showRetry();

    void hideRetry();

    void refreshQuaneRex();
}
