/*
 * Dagger factory for the BusServiceSource binding, needing nothing beyond SavedPlaceSearchModule.
 * Every get() goes through proxyProvide to provideStore, which in SavedPlaceSearchModule
 * constructs a new store on each call, so this factory hands out a freshly built store every time.
 */
package britero;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import store.BusServiceSource;

public final class SavedPlaceSearchStoreFactory implements Factory<BusServiceSource> {
  private final SavedPlaceSearchModule module;

  public SavedPlaceSearchStoreFactory(SavedPlaceSearchModule module) {
    this.module = module;
  }

  public static SavedPlaceSearchStoreFactory create(SavedPlaceSearchModule module) {
    return new SavedPlaceSearchStoreFactory(module);
  }

  public static BusServiceSource provideInstance(SavedPlaceSearchModule module) {
    return proxyProvide(module);
  }

  public static BusServiceSource proxyProvide(SavedPlaceSearchModule instance) {
    return Preconditions.checkNotNull(instance.provideStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BusServiceSource get() {
    return proxyProvide(this.module);
  }
}
