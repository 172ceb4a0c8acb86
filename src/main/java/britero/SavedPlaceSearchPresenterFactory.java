/*
 * Dagger factory for the FavouritesTracker binding. It obtains a FavouritesTrackerImpl from its
 * provider and hands it to SavedPlaceSearchModule.providePresenter, which returns the same object
 * typed as the interface. get() and the static provideInstance share proxyProvide, whose
 * checkNotNull turns a null result into a NullPointerException.
 */
package britero;

import app.dalsadex.favourites.FavouritesTracker;
import app.dalsadex.favourites.FavouritesTrackerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SavedPlaceSearchPresenterFactory implements Factory<FavouritesTracker> {
  private final SavedPlaceSearchModule module;

  private final Provider<FavouritesTrackerImpl> presenterProvider;

  public SavedPlaceSearchPresenterFactory(SavedPlaceSearchModule module, Provider<FavouritesTrackerImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static SavedPlaceSearchPresenterFactory create(SavedPlaceSearchModule module, Provider<FavouritesTrackerImpl> presenterProvider) {
    return new SavedPlaceSearchPresenterFactory(module, presenterProvider);
  }

  public static FavouritesTracker provideInstance(SavedPlaceSearchModule module, Provider<FavouritesTrackerImpl> presenterProvider) {
    // This static route serves callers that hold the module and provider but no factory instance,
    // and it resolves the provider once per call.
    return proxyProvide(module, presenterProvider.get());
  }

  public static FavouritesTracker proxyProvide(SavedPlaceSearchModule instance, FavouritesTrackerImpl presenter) {
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FavouritesTracker get() {
    return proxyProvide(this.module, this.presenterProvider.get());
  }
}
