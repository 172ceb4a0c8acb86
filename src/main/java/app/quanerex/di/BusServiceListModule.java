/*
 * Dagger module for the bus service list screen, built around one BusServiceListFragment that is
 * handed out under several types. Context, Activity and parent callbacks are read from that
 * fragment on each request, so they depend on its attach state at that moment. Presenters and
 * analytics are bound from their implementation classes. The list adapter is assembled from a new
 * BusServiceSource plus the fragment's context.
 */
package app.quanerex.di;

import dagger.Module;
import dagger.Provides;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.analytics.Analytics2;
import app.analytics.AnalyticsImpl;
import app.base.BusRouteView;
import app.quanerex.BusServiceListAdapter;
import app.quanerex.BusServiceListView;
import app.quanerex.fragment.BusServiceListFragment;
import app.quanerex.fragment.BusServiceListRepository;
import busdata.BusServicesRepository;
import app.quanerex.presenter.BusServiceListPresenterImpl;
import app.display.DisplayPresenter;
import app.display.DisplayPresenterImpl;
import busservice.BusServiceSource;
import app.tabs.ParentFragmentCallbacks;
import com.selridex.main.tabs.quanerex.ui.BusServiceListPresentationImpl;
import javax.inject.Named;

/**
 * Supplies the bus services bindings from one fragment. That same fragment is handed out as
 * BusServiceListRepository, Fragment and BusRouteView.
 */
@Module
public class BusServiceListModule {
    /**
     * Set only by the constructor; every method that returns the fragment or reads its parent,
     * context or activity uses this field.
     */
    private BusServiceListFragment fragment;

    public BusServiceListModule(BusServiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    BusServiceListRepository provideFragmentView() {
        return fragment;
    }

    @Provides
    DisplayPresenter provideDisplayPresenter(DisplayPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    BusServicesRepository provideBusServiceListPresenter(BusServiceListPresenterImpl presenter) {
        return presenter;
    }
    @Provides
    ParentFragmentCallbacks provideParentFragmentCallbacks() {
        // The cast throws ClassCastException if the parent fragment does not implement
        // ParentFragmentCallbacks; with no parent, the null goes on to the factory's null check.
        return (ParentFragmentCallbacks) fragment.getParentFragment();
    }

    @Provides
    BusServiceSource provideRouterFactory() {
        return new BusServiceSource();
    }

    @Provides
    BusServiceListAdapter provideBusServiceListRouter(BusServiceSource source, @Named("screen") Context context) {
        // The adapter takes the screen-named Context, which is the fragment's own context from
        // provideContext below.
        return new BusServiceListAdapter(source, context);
    }

    @Provides
    BusServiceListView provideBusServiceListView(BusServiceListPresentationImpl presentation) {
        return presentation;
    }

    @Provides
    @Named("screen")
    Context provideContext() {
        return fragment.getContext();
    }

    @Provides
    Fragment provideFragment() {
        return fragment;
    }

    @Provides
    Activity provideActivity() {
        return fragment.getActivity();
    }

    @Provides
    Analytics2 provideDataSource(AnalyticsImpl analyticsData) {
        return analyticsData;
    }

    @Provides
    BusRouteView provideWebViewToolbar() {
        return fragment;
    }
}
