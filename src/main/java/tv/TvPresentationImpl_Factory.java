/*
 * Supplies TvPresentationImpl instances for dependency injection from a Context provider and a
 * TvNavigator provider. Each get calls newInstance, which reads both providers and constructs a
 * new TvPresentationImpl, passing the context first. The provider named presenterProvider is the
 * one that holds the TvNavigator, and create only wraps the constructor.
 */
package tv;

import android.content.Context;

import com.selridex.main.tabs.tv.ui.TvPresentationImpl;

import entertainment.TvNavigator;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TvPresentationImpl_Factory implements Factory<TvPresentationImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<TvNavigator> presenterProvider;

  public TvPresentationImpl_Factory(Provider<Context> contextProvider,
      Provider<TvNavigator> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  public static TvPresentationImpl_Factory create(Provider<Context> contextProvider,
      Provider<TvNavigator> presenterProvider) {
    return new TvPresentationImpl_Factory(contextProvider, presenterProvider);
  }

  public static TvPresentationImpl newInstance(Provider<Context> contextProvider,
      Provider<TvNavigator> presenterProvider) {
    return new TvPresentationImpl(contextProvider.get(), presenterProvider.get());
  }

  @Override
  public TvPresentationImpl get() {
    return newInstance(contextProvider, presenterProvider);
  }
}
