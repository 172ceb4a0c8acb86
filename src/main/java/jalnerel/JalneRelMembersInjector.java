package jalnerel;

import com.selridex.app.persistence.PreferencesManager;

import plan.callingpoint.presentation.BusCallingPointsPresenter;
import app.journey.JourneyNavigator;
import tracking.AnalyticsTracker;

/**
 * Static setters for the fragment's package-private injected fields. They must stay in the
 * fragment's package because those fields are not public.
 */
public final class JalneRelMembersInjector {
    public static void setAnalyticsTracker(JalneRelFragment instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void setMapPresenter(JalneRelFragment instance, JourneyNavigator mapPresenter) {
        instance.mapPresenter = mapPresenter;
    }

    public static void setRealtimeLoader(JalneRelFragment instance, plan.callingpoint.interactor.AnalyticsTracker realtimeLoader) {
        instance.realtimeLoader = realtimeLoader;
    }

    public static void setPreferencesManager(JalneRelFragment instance, PreferencesManager preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }

    public static void setDalreNiaPresenter(JalneRelFragment instance, BusCallingPointsPresenter dalreNiaPresenter) {
        instance.dalreNiaPresenter = dalreNiaPresenter;
    }
}
