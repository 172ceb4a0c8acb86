/*
 * Supplies TicketApi from AppModule.provideTicketRepository, which takes a SecureStorageManager
 * and a FlavourProvider. get() passes both stored providers to proxyProvide, which resolves them
 * and hands the values to provide. provide then null-checks the module's result. Nothing is
 * cached, so each get() resolves both providers again.
 */
package app.di2;

import app.config.FlavourProvider;
import app.tickets.api.TicketApi;
import com.selridex.app.persistence.SecureStorageManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidedTicketApiFactory implements Factory<TicketApi> {
    private final AppModule module;
    private final Provider<SecureStorageManager> managerProvider;
    /**
     * Resolved second, after managerProvider, on every call.
     */
    private final Provider<FlavourProvider> flavourProvider;

    public ProvidedTicketApiFactory(AppModule module, Provider<SecureStorageManager> managerProvider, Provider<FlavourProvider> flavourProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
        this.flavourProvider = flavourProvider;
    }

    public static ProvidedTicketApiFactory create(AppModule module, Provider<SecureStorageManager> managerProvider, Provider<FlavourProvider> flavourProvider) {
        return new ProvidedTicketApiFactory(module, managerProvider, flavourProvider);
    }

    @Override
    public TicketApi get() {
        return proxyProvide(module, managerProvider, flavourProvider);
    }

    public static TicketApi proxyProvide(AppModule module, Provider<SecureStorageManager> managerProvider, Provider<FlavourProvider> flavourProvider) {
        // Arguments run left to right, so if managerProvider.get() throws, flavourProvider.get()
        // and provideTicketRepository are not called.
        return provide(module, managerProvider.get(), flavourProvider.get());
    }

    public static TicketApi provide(AppModule module, SecureStorageManager secureStorageManager, FlavourProvider flavourProvider) {
        // A null TicketApi throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideTicketRepository(secureStorageManager, flavourProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
