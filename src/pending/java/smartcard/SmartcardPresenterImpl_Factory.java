package smartcard;

import api.ApiService;
import delivery.DeliveryView;
import ez.d_2;
import k00.a_2;

/**
 * Builds a SmartcardPresenterImpl from the values held by viewProvider and repositoryProvider.
 */
public final class SmartcardPresenterImpl_Factory implements d_2<SmartcardPresenterImpl> {
  private final a_2<DeliveryView> viewProvider;

  /**
   * Yields the ApiService, despite the field name.
   */
  private final a_2<ApiService> repositoryProvider;

  public SmartcardPresenterImpl_Factory(a_2<DeliveryView> viewProvider,
      a_2<ApiService> repositoryProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static SmartcardPresenterImpl_Factory create(a_2<DeliveryView> viewProvider,
      a_2<ApiService> repositoryProvider) {
    return new SmartcardPresenterImpl_Factory(viewProvider, repositoryProvider);
  }

  /**
   * Both fields' get() are called on every call, and nothing is cached here.
   */
  public static SmartcardPresenterImpl newInstance(a_2<DeliveryView> viewProvider,
      a_2<ApiService> repositoryProvider) {
    return new SmartcardPresenterImpl(viewProvider.get(), repositoryProvider.get());
  }

  @Override
  public SmartcardPresenterImpl get() {
    return newInstance(viewProvider, repositoryProvider);
  }
}
