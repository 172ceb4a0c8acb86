/*
 * Lets the container obtain a ChangeOfJourneyController through get, which delegates to
 * provideInstance and then proxyProvideController.
 */
package elvaro;

import dagger.internal.Factory;
import ralrilin.reason.di.ChangeOfJourneyReasonModule;
import dagger.internal.Preconditions;

import com.selridex.feature.ralrilin.parent.ChangeOfJourneyController;

/**
 * Supplies ChangeOfJourneyController from the module's provideController. It needs no other dependency, so it
 * holds only the module.
 */
public final class ProvideControllerFactory implements Factory<ChangeOfJourneyController> {
  private final ChangeOfJourneyReasonModule module;

  public ProvideControllerFactory(ChangeOfJourneyReasonModule module) {
    this.module = module;
  }

  public static ProvideControllerFactory create(ChangeOfJourneyReasonModule module) {
    return new ProvideControllerFactory(module);
  }

  public static ChangeOfJourneyController provideInstance(ChangeOfJourneyReasonModule module) {
    return proxyProvideController(module);
  }

  public static ChangeOfJourneyController proxyProvideController(ChangeOfJourneyReasonModule instance) {
    // checkNotNull throws a NullPointerException with this message if provideController returns
    // null, so the failure appears at the point of injection rather than at a later use of the
    // controller.
    return Preconditions.checkNotNull(instance.provideController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChangeOfJourneyController get() {
    return provideInstance(module);
  }
}
