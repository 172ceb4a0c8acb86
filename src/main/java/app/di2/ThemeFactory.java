/*
 * Supplies UuidSource through ActivityModule.wrapRouter, which returns the given UuidProvider as
 * that interface. get() resolves a UuidProvider from its provider on every call and passes it
 * through provideTheme, which null-checks the module's result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import identity.UuidProvider;
import identity.UuidSource;
import javax.inject.Provider;

public final class ThemeFactory implements Factory<UuidSource> {
  private final ActivityModule module;

  private final Provider<UuidProvider> uuidProviderProvider;

  public ThemeFactory(ActivityModule module, Provider<UuidProvider> uuidProviderProvider) {
    this.module = module;
    this.uuidProviderProvider = uuidProviderProvider;
  }

  public static ThemeFactory create(ActivityModule module, Provider<UuidProvider> uuidProviderProvider) {
    return new ThemeFactory(module, uuidProviderProvider);
  }

  public static UuidSource provideWithProviders(ActivityModule module, Provider<UuidProvider> uuidProviderProvider) {
    return provideTheme(module, uuidProviderProvider.get());
  }

  public static UuidSource provideTheme(ActivityModule module, UuidProvider uuidProvider) {
    // ActivityModule's wrapRouter returns its argument unchanged, so with that module this throws
    // NullPointerException when the provider yields null.
    return Preconditions.checkNotNull(module.wrapRouter(uuidProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UuidSource get() {
    return provideWithProviders(this.module, this.uuidProviderProvider);
  }
}
