/*
 * Dagger factory for the Refreshable binding. Each get calls
 * TicketInfoModule.provideTicketInfoNavigator, which returns the module's activity, and fails with
 * a NullPointerException if the result is null. provideInstance and provideNavigator are static
 * routes to the same value and need no factory instance.
 */
package app.ticketinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ticketinfo.Refreshable;

@SuppressWarnings("all")
public final class TicketNavigatorProvider implements Factory<Refreshable> {
  private final TicketInfoModule module;

  public TicketNavigatorProvider(TicketInfoModule module) {
    this.module = module;
  }

  public static TicketNavigatorProvider create(TicketInfoModule module) {
    return new TicketNavigatorProvider(module);
  }

  public static Refreshable provideInstance(TicketInfoModule module) {
    return provideNavigator(module);
  }

  public static Refreshable provideNavigator(TicketInfoModule module) {
    return Preconditions.checkNotNull(module.provideTicketInfoNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Refreshable get() {
    return provideInstance(module);
  }
}
