package app.di.busticketdetails;

import busticketview.BusTicketDetailsView;
import ez.g_2;

/**
 * Returns the activity held by the module as the view, the same object
 * AppCompatActivityProviderFactory hands out for that module.
 */
public final class BusTicketDetailsViewProviderFactory implements ez.d_2<BusTicketDetailsView> {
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
        return g_2.c(busTicketDetailsModule.provideBusTicketDetailsView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BusTicketDetailsView get() {
        return proxyProvideView(this.module);
    }
}
