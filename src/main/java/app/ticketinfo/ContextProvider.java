/*
 * Dagger factory that supplies the Context returned by TicketInfoModule.provideContext, which is
 * the module's activity. Each get asks the module again instead of caching, and a null result
 * throws a NullPointerException from Preconditions.checkNotNull.
 */
package app.ticketinfo;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class ContextProvider implements Factory<Context> {
  private final TicketInfoModule module;

  public ContextProvider(TicketInfoModule module) {
    this.module = module;
  }

  public static ContextProvider create(TicketInfoModule module) {
    return new ContextProvider(module);
  }

  public static Context provideInstance(TicketInfoModule module) {
    return provideContext(module);
  }

  public static Context provideContext(TicketInfoModule module) {
    // The null check enforces that a provision not marked @Nullable never yields null.
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }
}
