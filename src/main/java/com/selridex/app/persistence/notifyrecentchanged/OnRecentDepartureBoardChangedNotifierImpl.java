/*
 * Keeps the listeners that want to hear when the recent departure board changes, and passes each
 * notifyDataChanged call on to them in the order they subscribed. subscribe skips null and
 * duplicate listeners, so a listener receives each notification once.
 */
package com.selridex.app.persistence.notifyrecentchanged;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OnRecentDepartureBoardChangedNotifierImpl implements OnRecentDepartureBoardChangedNotifier {
    private List<OnRecentDepartureBoardChangedListener> mListeners = new ArrayList<>();

    @Inject
    public OnRecentDepartureBoardChangedNotifierImpl() {
    }

    @Override
    public void notifyDataChanged() {
        // A listener must not subscribe or unsubscribe from inside this callback, because changing
        // the list during the for-each throws ConcurrentModificationException.
        for(OnRecentDepartureBoardChangedListener listner : mListeners){
            listner.notifyDataChanged();
        }
    }

    @Override
    public void subscribe(OnRecentDepartureBoardChangedListener listener) {
        if (listener != null && !mListeners.contains(listener)){
            mListeners.add(listener);
        }
    }

    @Override
    public void unSubscribe(OnRecentDepartureBoardChangedListener listener) {
        if (listener != null){
            // Removing a listener that never subscribed leaves the list unchanged.
            mListeners.remove(listener);
        }
    }
}
