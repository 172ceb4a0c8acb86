/*
 * Supplies a JourneyNavigator by asking a PlanModule for the HostFragment's parent fragment, cast
 * to that type; the result must be non-null.
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.journey.JourneyNavigator;

public final class ParentFragmentFactory implements Factory<JourneyNavigator> {
  private final PlanModule module;

  public ParentFragmentFactory(PlanModule module) {
    this.module = module;
  }

  @Override
  public JourneyNavigator get() {
    return proxyParentFragment(module);
  }

  public static ParentFragmentFactory create(PlanModule module) {
    return new ParentFragmentFactory(module);
  }

  public static JourneyNavigator proxyParentFragment(PlanModule instance) {
    return provideParentFragment(instance);
  }

  public static JourneyNavigator provideParentFragment(PlanModule instance) {
    // If the parent fragment is null, the cast passes and this check throws. If the parent does
    // not implement JourneyNavigator, the module throws ClassCastException first.
    return Preconditions.checkNotNull(instance.provideParentFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
