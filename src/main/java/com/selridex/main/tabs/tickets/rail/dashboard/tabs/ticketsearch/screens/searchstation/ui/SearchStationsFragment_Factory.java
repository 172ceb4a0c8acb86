/*
 * Builds a new SearchStationsFragment on every get(): it reads each provider, passes seven values
 * to the constructor, and then sets the eighth, an Analytics2, through
 * SearchBasePresentationFieldSetter.setPermissionChecker. Follow the types and the argument order
 * rather than the field names: adapterProvider supplies the SearchLocationView passed as the
 * search presenter, and presenterProvider supplies the Analytics2.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.searchstation.ui;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selridex.app.persistence.PreferencesManager;
import com.selridex.app.presentation.SearchBasePresentationFieldSetter;

import app.permissions.Analytics2;

import app.base.SearchLocationView;

import app.routing.Router;

import app.searchresults.SearchResultsAdapter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SearchStationsFragment_Factory implements Factory<SearchStationsFragment> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the SearchLocationView that the constructor takes as its search presenter.
   */
  private final Provider<SearchLocationView> adapterProvider;

  private final Provider<RecyclerView.LayoutManager> recyclerPoolProvider;

  private final Provider<Router> searchHelperProvider;

  private final Provider<Activity> activityProvider;

  /**
   * Supplies the SearchResultsAdapter that the fragment returns from createAdapter.
   */
  private final Provider<SearchResultsAdapter> sectionAdapterProvider;

  private final Provider<PreferencesManager> preferencesProvider;

  /**
   * Supplies the Analytics2 that is set after construction; it is not a constructor argument.
   */
  private final Provider<Analytics2> presenterProvider;

  public SearchStationsFragment_Factory(Provider<Context> contextProvider,
      Provider<SearchLocationView> adapterProvider,
      Provider<RecyclerView.LayoutManager> recyclerPoolProvider,
      Provider<Router> searchHelperProvider,
      Provider<Activity> activityProvider,
      Provider<SearchResultsAdapter> sectionAdapterProvider,
      Provider<PreferencesManager> preferencesProvider,
      Provider<Analytics2> presenterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
    this.recyclerPoolProvider = recyclerPoolProvider;
    this.searchHelperProvider = searchHelperProvider;
    this.activityProvider = activityProvider;
    this.sectionAdapterProvider = sectionAdapterProvider;
    this.preferencesProvider = preferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Only stores the providers; no instance is built until get() is called.
   */
  public static SearchStationsFragment_Factory create(Provider<Context> contextProvider,
      Provider<SearchLocationView> adapterProvider,
      Provider<RecyclerView.LayoutManager> recyclerPoolProvider,
      Provider<Router> searchHelperProvider,
      Provider<Activity> activityProvider,
      Provider<SearchResultsAdapter> sectionAdapterProvider,
      Provider<PreferencesManager> preferencesProvider,
      Provider<Analytics2> presenterProvider) {
    return new SearchStationsFragment_Factory(contextProvider, adapterProvider, recyclerPoolProvider, searchHelperProvider, activityProvider, sectionAdapterProvider, preferencesProvider, presenterProvider);
  }

  public static SearchStationsFragment createInstance(Provider<Context> contextProvider,
      Provider<SearchLocationView> adapterProvider,
      Provider<RecyclerView.LayoutManager> recyclerPoolProvider,
      Provider<Router> searchHelperProvider,
      Provider<Activity> activityProvider,
      Provider<SearchResultsAdapter> sectionAdapterProvider,
      Provider<PreferencesManager> preferencesProvider,
      Provider<Analytics2> presenterProvider) {
    // Each provider is read once per call, in this fixed argument order; reordering changes which
    // value lands in which constructor parameter.
    SearchStationsFragment searchStationsFragment = new SearchStationsFragment(contextProvider.get(), adapterProvider.get(), recyclerPoolProvider.get(), searchHelperProvider.get(), activityProvider.get(), sectionAdapterProvider.get(), preferencesProvider.get());
    // The field is set after construction, so the constructor body runs before the permission
    // checker is present.
    SearchBasePresentationFieldSetter.setPermissionChecker(searchStationsFragment, presenterProvider.get());
    return searchStationsFragment;
  }

  @Override
  public SearchStationsFragment get() {
    // There is no caching here: every call returns a fresh fragment.
    return createInstance(contextProvider, adapterProvider, recyclerPoolProvider, searchHelperProvider, activityProvider, sectionAdapterProvider, preferencesProvider, presenterProvider);
  }
}
