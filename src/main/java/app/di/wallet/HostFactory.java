/*
 * Dagger factory that supplies the WalletFragment as its WalletListener via
 * FragmentModule.getHost, so every get() returns that same fragment.
 */
package app.di.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HostFactory implements Factory<mytickets2.WalletListener> {
  private final FragmentModule module;

  public HostFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public mytickets2.WalletListener get() {
    return provideHost(module);
  }

  public static HostFactory create(FragmentModule module) {
    return new HostFactory(module);
  }

  public static mytickets2.WalletListener provideHost(FragmentModule instance) {
    return checkNonNullHost(instance);
  }

  public static mytickets2.WalletListener checkNonNullHost(FragmentModule instance) {
    // A null host is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.getHost(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
