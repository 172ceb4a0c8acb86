/*
 * Supplies PostLogoutAction from AppModule.provideAccountRepository, which takes a
 * SecureStorageManager and a FlavourProvider. get() hands both stored providers to proxyProvide.
 * That method resolves them, storage manager first, and passes the values to provide, where the
 * module's result is null-checked. No value is kept between calls.
 */
package app.di2;

import com.selridex.app.persistence.SecureStorageManager;
import app.config.FlavourProvider;
import app.account.PostLogoutAction;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidedPostLogoutActionFactory implements Factory<PostLogoutAction> {
    private final AppModule module;
    /**
     * Read on every get() rather than at construction, so the storage binding is resolved only
     * when a PostLogoutAction is requested.
     */
    private final Provider<SecureStorageManager> managerProvider;
    private final Provider<FlavourProvider> flavourProvider;

    public ProvidedPostLogoutActionFactory(AppModule module, Provider<SecureStorageManager> managerProvider, Provider<FlavourProvider> flavourProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
        this.flavourProvider = flavourProvider;
    }

    public static ProvidedPostLogoutActionFactory create(AppModule module, Provider<SecureStorageManager> managerProvider, Provider<FlavourProvider> flavourProvider) {
        return new ProvidedPostLogoutActionFactory(module, managerProvider, flavourProvider);
    }

    @Override
    public PostLogoutAction get() {
        return proxyProvide(module, managerProvider, flavourProvider);
    }

    public static PostLogoutAction proxyProvide(AppModule module, Provider<SecureStorageManager> managerProvider, Provider<FlavourProvider> flavourProvider) {
        // Arguments are evaluated left to right, so an exception from managerProvider.get() stops
        // flavourProvider.get() from running and the module is never reached.
        return provide(module, managerProvider.get(), flavourProvider.get());
    }

    public static PostLogoutAction provide(AppModule module, SecureStorageManager secureStorageManager, FlavourProvider flavourProvider) {
        // A null PostLogoutAction throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideAccountRepository(secureStorageManager, flavourProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
