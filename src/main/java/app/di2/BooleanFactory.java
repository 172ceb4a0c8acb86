/*
 * Supplies a Boolean flag computed by AppModule.isFlavourEnabled from the current FlavourProvider,
 * evaluated again on each get().
 */
package app.di2;

import app.config.FlavourProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BooleanFactory implements Factory<Boolean> {
  private final AppModule module;

  /**
   * Resolved before the module is asked, on every call.
   */
  private final Provider<FlavourProvider> flavourProviderProvider;

  public BooleanFactory(AppModule module, Provider<FlavourProvider> flavourProviderProvider) {
    this.module = module;
    this.flavourProviderProvider = flavourProviderProvider;
  }

  public static BooleanFactory create(AppModule module, Provider<FlavourProvider> flavourProviderProvider) {
    return new BooleanFactory(module, flavourProviderProvider);
  }

  public static Boolean provideBoolean(AppModule module, Provider<FlavourProvider> flavourProviderProvider) {
    return provideFlag(module, flavourProviderProvider.get());
  }

  /**
   * There is no null check because the result is a primitive boolean. provideBoolean autoboxes it
   * into the Boolean that get() returns, so the value cannot be null.
   */
  public static boolean provideFlag(AppModule module, FlavourProvider flavourProvider) {
    return module.isFlavourEnabled(flavourProvider);
  }

  @Override
  public Boolean get() {
    return provideBoolean(this.module, this.flavourProviderProvider);
  }
}
