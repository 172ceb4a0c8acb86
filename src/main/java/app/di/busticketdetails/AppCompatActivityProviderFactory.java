/*
 * Supplies the activity held by BusTicketDetailsModule to Dagger as an AppCompatActivity. get()
 * calls proxyProvideAppCompatActivity, which calls provideAppCompatActivity, which asks the module
 * and rejects a null result. No instance is kept here, so every get() asks the module again.
 */
package app.di.busticketdetails;

import dagger.internal.Preconditions;

public final class AppCompatActivityProviderFactory implements dagger.internal.Factory<androidx.appcompat.app.AppCompatActivity> {
    private final BusTicketDetailsModule module;

    public AppCompatActivityProviderFactory(BusTicketDetailsModule busTicketDetailsModule) {
        this.module = busTicketDetailsModule;
    }

    public static AppCompatActivityProviderFactory create(BusTicketDetailsModule busTicketDetailsModule) {
        return new AppCompatActivityProviderFactory(busTicketDetailsModule);
    }

    public static androidx.appcompat.app.AppCompatActivity proxyProvideAppCompatActivity(BusTicketDetailsModule busTicketDetailsModule) {
        return provideAppCompatActivity(busTicketDetailsModule);
    }

    public static androidx.appcompat.app.AppCompatActivity provideAppCompatActivity(BusTicketDetailsModule busTicketDetailsModule) {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message if the
        // module returned null, so a module built with a null activity fails here, at first use.
        return Preconditions.checkNotNull(busTicketDetailsModule.provideAppCompatActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public androidx.appcompat.app.AppCompatActivity get() {
        return proxyProvideAppCompatActivity(this.module);
    }
}
