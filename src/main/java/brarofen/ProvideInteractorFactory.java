/*
 * Supplies a GooglePayTicketInteractor on each get() by taking a GooglePayTicketInteractorImpl
 * from providerProvider and passing it through the module's provideGooglePayTicketInteractor
 * method. The static create, provideInstance and proxyProvideInteractor methods let callers build
 * the factory or run the same steps without an instance, and a null result from the module fails
 * at once.
 */
package brarofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import googlepayinteractor.GooglePayTicketInteractor;
import googlepayinteractor.GooglePayTicketInteractorImpl;
import javax.inject.Provider;

public final class ProvideInteractorFactory implements Factory<GooglePayTicketInteractor> {
  private final GooglePayTicketModule module;

  private final Provider<GooglePayTicketInteractorImpl> providerProvider;

  public ProvideInteractorFactory(GooglePayTicketModule module,
      Provider<GooglePayTicketInteractorImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ProvideInteractorFactory create(GooglePayTicketModule module,
      Provider<GooglePayTicketInteractorImpl> providerProvider) {
    return new ProvideInteractorFactory(module, providerProvider);
  }

  public static GooglePayTicketInteractor provideInstance(GooglePayTicketModule module,
      Provider<GooglePayTicketInteractorImpl> providerProvider) {
    return proxyProvideInteractor(module, providerProvider.get());
  }

  public static GooglePayTicketInteractor proxyProvideInteractor(GooglePayTicketModule instance,
      GooglePayTicketInteractorImpl provider) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNull(instance.provideGooglePayTicketInteractor(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GooglePayTicketInteractor get() {
    return provideInstance(module, providerProvider);
  }
}
