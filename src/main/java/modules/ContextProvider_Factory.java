/*
 * Dagger Factory that returns PaymentCardsModule.provideContext on each get(), with no caching.
 */
package modules;

import android.content.Context;
import dagger.internal.Factory;

public final class ContextProvider_Factory implements Factory<Context> {
  private final PaymentCardsModule module;

  public ContextProvider_Factory(PaymentCardsModule module) {
    this.module = module;
  }

  public static ContextProvider_Factory create(PaymentCardsModule module) {
    return new ContextProvider_Factory(module);
  }

  public static Context provideInstance(PaymentCardsModule module) {
    return proxyProvideContext(module);
  }

  public static Context proxyProvideContext(PaymentCardsModule instance) {
    // Unlike the other factories of this module, the result isn't checked, so a null Context is
    // returned as is.
    return instance.provideContext();
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }
}
