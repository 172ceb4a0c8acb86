/*
 * Dagger Factory for the PaymentCardsPresenter binding: it takes a PaymentCardsPresenterImpl from
 * dependencyProvider and lets PaymentCardsModule.providePresenter turn it into the bound
 * presenter. Each get() fetches a new dependency value from the provider and asks the module
 * again; nothing is cached here.
 */
package modules;

import app.injection.PaymentCardsPresenter;
import app.injection.PaymentCardsPresenterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterProvider_Factory implements Factory<PaymentCardsPresenter> {
  private final PaymentCardsModule module;

  private final Provider<PaymentCardsPresenterImpl> dependencyProvider;

  public PresenterProvider_Factory(PaymentCardsModule module,
      Provider<PaymentCardsPresenterImpl> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static PresenterProvider_Factory create(PaymentCardsModule module,
      Provider<PaymentCardsPresenterImpl> dependencyProvider) {
    return new PresenterProvider_Factory(module, dependencyProvider);
  }

  public static PaymentCardsPresenter provideInstance(PaymentCardsModule module,
      Provider<PaymentCardsPresenterImpl> dependencyProvider) {
    // The dependency is fetched before the module is called, so a failing provider stops the call
    // before providePresenter runs.
    return proxyProvidePresenter(module, dependencyProvider.get());
  }

  public static PaymentCardsPresenter proxyProvidePresenter(PaymentCardsModule instance,
      PaymentCardsPresenterImpl dependency) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenter(dependency), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PaymentCardsPresenter get() {
    return provideInstance(module, dependencyProvider);
  }
}
