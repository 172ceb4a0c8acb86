/*
 * Builds a BusServiceListPresentationImpl from four providers: a Context, an Activity, a
 * BusServicesRepository and a BusServiceListAdapter. Each get call reads all four providers and
 * constructs a new presentation object, so the factory keeps no instance between calls.
 */
package app.quanerex;

import android.app.Activity;
import android.content.Context;

import busdata.BusServicesRepository;

import com.selridex.main.tabs.quanerex.ui.BusServiceListPresentationImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds BusServiceListPresentationImpl through its constructor with no module method in between, so
 * the result gets no null check.
 */
public final class BusServiceListPresenterFactory
    implements Factory<BusServiceListPresentationImpl> {
  /**
   * Each provider field is read only when get or provideInstance runs, not at construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<BusServicesRepository> dataSourceProvider;

  private final Provider<BusServiceListAdapter> adapterProvider;

  public BusServiceListPresenterFactory(
      Provider<Context> contextProvider,
      Provider<Activity> activityProvider,
      Provider<BusServicesRepository> dataSourceProvider,
      Provider<BusServiceListAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.activityProvider = activityProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public BusServiceListPresentationImpl get() {
    return provideInstance(
        contextProvider, activityProvider, dataSourceProvider, adapterProvider);
  }

  /**
   * create does the same as calling the constructor.
   */
  public static BusServiceListPresenterFactory create(
      Provider<Context> contextProvider,
      Provider<Activity> activityProvider,
      Provider<BusServicesRepository> dataSourceProvider,
      Provider<BusServiceListAdapter> adapterProvider) {
    return new BusServiceListPresenterFactory(
        contextProvider, activityProvider, dataSourceProvider, adapterProvider);
  }

  /**
   * The providers are read in argument order: context, activity, data source, then adapter. Any
   * provider with side effects therefore runs in that order, and a null from any of them is passed
   * to the constructor unchanged.
   */
  public static BusServiceListPresentationImpl provideInstance(
      Provider<Context> contextProvider,
      Provider<Activity> activityProvider,
      Provider<BusServicesRepository> dataSourceProvider,
      Provider<BusServiceListAdapter> adapterProvider) {
    return new BusServiceListPresentationImpl(
        contextProvider.get(),
        activityProvider.get(),
        dataSourceProvider.get(),
        adapterProvider.get());
  }
}
