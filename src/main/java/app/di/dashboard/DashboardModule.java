/*
 * Binds the dashboard's dependencies around a single DashboardFragment, which is passed to
 * ActivityModule2 and also kept here. Interface bindings return their argument unchanged, while
 * the adapter methods create new adapter objects on every call. The fragment serves as both
 * app.dashboard.DashboardView and Fragment, whereas dashboard.DashboardView is bound to
 * DashboardPresentationImpl.
 */
package app.di.dashboard;

import dagger.Module;
import dagger.Provides;
import androidx.fragment.app.Fragment;

import app.permissions.Analytics2;
import permissions.AnalyticsImpl;

import app.dashboard.DashboardFragment;
import app.dashboard.DashboardView;
import app.di2.ActivityModule2;
import app.tracking2.FullViewExitTracker;
import app.tracking2.Navigator;

import com.selridex.main.tabs.plan.dashboard.ui.DashboardPresentationImpl;
import com.selridex.main.tabs.plan.dashboard.ui.DecoratedSavedPlacesAdapter;
import com.selridex.main.tabs.plan.dashboard.ui.RecentSearchesAdapter;
import com.selridex.main.tabs.plan.dashboard.ui.SavedBusRoutesAdapter;
import com.selridex.main.tabs.plan.dashboard.ui.SavedPlacesAdapter;
import com.selridex.main.tabs.plan.dashboard.ui.SavedStopsAdapter;

import journeyplanner.JourneyPlanner;
import journeyplanner.JourneyPlannerImpl;

import parentfragment.ParentFragment;

import search.SearchView2;
import search.SearchViewImpl;

@Module
public class DashboardModule extends ActivityModule2 {

    /**
     * This is the same object given to the superclass constructor, and every fragment-based
     * binding here returns it.
     */
    private DashboardFragment fragment;

    public DashboardModule(DashboardFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Provides
    DashboardView provideDashboardPresenter() {
        return fragment;
    }

    @Provides
    JourneyPlanner provideJourneyPlanner(JourneyPlannerImpl journeyPlanner) {
        return journeyPlanner;
    }

    @Provides
    Navigator provideNavigator(FullViewExitTracker navigator) {
        return navigator;
    }

    @Provides
    Fragment provideFragment() {
        return fragment;
    }

    @Provides
    protected SearchView2 provideSearchView(SearchViewImpl searchView) {
        return searchView;
    }

    @Provides
    Analytics2 provideAnalytics(AnalyticsImpl analytics) {
        return analytics;
    }

    /**
     * Casts the fragment's parent at call time. A parent of another type throws
     * ClassCastException, and having no parent gives null, which ParentFragmentFactory turns into
     * a NullPointerException.
     */
    @Provides
    protected ParentFragment provideParentFragment() {
        return (ParentFragment) fragment.getParentFragment();
    }

    @Provides
    dashboard.DashboardView provideDashboardView(DashboardPresentationImpl presenter) {
        return presenter;
    }

    /**
     * Each call wraps a new SavedPlacesAdapter in a new DecoratedSavedPlacesAdapter, so two calls
     * give two separate pairs.
     */
    @Provides
    DecoratedSavedPlacesAdapter provideSavedPlacesAdapter() {
        return new DecoratedSavedPlacesAdapter(new SavedPlacesAdapter());
    }

    @Provides
    SavedBusRoutesAdapter provideSavedBusRoutesAdapter() {
        return new SavedBusRoutesAdapter();
    }

    @Provides
    SavedStopsAdapter provideSavedStopsAdapter() {
        return new SavedStopsAdapter();
    }

    @Provides
    RecentSearchesAdapter provideRecentSearchesAdapter() {
        return new RecentSearchesAdapter();
    }
}
