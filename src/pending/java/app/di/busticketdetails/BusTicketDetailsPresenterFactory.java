package app.di.busticketdetails;

import busticketpresenter.BusTicketDetailsPresenter;
import busticketpresenter.BusTicketDetailsPresenterImpl;
import ez.g_2;
import k00.a_2;

/**
 * Each get() asks presenterProvider for an instance and returns it typed as the interface; whether
 * that instance is new or shared is up to presenterProvider.
 */
public final class BusTicketDetailsPresenterFactory implements ez.d_2<BusTicketDetailsPresenter> {
    private final BusTicketDetailsModule module;
    private final a_2<BusTicketDetailsPresenterImpl> presenterProvider;

    public BusTicketDetailsPresenterFactory(BusTicketDetailsModule busTicketDetailsModule, a_2<BusTicketDetailsPresenterImpl> provider) {
        this.module = busTicketDetailsModule;
        this.presenterProvider = provider;
    }

    public static BusTicketDetailsPresenterFactory create(BusTicketDetailsModule busTicketDetailsModule, a_2<BusTicketDetailsPresenterImpl> provider) {
        return new BusTicketDetailsPresenterFactory(busTicketDetailsModule, provider);
    }

    /**
     * The provider is resolved before the module is called, so a failure in
     * presenterProvider.get() surfaces here, not in bindPresenter.
     */
    public static BusTicketDetailsPresenter proxyProvidePresenter(BusTicketDetailsModule busTicketDetailsModule, a_2<BusTicketDetailsPresenterImpl> provider) {
        return providePresenter(busTicketDetailsModule, provider.get());
    }

    public static BusTicketDetailsPresenter providePresenter(BusTicketDetailsModule busTicketDetailsModule, BusTicketDetailsPresenterImpl presenter) {
        return g_2.c(busTicketDetailsModule.bindPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BusTicketDetailsPresenter get() {
        return proxyProvidePresenter(this.module, this.presenterProvider);
    }
}
