/*
 * Supplies the module's activity under the BusTicketDetailsView type. get() goes through
 * proxyProvideView to provideView, which calls the module's provideBusTicketDetailsView and
 * rejects null.
 */
package app.di.busticketdetails;

import busticketview.BusTicketDetailsView;
import dagger.internal.Preconditions;

public final class BusTicketDetailsViewProviderFactory implements dagger.internal.Factory<BusTicketDetailsView> {
    private final BusTicketDetailsModule module;

    public BusTicketDetailsViewProviderFactory(BusTicketDetailsModule busTicketDetailsModule) {
        this.module = busTicketDetailsModule;
    }

    public static BusTicketDetailsViewProviderFactory create(BusTicketDetailsModule busTicketDetailsModule) {
        return new BusTicketDetailsViewProviderFactory(busTicketDetailsModule);
    }

    public static BusTicketDetailsView proxyProvideView(BusTicketDetailsModule busTicketDetailsModule) {
        return provideView(busTicketDetailsModule);
    }

    public static BusTicketDetailsView provideView(BusTicketDetailsModule busTicketDetailsModule) {
        // A null here means the module was constructed with a null activity. checkNotNull turns
        // that into a NullPointerException at injection time, rather than a failure later inside
        // the view code.
        return Preconditions.checkNotNull(busTicketDetailsModule.provideBusTicketDetailsView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BusTicketDetailsView get() {
        return proxyProvideView(this.module);
    }
}
