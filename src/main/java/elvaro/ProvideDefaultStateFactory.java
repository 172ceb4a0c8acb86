/*
 * Exposes the module's provideDefaultState as a factory of AmendmentOptionsViewModel; get,
 * provideInstance and proxyProvideDefaultState form a plain delegation chain that needs nothing
 * but the module.
 */
package elvaro;

import app.refunds.amendment.AmendmentOptionsViewModel;

import dagger.internal.Factory;
import ralrilin.reason.di.ChangeOfJourneyReasonModule;
import dagger.internal.Preconditions;

public final class ProvideDefaultStateFactory implements Factory<AmendmentOptionsViewModel> {
  private final ChangeOfJourneyReasonModule module;

  public ProvideDefaultStateFactory(ChangeOfJourneyReasonModule module) {
    this.module = module;
  }

  public static ProvideDefaultStateFactory create(ChangeOfJourneyReasonModule module) {
    return new ProvideDefaultStateFactory(module);
  }

  public static AmendmentOptionsViewModel provideInstance(ChangeOfJourneyReasonModule module) {
    return proxyProvideDefaultState(module);
  }

  public static AmendmentOptionsViewModel proxyProvideDefaultState(ChangeOfJourneyReasonModule instance) {
    // A null from provideDefaultState becomes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.provideDefaultState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AmendmentOptionsViewModel get() {
    return provideInstance(module);
  }
}
