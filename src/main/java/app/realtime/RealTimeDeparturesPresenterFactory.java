/*
 * Factory that builds a RealTimeDeparturesPresenter from four providers: the API service, the view
 * and the two interactors used as mappers. get() hands all four to newInstance, which resolves
 * each provider once in parameter order and passes the results to the presenter's constructor, so
 * every get() yields a new presenter.
 */
package app.realtime;

import dagger.internal.Factory;

import api.ApiService;
import app.bus.realtime.BusRealTimeView;
import app.realtime.interactors.RealTimeInteractor;
import app.realtime.interactors.TimeTableInteractor;
import javax.inject.Provider;

public final class RealTimeDeparturesPresenterFactory implements Factory<RealTimeDeparturesPresenter> {
  private final Provider<ApiService> serviceProvider;
  private final Provider<BusRealTimeView> viewProvider;
  private final Provider<TimeTableInteractor> departureMapperProvider;
  private final Provider<RealTimeInteractor> stopMapperProvider;

  public RealTimeDeparturesPresenterFactory(Provider<ApiService> serviceProvider, Provider<BusRealTimeView> viewProvider, Provider<TimeTableInteractor> departureMapperProvider, Provider<RealTimeInteractor> stopMapperProvider) {  
    this.serviceProvider = serviceProvider;
    this.viewProvider = viewProvider;
    this.departureMapperProvider = departureMapperProvider;
    this.stopMapperProvider = stopMapperProvider;
  }

  public static RealTimeDeparturesPresenterFactory create(Provider<ApiService> serviceProvider, Provider<BusRealTimeView> viewProvider, Provider<TimeTableInteractor> departureMapperProvider, Provider<RealTimeInteractor> stopMapperProvider) {
    return new RealTimeDeparturesPresenterFactory(serviceProvider, viewProvider, departureMapperProvider, stopMapperProvider);
  }

  public static RealTimeDeparturesPresenter newInstance(Provider<ApiService> serviceProvider, Provider<BusRealTimeView> viewProvider, Provider<TimeTableInteractor> departureMapperProvider, Provider<RealTimeInteractor> stopMapperProvider) {
    // The argument order matches the constructor: service, view, the timetable interactor that
    // maps departures, then the real-time interactor that maps stops.
    return new RealTimeDeparturesPresenter(serviceProvider.get(), viewProvider.get(), departureMapperProvider.get(), stopMapperProvider.get());
  }

  @Override
  public RealTimeDeparturesPresenter get() {
    return newInstance(serviceProvider, viewProvider, departureMapperProvider, stopMapperProvider);
  }
}
