/*
 * Supplies a PlanNavigator by asking a PlanModule, which returns its HostFragment; every path
 * through this factory ends in provideNavigator.
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import plan.PlanNavigator;

public final class NavigatorFactory implements Factory<PlanNavigator> {
  private final PlanModule module;

  public NavigatorFactory(PlanModule module) {
    this.module = module;
  }

  @Override
  public PlanNavigator get() {
    return proxyNavigator(module);
  }

  public static NavigatorFactory create(PlanModule module) {
    return new NavigatorFactory(module);
  }

  public static PlanNavigator proxyNavigator(PlanModule instance) {
    return provideNavigator(instance);
  }

  public static PlanNavigator provideNavigator(PlanModule instance) {
    // Fails with this message when the module's fragment is null.
    return Preconditions.checkNotNull(instance.provideNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
