package tv;

import android.content.Context;

import com.selridex.main.tabs.tv.ui.TvPresentationImpl;

import entertainment.TvNavigator;
import ez.d_2;
import k00.a_2;

/**
 * Builds a TvPresentationImpl from the Context and the TvNavigator supplied by the two fields.
 */
public final class TvPresentationImpl_Factory implements d_2<TvPresentationImpl> {
  private final a_2<Context> contextProvider;

  /**
   * Yields a TvNavigator, despite the field name.
   */
  private final a_2<TvNavigator> presenterProvider;

  public TvPresentationImpl_Factory(a_2<Context> contextProvider,
      a_2<TvNavigator> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  public static TvPresentationImpl_Factory create(a_2<Context> contextProvider,
      a_2<TvNavigator> presenterProvider) {
    return new TvPresentationImpl_Factory(contextProvider, presenterProvider);
  }

  public static TvPresentationImpl newInstance(a_2<Context> contextProvider,
      a_2<TvNavigator> presenterProvider) {
    return new TvPresentationImpl(contextProvider.get(), presenterProvider.get());
  }

  /**
   * Every call returns a new instance; nothing is cached.
   */
  @Override
  public TvPresentationImpl get() {
    return newInstance(contextProvider, presenterProvider);
  }
}
