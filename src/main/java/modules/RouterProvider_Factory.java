/*
 * Dagger Factory that asks PaymentCardsModule.provideRouter for the binding, feeding it the
 * PaymentCardsPresenter from dependencyProvider. create() and the constructor only store the
 * module and provider; get() runs provideInstance, then proxyProvideRouter, which enforces a
 * non-null result.
 */
package modules;

import app.paymentcards.PaymentCardsPresenter;
import app.paymentcards.PaymentCardsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Yields a PaymentCardsView, not a router. provideRouter turns the PaymentCardsPresenter dependency
 * into it.
 */
public final class RouterProvider_Factory implements Factory<PaymentCardsView> {
  private final PaymentCardsModule module;

  private final Provider<PaymentCardsPresenter> dependencyProvider;

  public RouterProvider_Factory(PaymentCardsModule module,
      Provider<PaymentCardsPresenter> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static RouterProvider_Factory create(PaymentCardsModule module,
      Provider<PaymentCardsPresenter> dependencyProvider) {
    return new RouterProvider_Factory(module, dependencyProvider);
  }

  public static PaymentCardsView provideInstance(PaymentCardsModule module,
      Provider<PaymentCardsPresenter> dependencyProvider) {
    // The PaymentCardsPresenter is fetched anew on each call, before the module is asked.
    return proxyProvideRouter(module, dependencyProvider.get());
  }

  public static PaymentCardsView proxyProvideRouter(PaymentCardsModule instance,
      PaymentCardsPresenter dependency) {
    // If provideRouter returns null, Preconditions.checkNotNull throws NullPointerException with
    // this message, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideRouter(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PaymentCardsView get() {
    // No caching: every call repeats the provider lookup and the module call.
    return provideInstance(module, dependencyProvider);
  }
}
