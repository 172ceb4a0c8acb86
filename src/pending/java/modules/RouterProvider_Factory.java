package modules;

import app.paymentcards.PaymentCardsRouter;
import app.paymentcards.PaymentCardsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Yields a PaymentCardsView, not a router. provideRouter turns the PaymentCardsRouter dependency
 * into it.
 */
public final class RouterProvider_Factory implements Factory<PaymentCardsView> {
  private final PaymentCardsModule module;

  private final Provider<PaymentCardsRouter> dependencyProvider;

  public RouterProvider_Factory(PaymentCardsModule module,
      Provider<PaymentCardsRouter> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static RouterProvider_Factory create(PaymentCardsModule module,
      Provider<PaymentCardsRouter> dependencyProvider) {
    return new RouterProvider_Factory(module, dependencyProvider);
  }

  public static PaymentCardsView provideInstance(PaymentCardsModule module,
      Provider<PaymentCardsRouter> dependencyProvider) {
    // The PaymentCardsRouter is fetched anew on each call, before the module is asked.
    return proxyProvideRouter(module, dependencyProvider.get());
  }

  public static PaymentCardsView proxyProvideRouter(PaymentCardsModule instance,
      PaymentCardsRouter dependency) {
    // A null from provideRouter is caught by Preconditions.checkNotNull, which carries the
    // non-@Nullable message.
    return Preconditions.checkNotNull(instance.provideRouter(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PaymentCardsView get() {
    return provideInstance(module, dependencyProvider);
  }
}
