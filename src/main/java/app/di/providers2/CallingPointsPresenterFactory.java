/*
 * Supplies a CallingPointsPresenter for injection by delegating to a PlanModule. The
 * instance-bound get() and the static create/proxy pair both reach provideCallingPointsPresenter,
 * so the module is the single source of the object.
 */
package app.di.providers2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import callingpoints.CallingPointsPresenter;

public final class CallingPointsPresenterFactory implements Factory<CallingPointsPresenter> {
  private final PlanModule module;

  public CallingPointsPresenterFactory(PlanModule module) {
    this.module = module;
  }

  @Override
  public CallingPointsPresenter get() {
    // The module's method builds a new presenter on every call, so each get() returns a distinct
    // instance.
    return proxyCallingPointsPresenter(module);
  }

  public static CallingPointsPresenterFactory create(PlanModule module) {
    return new CallingPointsPresenterFactory(module);
  }

  public static CallingPointsPresenter proxyCallingPointsPresenter(PlanModule instance) {
    return provideCallingPointsPresenter(instance);
  }

  public static CallingPointsPresenter provideCallingPointsPresenter(PlanModule instance) {
    // A null from the module is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideCallingPointsPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
