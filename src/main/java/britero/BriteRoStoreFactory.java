package britero;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import store.BusServiceSource;

/**
 * Dagger factory for BusServiceSource; it needs only the module because the store takes no
 * dependencies.
 */
public final class BriteRoStoreFactory implements Factory<BusServiceSource> {
  private final BriteRoModule module;

  public BriteRoStoreFactory(BriteRoModule module) {
    this.module = module;
  }

  public static BriteRoStoreFactory create(BriteRoModule module) {
    return new BriteRoStoreFactory(module);
  }

  public static BusServiceSource provideInstance(BriteRoModule module) {
    return proxyProvide(module);
  }

  public static BusServiceSource proxyProvide(BriteRoModule instance) {
    // Rejects a null store with NullPointerException.
    return Preconditions.checkNotNull(instance.provideStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BusServiceSource get() {
    return proxyProvide(this.module);
  }
}
