/*
 * Builds a new RouteDetailsPresentationImpl on every get(), pulling all five dependencies from
 * their providers at call time and passing them straight to the constructor. create and
 * newInstance are static so the same construction can run without keeping a factory instance, and
 * no supplied value is null-checked.
 */
package routedetails;

import android.app.Activity;
import android.content.Context;

import com.selridex.main.tabs.plan.routedetails.ui.HeaderStepsAdapter;
import com.selridex.main.tabs.plan.routedetails.ui.RouteDetailsPresentationImpl;

import config.ConfigManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import routeinteractor.RouteDetailsInteractor;

/**
 * Builds RouteDetailsPresentationImpl from an interactor, a header steps adapter, a context, an
 * activity and a ConfigManager.
 */
public final class RouteDetailsPresentationFactory implements Factory<RouteDetailsPresentationImpl> {
  private final Provider<RouteDetailsInteractor> interactorProvider;

  private final Provider<HeaderStepsAdapter> headerAdapterProvider;

  /**
   * Context and Activity come from separate providers, so they may be different objects.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Activity> activityProvider;

  /**
   * Supplies the ConfigManager passed as the last constructor argument.
   */
  private final Provider<ConfigManager> analyticsProvider;

  /**
   * Keeps the providers rather than their values, so each get() asks them again.
   */
  public RouteDetailsPresentationFactory(Provider<RouteDetailsInteractor> interactorProvider,
      Provider<HeaderStepsAdapter> headerAdapterProvider, Provider<Context> contextProvider,
      Provider<Activity> activityProvider, Provider<ConfigManager> analyticsProvider) {
    this.interactorProvider = interactorProvider;
    this.headerAdapterProvider = headerAdapterProvider;
    this.contextProvider = contextProvider;
    this.activityProvider = activityProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static RouteDetailsPresentationFactory create(Provider<RouteDetailsInteractor> interactorProvider,
      Provider<HeaderStepsAdapter> headerAdapterProvider, Provider<Context> contextProvider,
      Provider<Activity> activityProvider, Provider<ConfigManager> analyticsProvider) {
    return new RouteDetailsPresentationFactory(interactorProvider, headerAdapterProvider, contextProvider, activityProvider, analyticsProvider);
  }

  public static RouteDetailsPresentationImpl newInstance(Provider<RouteDetailsInteractor> interactorProvider,
      Provider<HeaderStepsAdapter> headerAdapterProvider, Provider<Context> contextProvider,
      Provider<Activity> activityProvider, Provider<ConfigManager> analyticsProvider) {
    // The providers are read in constructor order, interactor first and ConfigManager last, so any
    // work done to create them happens in that order.
    return new RouteDetailsPresentationImpl(interactorProvider.get(), headerAdapterProvider.get(), contextProvider.get(), activityProvider.get(), analyticsProvider.get());
  }

  @Override
  public RouteDetailsPresentationImpl get() {
    // Delegates to newInstance, so each call yields a distinct RouteDetailsPresentationImpl.
    return newInstance(interactorProvider, headerAdapterProvider, contextProvider, activityProvider, analyticsProvider);
  }
}
