/*
 * Dagger module that provides the plan screen's Android objects, navigators, adapters and
 * presenters. Methods that read the HostFragment reach it through the stored field. The rest
 * either build a new object or return an injected presenter under one of its interface types, so
 * consumers ask for the interface and Dagger supplies the concrete class.
 */
package app.di.providers2;

import dagger.Module;
import dagger.Provides;

import android.app.Activity;
import android.content.Context;

import app.rail.capacity.CapacityPresenter;
import app.rail.capacity.RailCapacityPresenter;
import app.valnofen.RailCallingPointsPresenter;
import app.valnofen.RailCallingPointsView;
import app.fenrerex.TrainInfoPresenter;
import app.fenrerex.TrainInfoView;
import app.braleria.TrainInformationPresenter;
import app.braleria.TrainInformationView;
import app.di.analytics.MistralCallingPointsListener;
import app.di.analytics.MistralCallingPointsPresenter;
import com.selridex.main.tabs.plan.dalrenia.rail.ui.HeaderCallingPointsAdapter;
import com.selridex.main.tabs.plan.dalrenia.rail.ui.RailCallingPointsAdapter;
import plan.HostFragment;
import plan.PlanNavigator;
import callingpoints.CallingPointsPresenter;
import app.journey.JourneyNavigator;
import javax.inject.Named;

@Module
public class PlanModule {

    /**
     * Set only by the one-argument constructor; every method that reads it needs that constructor
     * to have been used with a non-null fragment.
     */
    private HostFragment fragment;

    public PlanModule() {
    }

    /**
     * The fragment should already be attached when these providers run, since several of them read
     * its Activity or parent.
     */
    public PlanModule(HostFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    Activity provideActivity() {
        // getActivity() returns null while the fragment is not attached, and the generated factory
        // then throws.
        return fragment.getActivity();
    }

    @Provides
    @Named("screen")
    Context provideContext() {
        return fragment.getActivity();
    }

    @Provides
    PlanNavigator provideNavigator() {
        return fragment;
    }

    @Provides
    JourneyNavigator provideParentFragment() {
        // The unchecked cast throws ClassCastException when the parent fragment is not a
        // JourneyNavigator; a null parent is passed through to the factory's null check.
        return (JourneyNavigator) fragment.getParentFragment();
    }

    @Provides
    HeaderCallingPointsAdapter provideHeaderAdapter(RailCallingPointsAdapter adapter) {
        // The adapter argument comes from another binding, such as provideRailAdapter, and is
        // wrapped in a new header adapter on each call.
        return new HeaderCallingPointsAdapter(adapter);
    }

    @Provides
    CallingPointsPresenter provideCallingPointsPresenter() {
        return new CallingPointsPresenter();
    }

    @Provides
    RailCallingPointsAdapter provideRailAdapter() {
        return new RailCallingPointsAdapter();
    }

    /**
     * Binds the TrainInfoView interface to the TrainInfoPresenter that Dagger injects, returning
     * the same object.
     */
    @Provides
    TrainInfoView provideTimetableService(TrainInfoPresenter impl) {
        return impl;
    }

    @Provides
    MistralCallingPointsListener provideRealtimeRepository(MistralCallingPointsPresenter mistralCallingPointsPresenter) {
        return mistralCallingPointsPresenter;
    }

    @Provides
    CapacityPresenter provideNetworkProvider(RailCapacityPresenter presenter) {
        return presenter;
    }

    @Provides
    RailCallingPointsView provideCardFilter(RailCallingPointsPresenter presenter) {
        return presenter;
    }

    @Provides
    TrainInformationView provideTrainInformationView(TrainInformationPresenter presenter) {
        return presenter;
    }
}
