/*
 * Dagger factory that supplies ValidationRules from AppModule.provideTimeoutPolicy(), which takes
 * no arguments. get(), provideInstance and provideCrHandle form a straight chain to that one call,
 * and nothing is cached, so each get() calls the module again.
 */
package app.di2;

import date.ValidationRules;

public final class CrHandleProvider implements dagger.internal.Factory<ValidationRules> {
  private final AppModule module;

  public CrHandleProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public ValidationRules get() {
    return provideInstance(module);
  }

  public static CrHandleProvider create(AppModule module) {
    return new CrHandleProvider(module);
  }

  public static ValidationRules provideInstance(AppModule module) {
    return provideCrHandle(module);
  }

  public static ValidationRules provideCrHandle(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideTimeoutPolicy(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
