/*
 * Dagger Factory that returns, on every get(), the activity held by TicketDetailsModule as the
 * TicketDetailsView, through provideView.
 */
package ticketdetails2;

import app.rail.details.TicketDetailsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TicketDetailsViewProvider_Factory implements Factory<TicketDetailsView> {
  private final TicketDetailsModule module;

  public TicketDetailsViewProvider_Factory(TicketDetailsModule module) {
    this.module = module;
  }

  public static TicketDetailsViewProvider_Factory create(TicketDetailsModule module) {
    return new TicketDetailsViewProvider_Factory(module);
  }

  public static TicketDetailsView provideInstance(TicketDetailsModule module) {
    return proxyProvideView(module);
  }

  public static TicketDetailsView proxyProvideView(TicketDetailsModule instance) {
    // provideView returns the module's activity field, so a module built with a null activity
    // fails here with NullPointerException.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TicketDetailsView get() {
    return provideInstance(module);
  }
}
