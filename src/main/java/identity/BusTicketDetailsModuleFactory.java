/*
 * Hands Dagger a UuidProvider. Only one shared factory instance exists, but createModule and get()
 * construct a new UuidProvider on every call.
 */
package identity;

import dagger.internal.Factory;

public final class BusTicketDetailsModuleFactory implements Factory<UuidProvider> {
    private static final BusTicketDetailsModuleFactory INSTANCE = new BusTicketDetailsModuleFactory();

    public static BusTicketDetailsModuleFactory getInstance() {
        return INSTANCE;
    }

    public static UuidProvider createModule() {
        return new UuidProvider();
    }

    @Override
    public UuidProvider get() {
        return createModule();
    }
}
