/*
 * Supplies a RailCallingPointsAdapter by asking a PlanModule, which creates a new adapter on each
 * call; get() and the static proxy both lead to provideRailAdapter.
 */
package app.di.providers2;

import com.selridex.main.tabs.plan.dalrenia.rail.ui.RailCallingPointsAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RailAdapterFactory implements Factory<RailCallingPointsAdapter> {
  private final PlanModule module;

  public RailAdapterFactory(PlanModule module) {
    this.module = module;
  }

  @Override
  public RailCallingPointsAdapter get() {
    return proxyRailAdapter(module);
  }

  public static RailAdapterFactory create(PlanModule module) {
    return new RailAdapterFactory(module);
  }

  public static RailCallingPointsAdapter proxyRailAdapter(PlanModule instance) {
    return provideRailAdapter(instance);
  }

  public static RailCallingPointsAdapter provideRailAdapter(PlanModule instance) {
    // A null from the module, possible only with an overriding provide method, becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideRailAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
