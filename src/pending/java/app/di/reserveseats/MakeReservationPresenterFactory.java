package app.di.reserveseats;

import api.ApiService;
import app.config.ResourceProvider;
import app.holder.ReserveSeatsView;
import k00.a_2;

/**
 * Creates a new MakeReservationPresenter on every get(), reading view, service and resource
 * provider from their providers in that order, which is also the presenter constructor order.
 */
public final class MakeReservationPresenterFactory implements ez.d_2<MakeReservationPresenter> {
    private final a_2<ReserveSeatsView> viewProvider;
    private final a_2<ApiService> seatsServiceProvider;
    private final a_2<ResourceProvider> repositoryProvider;

    public MakeReservationPresenterFactory(a_2<ReserveSeatsView> provider, a_2<ApiService> provider2, a_2<ResourceProvider> provider3) {
        this.viewProvider = provider;
        this.seatsServiceProvider = provider2;
        this.repositoryProvider = provider3;
    }

    public static MakeReservationPresenterFactory create(a_2<ReserveSeatsView> provider, a_2<ApiService> provider2, a_2<ResourceProvider> provider3) {
        return new MakeReservationPresenterFactory(provider, provider2, provider3);
    }

    public static MakeReservationPresenter newInstance(a_2<ReserveSeatsView> provider, a_2<ApiService> provider2, a_2<ResourceProvider> provider3) {
        return new MakeReservationPresenter(provider.get(), provider2.get(), provider3.get());
    }

    @Override
    public MakeReservationPresenter get() {
        return newInstance(this.viewProvider, this.seatsServiceProvider, this.repositoryProvider);
    }
}
