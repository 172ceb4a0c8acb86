/*
 * Dagger factory that exposes a NetworkManagerImpl from its provider as the NetworkManager binding
 * through TravelcardModule.bindNetworkManager, followed by a null check.
 */
package app.travelcard.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import network.NetworkManager;
import network.NetworkManagerImpl;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BookingFactory implements Factory<NetworkManager> {
  private final TravelcardModule module;

  // Called once per get() with no caching here, so sharing of the network manager is decided by
  // this provider.
  private final Provider<NetworkManagerImpl> provider;

  public BookingFactory(TravelcardModule module, Provider<NetworkManagerImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public NetworkManager get() {
    // Instance path delegating to the static provideBooking, so both entry points share the same
    // checks.
    return provideBooking(module, provider);
  }

  public static BookingFactory create(TravelcardModule module,
      Provider<NetworkManagerImpl> provider) {
    return new BookingFactory(module, provider);
  }

  public static NetworkManager provideBooking(TravelcardModule instance,
      Provider<NetworkManagerImpl> networkManagerImplProvider) {
    return checkNonNullBooking(instance, networkManagerImplProvider.get());
  }

  public static NetworkManager checkNonNullBooking(TravelcardModule instance,
      NetworkManagerImpl networkManagerImpl) {
    // Throws NullPointerException with this message on a null binding.
    return Preconditions.checkNotNull(instance.bindNetworkManager(networkManagerImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
