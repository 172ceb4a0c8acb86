/*
 * Supplies PaymentPresenter by passing the current PaymentPresenterImpl to
 * AppModule.providePaymentRepository. get() goes through provideWithProviders, which resolves the
 * impl, to provideRoute, which null-checks the module's result before returning it.
 */
package app.di2;

import app.paymentflow.PaymentPresenter;
import app.paymentflow.PaymentPresenterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RouteFactory implements Factory<PaymentPresenter> {
  private final AppModule module;

  /**
   * Resolved anew on each get(). No PaymentPresenter is cached here.
   */
  private final Provider<PaymentPresenterImpl> paymentPresenterImplProvider;

  public RouteFactory(AppModule module, Provider<PaymentPresenterImpl> paymentPresenterImplProvider) {
    this.module = module;
    this.paymentPresenterImplProvider = paymentPresenterImplProvider;
  }

  public static RouteFactory create(AppModule module, Provider<PaymentPresenterImpl> paymentPresenterImplProvider) {
    return new RouteFactory(module, paymentPresenterImplProvider);
  }

  public static PaymentPresenter provideWithProviders(AppModule module,
      Provider<PaymentPresenterImpl> paymentPresenterImplProvider) {
    // The impl is resolved before the module call, so a failure while building it stops the call.
    return provideRoute(module, paymentPresenterImplProvider.get());
  }

  public static PaymentPresenter provideRoute(AppModule module, PaymentPresenterImpl paymentPresenterImpl) {
    // A null from providePaymentRepository throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePaymentRepository(paymentPresenterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PaymentPresenter get() {
    return provideWithProviders(this.module, this.paymentPresenterImplProvider);
  }
}
