/*
 * Wires a SecureStorageManager and a CookieHelper into an AuthDaoImpl. get() passes both providers
 * to newInstance, which resolves the storage manager first and the cookie helper second and passes
 * them to the constructor in that order.
 */
package app.storage;

import com.selridex.app.persistence.SecureStorageManager;

import app.http.CookieHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new AuthDaoImpl on every get(); nothing here caches the result.
 */
public final class SecureStorageFactory implements Factory<AuthDaoImpl> {
    private final Provider<SecureStorageManager> storageManagerProvider;
    private final Provider<CookieHelper> repositoryProvider;

    public SecureStorageFactory(Provider<SecureStorageManager> storageManagerProvider, Provider<CookieHelper> repositoryProvider) {
        this.storageManagerProvider = storageManagerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static SecureStorageFactory create(Provider<SecureStorageManager> storageManagerProvider, Provider<CookieHelper> repositoryProvider) {
        return new SecureStorageFactory(storageManagerProvider, repositoryProvider);
    }

    public static AuthDaoImpl newInstance(Provider<SecureStorageManager> storageManagerProvider, Provider<CookieHelper> repositoryProvider) {
        // Each provider is read on every call, so whether these instances are shared depends on
        // how those providers are bound.
        return new AuthDaoImpl(storageManagerProvider.get(), repositoryProvider.get());
    }

    @Override
    public AuthDaoImpl get() {
        return newInstance(storageManagerProvider, repositoryProvider);
    }
}
