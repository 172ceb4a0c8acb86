package buscallingpointdi;

import android.app.Activity;

import app.journey.JourneyNavigator;
import com.selridex.main.tabs.plan.callingpoint.bus.route.ui.BusCallingPointsAdapter;
import com.selridex.main.tabs.plan.callingpoint.bus.route.ui.BusCallingPointsRoutePresentationImpl;
import dagger.Module;
import dagger.Provides;
import jalnerel.BusCallingPointFragment;
import plan.callingpoint.interactor.BusCallingPointsInteractorImpl;
import plan.callingpoint.presentation.BusCallingPointsPresenter;
import plan.callingpoint.view.BusCallingPointsView;
import tracking.AnalyticsTracker;
import tracking.BusRouteAnalyticsTracker;

/**
 * The bus calling points screen's child graph (AppComponent.callingPointModule): the same calling-point
 * bindings as plan.callingpoint.di.BusCallingPointsModule (whose package-private methods a module
 * in this package can't inherit), plus the hosting navigator and the favourite tracker.
 */
@Module
public class CallingPointModule {

    private final BusCallingPointFragment fragment;

    public CallingPointModule(BusCallingPointFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    Activity provideActivity() {
        return fragment.getActivity();
    }

    // The fragment itself is the view the interactor reports to.
    @Provides
    BusCallingPointsView provideView() {
        return fragment;
    }

    // The interactor loads the calling points (realtime.RealtimeLoader is this type).
    @Provides
    plan.callingpoint.interactor.AnalyticsTracker provideRealtimeLoader(BusCallingPointsInteractorImpl interactor) {
        return interactor;
    }

    @Provides
    BusCallingPointsAdapter provideAdapter() {
        return new BusCallingPointsAdapter();
    }

    @Provides
    BusCallingPointsPresenter providePresenter(BusCallingPointsRoutePresentationImpl presentation) {
        return presentation;
    }

    // The hosting parent fragment opens the map of a stop.
    @Provides
    JourneyNavigator provideJourneyNavigator() {
        return (JourneyNavigator) fragment.getParentFragment();
    }

    @Provides
    AnalyticsTracker provideAnalyticsTracker(BusRouteAnalyticsTracker tracker) {
        return tracker;
    }
}
