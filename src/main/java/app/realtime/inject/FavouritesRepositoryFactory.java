/*
 * Dagger factory for FavouritesRepository. On each get it takes a FavouritesSource from its
 * provider and passes it to FragmentModule.provideFavouritesRepository. The module returns that
 * same source as the repository type.
 */
package app.realtime.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.favourites.FavouritesRepository;
import app.favourites.FavouritesSource;
import javax.inject.Provider;

public final class FavouritesRepositoryFactory implements Factory<FavouritesRepository> {
  private final FragmentModule module;

  /**
   * Supplies the source; whether it gives a shared or a fresh source depends on whatever supplies
   * this provider.
   */
  private final Provider<FavouritesSource> provider;

  public FavouritesRepositoryFactory(FragmentModule module, Provider<FavouritesSource> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public FavouritesRepository get() {
    return provideFavouritesRepository(module, provider);
  }

  public static FavouritesRepositoryFactory create(FragmentModule module,
      Provider<FavouritesSource> provider) {
    return new FavouritesRepositoryFactory(module, provider);
  }

  public static FavouritesRepository provideFavouritesRepository(FragmentModule instance,
      Provider<FavouritesSource> provider) {
    // The provider is read here, at get time, so the source is resolved on each request rather
    // than when the factory is built.
    return proxyProvideFavouritesRepository(instance, provider.get());
  }

  public static FavouritesRepository proxyProvideFavouritesRepository(FragmentModule instance,
      FavouritesSource favouritesSource) {
    return Preconditions.checkNotNull(
        instance.provideFavouritesRepository(favouritesSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
