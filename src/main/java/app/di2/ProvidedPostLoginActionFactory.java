/*
 * Supplies PostLoginAction from AppModule.provideAccountStorage, which takes both a
 * SecureStorageManager and a FlavourProvider. Each get() resolves the two providers, storage
 * manager first, and passes both values to the module. It then null-checks the result and caches
 * nothing between calls.
 */
package app.di2;

import com.selridex.app.persistence.SecureStorageManager;
import app.config.FlavourProvider;
import app.account.PostLoginAction;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidedPostLoginActionFactory implements Factory<PostLoginAction> {
    private final AppModule module;
    /**
     * Resolved on every get(); whether the same SecureStorageManager comes back depends on its
     * binding.
     */
    private final Provider<SecureStorageManager> managerProvider;
    private final Provider<FlavourProvider> flavourProvider;

    public ProvidedPostLoginActionFactory(AppModule module, Provider<SecureStorageManager> managerProvider, Provider<FlavourProvider> flavourProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
        this.flavourProvider = flavourProvider;
    }

    public static ProvidedPostLoginActionFactory create(AppModule module, Provider<SecureStorageManager> managerProvider, Provider<FlavourProvider> flavourProvider) {
        return new ProvidedPostLoginActionFactory(module, managerProvider, flavourProvider);
    }

    @Override
    public PostLoginAction get() {
        return proxyProvide(module, managerProvider, flavourProvider);
    }

    public static PostLoginAction proxyProvide(AppModule module, Provider<SecureStorageManager> managerProvider, Provider<FlavourProvider> flavourProvider) {
        // Java evaluates arguments left to right, so managerProvider.get() runs before
        // flavourProvider.get(). If the first one throws, the FlavourProvider is never asked and
        // the module is not called.
        return provide(module, managerProvider.get(), flavourProvider.get());
    }

    public static PostLoginAction provide(AppModule module, SecureStorageManager secureStorageManager, FlavourProvider flavourProvider) {
        // A null from provideAccountStorage throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideAccountStorage(secureStorageManager, flavourProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
