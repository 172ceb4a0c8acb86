/*
 * Dagger factory for ReserveSeatsPresenterImpl that invokes its @Inject constructor directly. On
 * each get() it resolves the ReservationCallbacks, ApiService and ResourceProvider providers and
 * builds a new presenter, so every injection site receives its own instance with its own
 * pending-request state.
 */
package reserveseats;

import app.config.ResourceProvider;
import app.reservation.ReservationCallbacks;

import api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReserveSeatsPresenterFactory implements Factory<ReserveSeatsPresenterImpl> {
  private final Provider<ReservationCallbacks> viewProvider;

  private final Provider<ApiService> useCaseProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public ReserveSeatsPresenterFactory(Provider<ReservationCallbacks> viewProvider,
      Provider<ApiService> useCaseProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.viewProvider = viewProvider;
    this.useCaseProvider = useCaseProvider;
    this.resourceProvider = resourceProvider;
  }

  public static ReserveSeatsPresenterFactory create(Provider<ReservationCallbacks> viewProvider,
      Provider<ApiService> useCaseProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new ReserveSeatsPresenterFactory(viewProvider, useCaseProvider, resourceProvider);
  }

  public static ReserveSeatsPresenterImpl provideInstance(Provider<ReservationCallbacks> viewProvider,
      Provider<ApiService> useCaseProvider, Provider<ResourceProvider> resourceProvider) {
    // The providers are resolved in the order view, use case, resources, which is also the
    // constructor's parameter order.
    return new ReserveSeatsPresenterImpl(viewProvider.get(), useCaseProvider.get(), resourceProvider.get());
  }

  @Override
  public ReserveSeatsPresenterImpl get() {
    return provideInstance(this.viewProvider, this.useCaseProvider, this.resourceProvider);
  }
}
