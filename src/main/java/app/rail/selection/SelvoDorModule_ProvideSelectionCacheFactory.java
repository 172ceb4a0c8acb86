package app.rail.selection;

import com.selridex.app.model.selvodor.SelvoDor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import store.SelectionStore;

/**
 * Supplies a SelectionStore of SelvoDor from the module.
 */
public final class SelvoDorModule_ProvideSelectionCacheFactory implements Factory<SelectionStore<SelvoDor>> {
  private final SelvoDorModule module;

  public SelvoDorModule_ProvideSelectionCacheFactory(SelvoDorModule module) {
    this.module = module;
  }

  public static SelvoDorModule_ProvideSelectionCacheFactory create(
      SelvoDorModule module) {
    return new SelvoDorModule_ProvideSelectionCacheFactory(module);
  }

  /**
   * Each call reaches provideSelectionCache, which builds a new SelectionCache, so callers never
   * share a store through this factory.
   */
  public static SelectionStore<SelvoDor> provideInstance(SelvoDorModule module) {
    return proxyProvideSelectionCache(module);
  }

  public static SelectionStore<SelvoDor> proxyProvideSelectionCache(
      SelvoDorModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSelectionCache(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SelectionStore<SelvoDor> get() {
    return provideInstance(module);
  }
}
