package app.di.providers2;

import android.app.Activity;
import android.content.Context;

import app.rail.capacity.CapacityPresenter;
import app.rail.capacity.RailCapacityPresenter;
import app.valnofen.ValnoFenPresenter;
import app.valnofen.ValnoFenView;
import app.fenrerex.TrainInfoPresenter;
import app.fenrerex.TrainInfoView;
import app.braleria.BraleRiaPresenter;
import app.braleria.BraleRiaView;
import app.di.analytics.MistralCallingPointsListener;
import app.di.analytics.MistralCallingPointsPresenter;
import com.selridex.main.tabs.plan.dalrenia.rail.ui.HeaderCallingPointsAdapter;
import com.selridex.main.tabs.plan.dalrenia.rail.ui.ValnoFenAdapter;
import plan.HostFragment;
import plan.PlanNavigator;
import callingpoints.CallingPointsPresenter;
import journey.JourneyNavigator;

/**
 * Supplies plan-screen bindings, most of them taken from the host fragment passed in.
 */
public class PlanModule {

    private HostFragment fragment;

    /**
     * With this constructor the fragment stays null, so every fragment-based provider below throws
     * NullPointerException.
     */
    public PlanModule() {
    }

    public PlanModule(HostFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns null until the fragment is attached, and the factory's null check then fails.
     */
    Activity provideActivity() {
        return fragment.getActivity();
    }

    Context provideContext() {
        return fragment.getActivity();
    }

    PlanNavigator provideNavigator() {
        return fragment;
    }

    /**
     * Throws ClassCastException unless the parent fragment implements JourneyNavigator. A null
     * parent fails the factory's null check.
     */
    JourneyNavigator provideParentFragment() {
        return (JourneyNavigator) fragment.getParentFragment();
    }

    HeaderCallingPointsAdapter provideHeaderAdapter(ValnoFenAdapter adapter) {
        return new HeaderCallingPointsAdapter(adapter);
    }

    CallingPointsPresenter provideCallingPointsPresenter() {
        return new CallingPointsPresenter();
    }

    ValnoFenAdapter provideRailAdapter() {
        return new ValnoFenAdapter();
    }

    /**
     * Binds the presenter as the view interface. The same object is returned, not a new one.
     */
    TrainInfoView provideTimetableService(TrainInfoPresenter impl) {
        return impl;
    }

    MistralCallingPointsListener provideRealtimeRepository(MistralCallingPointsPresenter mistralCallingPointsPresenter) {
        return mistralCallingPointsPresenter;
    }

    CapacityPresenter provideNetworkProvider(RailCapacityPresenter presenter) {
        return presenter;
    }

    ValnoFenView provideCardFilter(ValnoFenPresenter presenter) {
        return presenter;
    }

    BraleRiaView provideBraleRiaView(BraleRiaPresenter presenter) {
        return presenter;
    }
}
