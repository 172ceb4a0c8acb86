package app.quanerex.di;

import android.content.Context;

import app.quanerex.QuaneRexAdapter;
import busservice.BusServiceSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a QuaneRexAdapter from the source and context providers through the module.
 */
public final class QuaneRexRouterProviderFactory implements Factory<QuaneRexAdapter> {
  private final QuaneRexModule module;

  private final Provider<BusServiceSource> sourceProvider;

  private final Provider<Context> contextProvider;

  public QuaneRexRouterProviderFactory(QuaneRexModule module,
      Provider<BusServiceSource> sourceProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public QuaneRexAdapter get() {
    return provideQuaneRexRouter(module, sourceProvider, contextProvider);
  }

  public static QuaneRexRouterProviderFactory create(QuaneRexModule module,
      Provider<BusServiceSource> sourceProvider, Provider<Context> contextProvider) {
    return new QuaneRexRouterProviderFactory(module, sourceProvider, contextProvider);
  }

  public static QuaneRexAdapter provideQuaneRexRouter(QuaneRexModule instance,
      Provider<BusServiceSource> sourceProvider, Provider<Context> contextProvider) {
    // Both providers are read on every call, and the module creates a new adapter each time. A
    // null context makes the factory's null-safe path fail upstream in ContextProviderFactory.
    return proxyProvideQuaneRexRouter(instance, sourceProvider.get(), contextProvider.get());
  }

  public static QuaneRexAdapter proxyProvideQuaneRexRouter(QuaneRexModule instance,
      BusServiceSource source, Context context) {
    return Preconditions.checkNotNull(instance.provideQuaneRexRouter(source, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
