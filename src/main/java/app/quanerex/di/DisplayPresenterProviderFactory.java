/*
 * Dagger factory that binds DisplayPresenter to DisplayPresenterImpl. Each get pulls an
 * implementation from presenterProvider and passes it to the module's provideDisplayPresenter,
 * which returns it unchanged under the interface type; the result is then null-checked.
 */
package app.quanerex.di;

import app.display.DisplayPresenter;
import app.display.DisplayPresenterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DisplayPresenterProviderFactory implements Factory<DisplayPresenter> {
  private final BusServiceListModule module;

  /**
   * Supplies the implementation; it is called once per get, and any instance sharing depends on
   * this provider, not on this factory.
   */
  private final Provider<DisplayPresenterImpl> presenterProvider;

  public DisplayPresenterProviderFactory(BusServiceListModule module,
      Provider<DisplayPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DisplayPresenter get() {
    return provideDisplayPresenter(module, presenterProvider);
  }

  public static DisplayPresenterProviderFactory create(BusServiceListModule module,
      Provider<DisplayPresenterImpl> presenterProvider) {
    return new DisplayPresenterProviderFactory(module, presenterProvider);
  }

  public static DisplayPresenter provideDisplayPresenter(BusServiceListModule instance,
      Provider<DisplayPresenterImpl> presenterProvider) {
    return proxyProvideDisplayPresenter(instance, presenterProvider.get());
  }

  public static DisplayPresenter proxyProvideDisplayPresenter(BusServiceListModule instance,
      DisplayPresenterImpl presenter) {
    // A null here throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(instance.provideDisplayPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
