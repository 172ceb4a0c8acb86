package buscallingpointdi;

import app.journey.JourneyNavigator;
import dagger.Module;
import dagger.Provides;
import jalnerel.JalneRelFragment;
import plan.callingpoint.di.BusCallingPointsModule;
import tracking.AnalyticsTracker;
import tracking.BusRouteAnalyticsTracker;

/**
 * The bus calling points screen's child graph (AppComponent.dalreNiaModule): the calling-point
 * bindings of BusCallingPointsModule for this fragment, plus the hosting navigator and the
 * favourite tracker.
 */
@Module
public class DalreNiaModule extends BusCallingPointsModule {

    private final JalneRelFragment fragment;

    public DalreNiaModule(JalneRelFragment fragment) {
        super(fragment);
        this.fragment = fragment;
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
