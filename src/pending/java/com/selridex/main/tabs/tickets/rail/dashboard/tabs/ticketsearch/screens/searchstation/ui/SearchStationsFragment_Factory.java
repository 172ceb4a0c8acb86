package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.searchstation.ui;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selridex.app.persistence.PreferencesManager;
import com.selridex.app.presentation.SearchBasePresentationFieldSetter;

import analytics.Analytics2;

import app.base.SearchLocationView;

import routing.Router;

import sections.BusServiceSource;

import k00.a_2;

import ez.d_2;

/**
 * Builds a new SearchStationsFragment on every get(). Nothing is cached between calls.
 */
public final class SearchStationsFragment_Factory implements d_2<SearchStationsFragment> {
  private final a_2<Context> contextProvider;

  private final a_2<SearchLocationView> adapterProvider;

  private final a_2<RecyclerView.o_2> recyclerPoolProvider;

  private final a_2<Router> searchHelperProvider;

  private final a_2<Activity> activityProvider;

  private final a_2<BusServiceSource> sectionAdapterProvider;

  private final a_2<PreferencesManager> preferencesProvider;

  private final a_2<Analytics2> presenterProvider;

  /**
   * Providers are only stored here and resolved in createInstance. adapterProvider feeds the
   * searchPresenter argument and sectionAdapterProvider feeds busServiceSource, whatever the names
   * suggest.
   */
  public SearchStationsFragment_Factory(a_2<Context> contextProvider,
      a_2<SearchLocationView> adapterProvider,
      a_2<RecyclerView.o_2> recyclerPoolProvider,
      a_2<Router> searchHelperProvider,
      a_2<Activity> activityProvider,
      a_2<BusServiceSource> sectionAdapterProvider,
      a_2<PreferencesManager> preferencesProvider,
      a_2<Analytics2> presenterProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
    this.recyclerPoolProvider = recyclerPoolProvider;
    this.searchHelperProvider = searchHelperProvider;
    this.activityProvider = activityProvider;
    this.sectionAdapterProvider = sectionAdapterProvider;
    this.preferencesProvider = preferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static SearchStationsFragment_Factory create(a_2<Context> contextProvider,
      a_2<SearchLocationView> adapterProvider,
      a_2<RecyclerView.o_2> recyclerPoolProvider,
      a_2<Router> searchHelperProvider,
      a_2<Activity> activityProvider,
      a_2<BusServiceSource> sectionAdapterProvider,
      a_2<PreferencesManager> preferencesProvider,
      a_2<Analytics2> presenterProvider) {
    // The argument order must match the constructor's parameter order, since several providers
    // share shapes.
    return new SearchStationsFragment_Factory(contextProvider, adapterProvider, recyclerPoolProvider, searchHelperProvider, activityProvider, sectionAdapterProvider, preferencesProvider, presenterProvider);
  }

  public static SearchStationsFragment createInstance(a_2<Context> contextProvider,
      a_2<SearchLocationView> adapterProvider,
      a_2<RecyclerView.o_2> recyclerPoolProvider,
      a_2<Router> searchHelperProvider,
      a_2<Activity> activityProvider,
      a_2<BusServiceSource> sectionAdapterProvider,
      a_2<PreferencesManager> preferencesProvider,
      a_2<Analytics2> presenterProvider) {
    // Every provider is read once per instance. presenterProvider is left out of the constructor
    // call.
    SearchStationsFragment searchStationsFragment = new SearchStationsFragment(contextProvider.get(), adapterProvider.get(), recyclerPoolProvider.get(), searchHelperProvider.get(), activityProvider.get(), sectionAdapterProvider.get(), preferencesProvider.get());
    // Set after construction, so the constructor cannot rely on this value.
    SearchBasePresentationFieldSetter.setPermissionChecker(searchStationsFragment, presenterProvider.get());
    return searchStationsFragment;
  }

  @Override
  public SearchStationsFragment get() {
    return createInstance(contextProvider, adapterProvider, recyclerPoolProvider, searchHelperProvider, activityProvider, sectionAdapterProvider, preferencesProvider, presenterProvider);
  }
}
