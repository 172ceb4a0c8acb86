/*
 * Dagger factory that returns the WalletFragment's direct parent as a TicketsFragment through
 * FragmentModule.getParentView.
 */
package app.di.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.tickets.ui.TicketsFragment;

public final class ParentViewFactory implements Factory<TicketsFragment> {
  private final FragmentModule module;

  public ParentViewFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public TicketsFragment get() {
    return provideParentView(module);
  }

  public static ParentViewFactory create(FragmentModule module) {
    return new ParentViewFactory(module);
  }

  public static TicketsFragment provideParentView(FragmentModule instance) {
    return checkNonNullParentView(instance);
  }

  public static TicketsFragment checkNonNullParentView(FragmentModule instance) {
    // With no parent fragment the module's cast yields null, which this check turns into a
    // NullPointerException; a parent of another type fails earlier with ClassCastException.
    return Preconditions.checkNotNull(instance.getParentView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
