package com.selridex.app.persistence.notifyrecentchanged;

/**
 * A screen showing recent departure boards, told when they change.
 */
public interface OnRecentDepartureBoardChangedListener {
    void notifyDataChanged();
}
