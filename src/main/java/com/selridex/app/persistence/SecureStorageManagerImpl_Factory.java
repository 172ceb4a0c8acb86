/*
 * A Dagger Factory that builds SecureStorageManagerImpl from three dependencies: the Android
 * Context, PersistenceAnalytics and FlavourProvider. The providers are held and resolved only when
 * get() runs, and each call builds a new manager without caching. create() wraps the providers,
 * while newSecureStorageManagerImpl takes dependencies the caller already holds and skips the
 * providers.
 */
package com.selridex.app.persistence;

import app.config.FlavourProvider;

import android.content.Context;

import com.selridex.app.persistence.analytics.PersistenceAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureStorageManagerImpl_Factory
    implements Factory<SecureStorageManagerImpl> {

    /**
     * Providers are kept instead of values so each dependency is resolved at call time, once for
     * every manager built.
     */
    private final Provider<Context>            contextProvider;
    private final Provider<PersistenceAnalytics> analyticsProvider;
    private final Provider<FlavourProvider>     flavourProvider;

    public SecureStorageManagerImpl_Factory(Provider<Context>   contextProvider,
                                            Provider<PersistenceAnalytics> analyticsProvider,
                                            Provider<FlavourProvider> flavourProvider) {
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.flavourProvider = flavourProvider;
    }

    @Override
    public SecureStorageManagerImpl get() {
        // Every call builds a fresh manager; nothing here reuses an earlier instance.
        return provideInstance(this.contextProvider,
                               this.analyticsProvider,
                               this.flavourProvider);
    }

    public static SecureStorageManagerImpl_Factory create(
        Provider<Context> contextProvider,
        Provider<PersistenceAnalytics> analyticsProvider,
        Provider<FlavourProvider> flavorProvider) {
        // The third argument, named flavorProvider here, fills the flavourProvider slot in the
        // same order the constructor expects.
        return new SecureStorageManagerImpl_Factory(contextProvider,
                                                    analyticsProvider,
                                                    flavorProvider);
    }

    public static SecureStorageManagerImpl newSecureStorageManagerImpl(Context context,
                                                                       PersistenceAnalytics analytics,
                                                                       FlavourProvider flavourProvider) {
        return new SecureStorageManagerImpl(context, analytics, flavourProvider);
    }

    public static SecureStorageManagerImpl provideInstance(Provider<Context>   contextProvider,
                                                           Provider<PersistenceAnalytics> analyticsProvider,
                                                           Provider<FlavourProvider> flavourProvider) {
        // Java evaluates arguments left to right, so the providers are asked in the order Context,
        // analytics, then flavour.
        return new SecureStorageManagerImpl(contextProvider.get(),
                                            analyticsProvider.get(),
                                            flavourProvider.get());
    }
}
