/*
 * Supplies SmartcardPresenterImpl instances for dependency injection. It reads a DeliveryView and
 * an ApiService from their providers on each get, so every get yields a new presenter. The
 * provider named repositoryProvider carries the ApiService that the presenter uses as its
 * smartcard service. create and the constructor only store the providers.
 */
package smartcard;

import api.ApiService;
import delivery.DeliveryView;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SmartcardPresenterImpl_Factory implements Factory<SmartcardPresenterImpl> {
  private final Provider<DeliveryView> viewProvider;

  private final Provider<ApiService> repositoryProvider;

  public SmartcardPresenterImpl_Factory(Provider<DeliveryView> viewProvider,
      Provider<ApiService> repositoryProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SmartcardPresenterImpl_Factory create(Provider<DeliveryView> viewProvider,
      Provider<ApiService> repositoryProvider) {
    return new SmartcardPresenterImpl_Factory(viewProvider, repositoryProvider);
  }

  public static SmartcardPresenterImpl newInstance(Provider<DeliveryView> viewProvider,
      Provider<ApiService> repositoryProvider) {
    return new SmartcardPresenterImpl(viewProvider.get(), repositoryProvider.get());
  }

  @Override
  public SmartcardPresenterImpl get() {
    return newInstance(viewProvider, repositoryProvider);
  }
}
