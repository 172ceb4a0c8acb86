/*
 * Dagger glue for BusServiceListRepository injection: an instance made by create keeps the module,
 * and each get calls the static provideFragmentView, which defers to proxyProvideFragmentView.
 */
package app.quanerex.di;

import app.quanerex.fragment.BusServiceListRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes the module's fragment as BusServiceListRepository.
 */
public final class FragmentViewProviderFactory implements Factory<BusServiceListRepository> {
  private final BusServiceListModule module;

  public FragmentViewProviderFactory(BusServiceListModule module) {
    this.module = module;
  }

  @Override
  public BusServiceListRepository get() {
    return provideFragmentView(module);
  }

  public static FragmentViewProviderFactory create(BusServiceListModule module) {
    return new FragmentViewProviderFactory(module);
  }

  public static BusServiceListRepository provideFragmentView(BusServiceListModule instance) {
    return proxyProvideFragmentView(instance);
  }

  public static BusServiceListRepository proxyProvideFragmentView(BusServiceListModule instance) {
    // Throws NullPointerException with this message if the module's fragment field is null, so
    // injection sites never receive null.
    return Preconditions.checkNotNull(instance.provideFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
