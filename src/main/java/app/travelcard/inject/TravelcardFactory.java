/*
 * Dagger factory for the TravelCardView binding: it takes a TravelCardViewImpl from its provider,
 * hands it to TravelcardModule.bindTravelCardView and null-checks the result.
 */
package app.travelcard.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import travelcard.TravelCardView;
import travelcard.TravelCardViewImpl;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TravelcardFactory implements Factory<TravelCardView> {
  private final TravelcardModule module;

  // No instance is stored; each get() asks this provider again, so view reuse depends on it.
  private final Provider<TravelCardViewImpl> provider;

  public TravelcardFactory(TravelcardModule module, Provider<TravelCardViewImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public TravelCardView get() {
    return provideTravelcard(module, provider);
  }

  public static TravelcardFactory create(TravelcardModule module,
      Provider<TravelCardViewImpl> provider) {
    return new TravelcardFactory(module, provider);
  }

  public static TravelCardView provideTravelcard(TravelcardModule instance,
      Provider<TravelCardViewImpl> travelCardViewImplProvider) {
    // The view is obtained from the provider before the module sees it.
    return checkNonNullTravelcard(instance, travelCardViewImplProvider.get());
  }

  public static TravelCardView checkNonNullTravelcard(TravelcardModule instance,
      TravelCardViewImpl travelCardViewImpl) {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.bindTravelCardView(travelCardViewImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
