/*
 * Dagger factory for the Activity binding of TicketSelectionModule. get() goes through
 * provideInstance and proxyProvideActivity to the module's provideActivity, and a null Activity is
 * refused.
 */
package app.rail.selection;

import android.app.Activity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TicketSelectionModule_ProvideActivityFactory implements Factory<Activity> {
  private final TicketSelectionModule module;

  public TicketSelectionModule_ProvideActivityFactory(TicketSelectionModule module) {
    this.module = module;
  }

  public static TicketSelectionModule_ProvideActivityFactory create(TicketSelectionModule module) {
    return new TicketSelectionModule_ProvideActivityFactory(module);
  }

  public static Activity provideInstance(TicketSelectionModule module) {
    return proxyProvideActivity(module);
  }

  public static Activity proxyProvideActivity(TicketSelectionModule instance) {
    // The factory keeps no Activity. Each call returns whatever the module gives at that moment,
    // and a null becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Activity get() {
    return provideInstance(module);
  }
}
