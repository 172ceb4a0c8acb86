/*
 * Produces the RefundUnavailableContract binding by fetching a RefundUnavailablePresenter from the
 * injected provider and passing it through the module's providePresenter. get calls
 * provideInstance, which fetches the presenter and forwards it to proxyProvidePresenter; that
 * static step can also be used on its own when a presenter already exists.
 */
package valrazo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import refundunavailable.RefundUnavailablePresenter;
import refundunavailable.RefundUnavailableContract;

import javax.inject.Provider;

import refunds.refundunavailable.di.RefundUnavailableModule;

public final class ProvideRefundPresenterFactory implements Factory<RefundUnavailableContract> {
  private final RefundUnavailableModule module;

  private final Provider<RefundUnavailablePresenter> provider;

  public ProvideRefundPresenterFactory(RefundUnavailableModule module,
      Provider<RefundUnavailablePresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideRefundPresenterFactory create(RefundUnavailableModule module,
      Provider<RefundUnavailablePresenter> provider) {
    return new ProvideRefundPresenterFactory(module, provider);
  }

  public static RefundUnavailableContract provideInstance(RefundUnavailableModule module,
      Provider<RefundUnavailablePresenter> provider) {
    // The provider is asked on every call, so whether the presenter is shared or new each time
    // depends on that provider.
    return proxyProvidePresenter(module, provider.get());
  }

  public static RefundUnavailableContract proxyProvidePresenter(RefundUnavailableModule instance,
      RefundUnavailablePresenter presenter) {
    // The module's return value is passed on unchanged unless it is null, in which case
    // checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RefundUnavailableContract get() {
    return provideInstance(module, provider);
  }
}
