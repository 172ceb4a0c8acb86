/*
 * Builds a MakeReservationPresenter for Dagger. get() passes its three providers to newInstance,
 * which calls get() on each one and constructs a new presenter from the results. No instance is
 * kept, so every get() returns a different presenter with its own activeCall.
 */
package app.di.reserveseats;

import api.ApiService;
import app.config.ResourceProvider;
import app.reserveseats.ReserveSeatsView;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MakeReservationPresenterFactory implements Factory<MakeReservationPresenter> {
    private final Provider<ReserveSeatsView> viewProvider;
    private final Provider<ApiService> seatsServiceProvider;
    private final Provider<ResourceProvider> repositoryProvider;

    public MakeReservationPresenterFactory(Provider<ReserveSeatsView> provider, Provider<ApiService> provider2, Provider<ResourceProvider> provider3) {
        this.viewProvider = provider;
        this.seatsServiceProvider = provider2;
        this.repositoryProvider = provider3;
    }

    public static MakeReservationPresenterFactory create(Provider<ReserveSeatsView> provider, Provider<ApiService> provider2, Provider<ResourceProvider> provider3) {
        return new MakeReservationPresenterFactory(provider, provider2, provider3);
    }

    /**
     * The arguments follow the presenter constructor's order: view, then API service, then
     * resource provider. Each call therefore asks the view provider for a view again.
     */
    public static MakeReservationPresenter newInstance(Provider<ReserveSeatsView> provider, Provider<ApiService> provider2, Provider<ResourceProvider> provider3) {
        return new MakeReservationPresenter(provider.get(), provider2.get(), provider3.get());
    }

    @Override
    public MakeReservationPresenter get() {
        return newInstance(this.viewProvider, this.seatsServiceProvider, this.repositoryProvider);
    }
}
