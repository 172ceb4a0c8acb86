/*
 * Dagger factory that returns TravelcardModule.bindBasket() as the BasketView binding; bindBasket
 * takes no argument, so the value comes from the module itself.
 */
package app.travelcard.inject;

import app.renmedor.BasketView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ValidatorFactory implements Factory<BasketView> {
  private final TravelcardModule module;

  public ValidatorFactory(TravelcardModule module) {
    this.module = module;
  }

  @Override
  public BasketView get() {
    return provideValidator(module);
  }

  public static ValidatorFactory create(TravelcardModule module) {
    return new ValidatorFactory(module);
  }

  public static BasketView provideValidator(TravelcardModule instance) {
    return checkNonNullValidator(instance);
  }

  public static BasketView checkNonNullValidator(TravelcardModule instance) {
    // Any null from bindBasket is turned into a NullPointerException with this message on every
    // get().
    return Preconditions.checkNotNull(instance.bindBasket(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
