package britero;

import app.dalsadex.favourites.FavouritesTracker;
import app.dalsadex.favourites.FavouritesTrackerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that supplies the FavouritesTracker binding by passing a FavouritesTrackerImpl
 * through the module.
 */
public final class BriteRoPresenterFactory implements Factory<FavouritesTracker> {
  private final BriteRoModule module;

  private final Provider<FavouritesTrackerImpl> presenterProvider;

  public BriteRoPresenterFactory(BriteRoModule module, Provider<FavouritesTrackerImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static BriteRoPresenterFactory create(BriteRoModule module, Provider<FavouritesTrackerImpl> presenterProvider) {
    return new BriteRoPresenterFactory(module, presenterProvider);
  }

  public static FavouritesTracker provideInstance(BriteRoModule module, Provider<FavouritesTrackerImpl> presenterProvider) {
    return proxyProvide(module, presenterProvider.get());
  }

  public static FavouritesTracker proxyProvide(BriteRoModule instance, FavouritesTrackerImpl presenter) {
    // A null from the module ends in NullPointerException here, since the binding is not marked
    // nullable.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FavouritesTracker get() {
    // The provider is asked for a tracker on every call, so any reuse depends on that provider.
    return proxyProvide(this.module, this.presenterProvider.get());
  }
}
