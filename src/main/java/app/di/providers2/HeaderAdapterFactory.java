/*
 * Supplies a HeaderCallingPointsAdapter built around a RailCallingPointsAdapter. The inner adapter
 * comes from a Provider on each get() and is handed to the PlanModule, which wraps it in a new
 * header adapter. The module thus controls construction, and this factory controls when the inner
 * adapter is fetched.
 */
package app.di.providers2;

import com.selridex.main.tabs.plan.dalrenia.rail.ui.HeaderCallingPointsAdapter;
import com.selridex.main.tabs.plan.dalrenia.rail.ui.RailCallingPointsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HeaderAdapterFactory implements Factory<HeaderCallingPointsAdapter> {
  private final PlanModule module;

  /**
   * Queried once for every header adapter requested, so whether wrappers share an inner adapter
   * depends on this provider.
   */
  private final Provider<RailCallingPointsAdapter> railAdapterProvider;

  public HeaderAdapterFactory(PlanModule module,
      Provider<RailCallingPointsAdapter> railAdapterProvider) {
    this.module = module;
    this.railAdapterProvider = railAdapterProvider;
  }

  @Override
  public HeaderCallingPointsAdapter get() {
    return proxyHeaderAdapter(module, railAdapterProvider);
  }

  public static HeaderAdapterFactory create(PlanModule module,
      Provider<RailCallingPointsAdapter> railAdapterProvider) {
    return new HeaderAdapterFactory(module, railAdapterProvider);
  }

  public static HeaderCallingPointsAdapter proxyHeaderAdapter(PlanModule instance,
      Provider<RailCallingPointsAdapter> railAdapterProvider) {
    // The inner adapter must be obtained before provideHeaderAdapter runs, because the module
    // passes it straight into the header adapter's constructor.
    return provideHeaderAdapter(instance, railAdapterProvider.get());
  }

  public static HeaderCallingPointsAdapter provideHeaderAdapter(PlanModule instance,
      RailCallingPointsAdapter adapter) {
    // The module always builds a new object here, so this check guards against a null from an
    // overridden provide method.
    return Preconditions.checkNotNull(instance.provideHeaderAdapter(adapter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
