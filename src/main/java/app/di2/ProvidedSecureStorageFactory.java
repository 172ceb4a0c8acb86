/*
 * Supplies the SecureStorageManager interface by passing the SecureStorageManagerImpl from its
 * provider to AppModule.provideSecureStorage. get() goes through proxyProvide, which resolves the
 * provider, to provide, which returns the module's result after a null check. No instance is
 * stored between calls.
 */
package app.di2;

import com.selridex.app.persistence.SecureStorageManager;
import com.selridex.app.persistence.SecureStorageManagerImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidedSecureStorageFactory implements Factory<SecureStorageManager> {
    private final AppModule module;
    /**
     * Asked on every get(), so a new or shared SecureStorageManagerImpl depends on that binding's
     * scope.
     */
    private final Provider<SecureStorageManagerImpl> provider;

    public ProvidedSecureStorageFactory(AppModule module, Provider<SecureStorageManagerImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvidedSecureStorageFactory create(AppModule module, Provider<SecureStorageManagerImpl> provider) {
        return new ProvidedSecureStorageFactory(module, provider);
    }

    @Override
    public SecureStorageManager get() {
        return proxyProvide(module, provider);
    }

    public static SecureStorageManager proxyProvide(AppModule module, Provider<SecureStorageManagerImpl> provider) {
        return provide(module, provider.get());
    }

    public static SecureStorageManager provide(AppModule module, SecureStorageManagerImpl secureStorageManagerImpl) {
        // A null from provideSecureStorage throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideSecureStorage(secureStorageManagerImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
