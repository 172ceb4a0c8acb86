/*
 * Dagger module with the bindings for one BusRealTimeFragment. The fragment it holds serves as the
 * view contract and as the favourite click listener, and it supplies the activity, the screen
 * context and the parent navigator. Other bindings either return an injected implementation under
 * its interface type or build a new interactor or router for each request. The fragment must be
 * attached when these bindings are resolved, because the activity, context and parent are read
 * from it at that moment.
 */
package app.realtime.inject;

import dagger.Module;
import dagger.Provides;

import android.app.Activity;
import android.content.Context;

import app.bus.realtime.BusRealTimeFragment;
import app.bus.realtime.BusRealTimeView;

import com.selridex.main.tabs.plan.realtime.bus.ui.BusRealTimeInformationPresentationImpl;
import com.selridex.main.tabs.plan.realtime.bus.ui.BusRealTimeRouter;
import com.selridex.main.tabs.plan.realtime.common.ui.FavouriteView.FavouriteClickListener;

import app.stops.AnalyticsTracker;
import app.stops.StopsSource;
import app.favourites.FavouritesRepository;
import app.favourites.FavouritesSource;
import app.realtime.RealTimeDeparturesPresenter;
import app.realtime.RealTimeDeparturesView;
import app.realtime.interactors.RealTimeInteractor;
import app.realtime.interactors.TimeTableInteractor;
import app.ui.realtime.RealTimeView;
import viewcontract.BaseView;
import app.journey.JourneyNavigator;
import javax.inject.Named;

@Module
public class FragmentModule {

    /**
     * Set only by the constructor; every binding below that is based on the fragment reads it.
     */
    private BusRealTimeFragment fragment;

    public FragmentModule(BusRealTimeFragment fragment) {this.fragment = fragment;}

    @Provides
    Activity provideActivity() {
        return fragment.getActivity();
    }

    /**
     * Returns the real-time view, which provideRealTimePresenter binds to
     * BusRealTimeInformationPresentationImpl, as the BaseView.
     */
    @Provides
    BaseView provideFavouriteNavigator(RealTimeView dashboardPresenter) {
        return dashboardPresenter;
    }

    @Provides
    RealTimeInteractor provideRealTimeInteractor() {
        return new RealTimeInteractor();
    }

    @Provides
    BusRealTimeRouter provideBusRealTimeRouter() {
        return new BusRealTimeRouter();
    }

    @Provides
    FavouritesRepository provideFavouritesRepository(FavouritesSource favouritesSource) {
        return favouritesSource;
    }

    @Provides
    TimeTableInteractor provideTimeTableInteractor() {return new TimeTableInteractor();}

    @Provides
    AnalyticsTracker provideStopsRepository(StopsSource stopsSource) {
        return  stopsSource;
    }

    @Provides
    BusRealTimeView provideFragmentContract() {
        return fragment;
    }

    @Provides
    RealTimeDeparturesView provideRouteRepository(RealTimeDeparturesPresenter departurePresenter) {
        return departurePresenter;
    }

    @Provides
    RealTimeView provideRealTimePresenter(BusRealTimeInformationPresentationImpl realTimeInformationPresentation) {
        return realTimeInformationPresentation;
    }

    @Provides
    @Named("screen")
    Context provideContext() {
        return fragment.getContext();
    }

    // The hosting parent fragment acts as the journey navigator.
    @Provides
    JourneyNavigator provideParentCallback() {
        // The cast throws a ClassCastException if the parent fragment is not a JourneyNavigator.
        // If there is no parent, this returns null, which ParentCallbackFactory rejects.
        return (JourneyNavigator) fragment.getParentFragment();
    }

    @Provides
    FavouriteClickListener provideFavouriteViewListener() {
        return fragment;
    }
}
