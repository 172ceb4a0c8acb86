/*
 * Dagger factory that builds a TrainInfoPresenter in two phases. An ApiService, a
 * SchedulerProvider and a TrainInformationView go to the constructor, and a TrainInfoReducer is
 * then assigned as a field through TrainInfoInjector. get delegates to the static newInstance,
 * which reads each of the four providers once per call.
 */
package app.fenrerex;

import api.ApiService;

import app.braleria.TrainInformationView;

import dagger.internal.Factory;

import app.scheduling.SchedulerProvider;

import javax.inject.Provider;

public final class TrainInfoPresenterFactory implements Factory<TrainInfoPresenter> {
  /**
   * Field names do not describe their types: sessionProvider supplies the ApiService,
   * serviceProvider the SchedulerProvider, paymentProvider the TrainInformationView and
   * stateProvider the TrainInfoReducer.
   */
  private final Provider<ApiService> sessionProvider;

  private final Provider<SchedulerProvider> serviceProvider;

  private final Provider<TrainInformationView> paymentProvider;

  private final Provider<TrainInfoReducer> stateProvider;

  public TrainInfoPresenterFactory(Provider<ApiService> sessionProvider,
      Provider<SchedulerProvider> serviceProvider,
      Provider<TrainInformationView> paymentProvider, Provider<TrainInfoReducer> stateProvider) {
    this.sessionProvider = sessionProvider;
    this.serviceProvider = serviceProvider;
    this.paymentProvider = paymentProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public TrainInfoPresenter get() {
    return newInstance(sessionProvider, serviceProvider, paymentProvider, stateProvider);
  }

  public static TrainInfoPresenterFactory create(
      Provider<ApiService> sessionProvider,
      Provider<SchedulerProvider> serviceProvider,
      Provider<TrainInformationView> paymentProvider,
      Provider<TrainInfoReducer> stateProvider) {
    return new TrainInfoPresenterFactory(sessionProvider, serviceProvider, paymentProvider, stateProvider);
  }

  public static TrainInfoPresenter newInstance(
      Provider<ApiService> networkInteractor,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<TrainInformationView> navigator,
      Provider<TrainInfoReducer> dependency) {
    TrainInfoPresenter instance = new TrainInfoPresenter(networkInteractor.get(), schedulerProvider.get(), navigator.get());
    // The reducer is assigned only after the constructor returns, so the constructor cannot rely
    // on the injected reducer.
    TrainInfoInjector.injectDependency(instance, dependency.get());
    return instance;
  }
}
