/*
 * Static setters that each assign one injected field of a BusCallingPointFragment, so code outside
 * the fragment can fill its five @Inject fields one at a time. They write the fields directly,
 * which works because both classes are in the jalnerel package and those fields are not private.
 * Any field left unset stays null.
 */
package jalnerel;

import com.selridex.app.persistence.PreferencesManager;

import plan.callingpoint.presentation.BusCallingPointsPresenter;
import app.journey.JourneyNavigator;
import tracking.AnalyticsTracker;

public final class BusCallingPointMembersInjector {
    public static void setAnalyticsTracker(BusCallingPointFragment instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void setMapPresenter(BusCallingPointFragment instance, JourneyNavigator mapPresenter) {
        instance.mapPresenter = mapPresenter;
    }

    public static void setRealtimeLoader(BusCallingPointFragment instance, plan.callingpoint.interactor.AnalyticsTracker realtimeLoader) {
        instance.realtimeLoader = realtimeLoader;
    }

    public static void setPreferencesManager(BusCallingPointFragment instance, PreferencesManager preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }

    public static void setCallingPointPresenter(BusCallingPointFragment instance, BusCallingPointsPresenter callingPointPresenter) {
        instance.callingPointPresenter = callingPointPresenter;
    }
}
