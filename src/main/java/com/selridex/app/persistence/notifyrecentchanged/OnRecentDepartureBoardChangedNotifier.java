package com.selridex.app.persistence.notifyrecentchanged;

/**
 * Tells the subscribed screens that the recent departure boards changed.
 */
public interface OnRecentDepartureBoardChangedNotifier {
    void notifyDataChanged();

    void subscribe(OnRecentDepartureBoardChangedListener listener);

    void unSubscribe(OnRecentDepartureBoardChangedListener listener);
}
