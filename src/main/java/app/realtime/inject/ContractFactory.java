/*
 * Dagger factory for the BusRealTimeView binding. The module answers with its fragment, so get
 * returns the same fragment the module was built with, not a new object.
 */
package app.realtime.inject;

import app.bus.realtime.BusRealTimeView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContractFactory implements Factory<BusRealTimeView> {

  private final FragmentModule module;

  public ContractFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public BusRealTimeView get() {
    return provideFragmentContract(module);
  }

  public static ContractFactory create(FragmentModule module) {
    return new ContractFactory(module);
  }

  public static BusRealTimeView provideFragmentContract(FragmentModule instance) {
    return proxyProvideFragmentContract(instance);
  }

  public static BusRealTimeView proxyProvideFragmentContract(FragmentModule instance) {
    // Throws a NullPointerException if the module was given a null fragment, because the binding
    // is not nullable.
    return Preconditions.checkNotNull(
        instance.provideFragmentContract(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
