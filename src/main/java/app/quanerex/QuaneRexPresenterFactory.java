package app.quanerex;

import android.app.Activity;
import android.content.Context;

import busdata.BusServicesRepository;

import com.selridex.main.tabs.quanerex.ui.QuaneRexPresentationImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds QuaneRexPresentationImpl through its constructor with no module method in between, so
 * the result gets no null check.
 */
public final class QuaneRexPresenterFactory
    implements Factory<QuaneRexPresentationImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<BusServicesRepository> dataSourceProvider;

  private final Provider<QuaneRexAdapter> adapterProvider;

  public QuaneRexPresenterFactory(
      Provider<Context> contextProvider,
      Provider<Activity> activityProvider,
      Provider<BusServicesRepository> dataSourceProvider,
      Provider<QuaneRexAdapter> adapterProvider) {
    this.contextProvider = contextProvider;
    this.activityProvider = activityProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public QuaneRexPresentationImpl get() {
    return provideInstance(
        contextProvider, activityProvider, dataSourceProvider, adapterProvider);
  }

  public static QuaneRexPresenterFactory create(
      Provider<Context> contextProvider,
      Provider<Activity> activityProvider,
      Provider<BusServicesRepository> dataSourceProvider,
      Provider<QuaneRexAdapter> adapterProvider) {
    return new QuaneRexPresenterFactory(
        contextProvider, activityProvider, dataSourceProvider, adapterProvider);
  }

  public static QuaneRexPresentationImpl provideInstance(
      Provider<Context> contextProvider,
      Provider<Activity> activityProvider,
      Provider<BusServicesRepository> dataSourceProvider,
      Provider<QuaneRexAdapter> adapterProvider) {
    // Each call creates a new presenter and pulls context, activity, repository and adapter once
    // each, in argument order. If a provider throws, no presenter is built.
    return new QuaneRexPresentationImpl(
        contextProvider.get(),
        activityProvider.get(),
        dataSourceProvider.get(),
        adapterProvider.get());
  }
}
