/*
 * Dagger factory for the BusServiceListAdapter binding, though the module method is named for a
 * router. get() resolves a BusServiceSource and a Context, passes both to the module's
 * provideBusServiceListRouter, and refuses a null result. The static create and provide methods
 * run the same chain without a factory instance, or with values already resolved.
 */
package app.quanerex.di;

import android.content.Context;

import app.quanerex.BusServiceListAdapter;
import busservice.BusServiceSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a BusServiceListAdapter from the source and context providers through the module.
 */
public final class BusServiceListRouterProviderFactory implements Factory<BusServiceListAdapter> {
  private final BusServiceListModule module;

  private final Provider<BusServiceSource> sourceProvider;

  private final Provider<Context> contextProvider;

  public BusServiceListRouterProviderFactory(BusServiceListModule module,
      Provider<BusServiceSource> sourceProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BusServiceListAdapter get() {
    // No adapter is kept here; every get() makes the call afresh from the providers.
    return provideBusServiceListRouter(module, sourceProvider, contextProvider);
  }

  public static BusServiceListRouterProviderFactory create(BusServiceListModule module,
      Provider<BusServiceSource> sourceProvider, Provider<Context> contextProvider) {
    return new BusServiceListRouterProviderFactory(module, sourceProvider, contextProvider);
  }

  public static BusServiceListAdapter provideBusServiceListRouter(BusServiceListModule instance,
      Provider<BusServiceSource> sourceProvider, Provider<Context> contextProvider) {
    // The source is taken before the context, and both are resolved before the module is asked.
    return proxyProvideBusServiceListRouter(instance, sourceProvider.get(), contextProvider.get());
  }

  public static BusServiceListAdapter proxyProvideBusServiceListRouter(BusServiceListModule instance,
      BusServiceSource source, Context context) {
    // A null adapter from the module ends in a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideBusServiceListRouter(source, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
