/*
 * Builds a RailCapacityPresenter for dependency injection from five providers, one per constructor
 * argument. The constructor and create only store the providers. Each get() passes them to
 * newPresenter, which calls every provider's get() once and hands the results to the presenter
 * constructor in the same order. So each get() yields a new presenter built from whatever the
 * providers return at that moment.
 */
package app.rail.capacity;

import api.ApiService;

import app.di.analytics.MistralCallingPointsListener;

import callingpoints.CallingPointsPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import plan.PlanNavigator;

import app.scheduling.SchedulerProvider;

public final class PresenterFactory implements Factory<RailCapacityPresenter> {
  /**
   * Supplies the PlanNavigator passed as the presenter's first constructor argument.
   */
  private final Provider<PlanNavigator> searchProvider;

  private final Provider<ApiService> stationProvider;

  private final Provider<SchedulerProvider> journeyProvider;

  private final Provider<CallingPointsPresenter> favouriteProvider;

  private final Provider<MistralCallingPointsListener> recentProvider;

  public PresenterFactory(Provider<PlanNavigator> searchProvider,
      Provider<ApiService> stationProvider, Provider<SchedulerProvider> journeyProvider,
      Provider<CallingPointsPresenter> favouriteProvider,
      Provider<MistralCallingPointsListener> recentProvider) {
    this.searchProvider = searchProvider;
    this.stationProvider = stationProvider;
    this.journeyProvider = journeyProvider;
    this.favouriteProvider = favouriteProvider;
    this.recentProvider = recentProvider;
  }

  @Override
  public RailCapacityPresenter get() {
    // Delegates to the static builder, so the instance path and the static path construct the
    // presenter the same way.
    return newPresenter(searchProvider, stationProvider, journeyProvider, favouriteProvider, recentProvider);
  }

  public static PresenterFactory create(Provider<PlanNavigator> searchProvider,
      Provider<ApiService> stationProvider, Provider<SchedulerProvider> journeyProvider,
      Provider<CallingPointsPresenter> favouriteProvider,
      Provider<MistralCallingPointsListener> recentProvider) {
    return new PresenterFactory(searchProvider, stationProvider, journeyProvider, favouriteProvider, recentProvider);
  }

  public static RailCapacityPresenter newPresenter(Provider<PlanNavigator> search,
      Provider<ApiService> station, Provider<SchedulerProvider> journey,
      Provider<CallingPointsPresenter> favourite,
      Provider<MistralCallingPointsListener> recent) {
    // The argument order here must match RailCapacityPresenter's constructor, and the providers
    // are resolved left to right.
    return new RailCapacityPresenter(search.get(), station.get(), journey.get(), favourite.get(), recent.get());
  }
}
