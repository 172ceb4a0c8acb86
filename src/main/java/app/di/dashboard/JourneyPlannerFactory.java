/*
 * Yields a JourneyPlanner by fetching a JourneyPlannerImpl from its provider and routing it
 * through DashboardModule.provideJourneyPlanner, which returns it as the interface. An instance of
 * this factory holds only the module and the provider, so it can be reused for any number of get
 * calls.
 */
package app.di.dashboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import journeyplanner.JourneyPlanner;
import journeyplanner.JourneyPlannerImpl;

public final class JourneyPlannerFactory implements Factory<JourneyPlanner> {
  private final DashboardModule module;
  private final Provider<JourneyPlannerImpl> providesProvider;

  public JourneyPlannerFactory(DashboardModule module, Provider<JourneyPlannerImpl> providesProvider) {
    this.module = module;
    this.providesProvider = providesProvider;
  }

  @Override
  public JourneyPlanner get() {
    return provideInstance(module, providesProvider);
  }

  public static JourneyPlannerFactory create(DashboardModule module, Provider<JourneyPlannerImpl> providesProvider) {
    return new JourneyPlannerFactory(module, providesProvider);
  }

  /**
   * The provider is read once per call, and checkNotNull rejects a null module result with a
   * NullPointerException.
   */
  public static JourneyPlanner provideInstance(DashboardModule module, Provider<JourneyPlannerImpl> providesProvider) {
    return provideJourneyPlanner(module, providesProvider.get());
  }

  public static JourneyPlanner provideJourneyPlanner(DashboardModule instance, JourneyPlannerImpl provides) {
    return Preconditions.checkNotNull(
        instance.provideJourneyPlanner(provides), "Cannot return null from a non-@Nullable @Provides method");
  }
}
