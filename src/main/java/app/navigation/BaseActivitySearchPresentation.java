/*
 * Abstract BottomNavigationPresenter subtype that adds no behaviour and passes the activity and
 * host callbacks to its superclass.
 */
package app.navigation;

import android.app.Activity;

import app.host.HostCallbacks;

public abstract class BaseActivitySearchPresentation extends BottomNavigationPresenter {

    public BaseActivitySearchPresentation(Activity activity, HostCallbacks hostCallbacks) {
        super(activity, hostCallbacks);
    }
}
