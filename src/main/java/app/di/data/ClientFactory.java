/*
 * Yields a RefundConfirmationPresenter by taking a RefundConfirmationPresenterImpl from its
 * provider and passing it to RefundConfirmationModule.providePresenter. The module's result is
 * returned only after checkNotNull confirms it is not null; otherwise a NullPointerException with
 * the fixed message is thrown. The factory stores only the module and the provider.
 */
package app.di.data;

import refund.confirmation.RefundConfirmationPresenter;
import refund.confirmation.RefundConfirmationPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientFactory implements Factory<RefundConfirmationPresenter> {
  private final RefundConfirmationModule module;
  private final Provider<RefundConfirmationPresenterImpl> providesProvider;

  public ClientFactory(RefundConfirmationModule module, Provider<RefundConfirmationPresenterImpl> providesProvider) {
    this.module = module;
    this.providesProvider = providesProvider;
  }

  @Override
  public RefundConfirmationPresenter get() {
    return provideInstance(module, providesProvider);
  }

  public static ClientFactory create(RefundConfirmationModule module, Provider<RefundConfirmationPresenterImpl> providesProvider) {
    return new ClientFactory(module, providesProvider);
  }

  /**
   * Each call reads the provider once before the module method runs, so whether the implementation
   * is new or shared depends on that provider.
   */
  public static RefundConfirmationPresenter provideInstance(RefundConfirmationModule module, Provider<RefundConfirmationPresenterImpl> providesProvider) {
    return providePresenter(module, providesProvider.get());
  }

  public static RefundConfirmationPresenter providePresenter(RefundConfirmationModule instance, RefundConfirmationPresenterImpl provides) {
    return Preconditions.checkNotNull(
        instance.providePresenter(provides), "Cannot return null from a non-@Nullable @Provides method");
  }
}
