/*
 * Supplies BusTicketDetailsPresenter to Dagger. get() passes the module and the Impl provider to
 * proxyProvidePresenter, which takes one BusTicketDetailsPresenterImpl from the provider and hands
 * it to providePresenter, where the result of the module's bindPresenter is checked for null.
 * Every get() repeats the whole chain, since no result is kept.
 */
package app.di.busticketdetails;

import busticketpresenter.BusTicketDetailsPresenter;
import busticketpresenter.BusTicketDetailsPresenterImpl;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BusTicketDetailsPresenterFactory implements dagger.internal.Factory<BusTicketDetailsPresenter> {
    private final BusTicketDetailsModule module;
    private final Provider<BusTicketDetailsPresenterImpl> presenterProvider;

    public BusTicketDetailsPresenterFactory(BusTicketDetailsModule busTicketDetailsModule, Provider<BusTicketDetailsPresenterImpl> provider) {
        this.module = busTicketDetailsModule;
        this.presenterProvider = provider;
    }

    public static BusTicketDetailsPresenterFactory create(BusTicketDetailsModule busTicketDetailsModule, Provider<BusTicketDetailsPresenterImpl> provider) {
        return new BusTicketDetailsPresenterFactory(busTicketDetailsModule, provider);
    }

    public static BusTicketDetailsPresenter proxyProvidePresenter(BusTicketDetailsModule busTicketDetailsModule, Provider<BusTicketDetailsPresenterImpl> provider) {
        return providePresenter(busTicketDetailsModule, provider.get());
    }

    public static BusTicketDetailsPresenter providePresenter(BusTicketDetailsModule busTicketDetailsModule, BusTicketDetailsPresenterImpl presenter) {
        // bindPresenter returns its argument, so this throws only if the provider itself produced
        // null. The NullPointerException message then cites the non-@Nullable @Provides rule.
        return Preconditions.checkNotNull(busTicketDetailsModule.bindPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BusTicketDetailsPresenter get() {
        return proxyProvidePresenter(this.module, this.presenterProvider);
    }
}
