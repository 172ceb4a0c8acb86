/*
 * Supplies the BusServiceListView binding through a fixed chain of calls. get passes the stored
 * module and presentation provider to provideBusServiceListView. That method takes a presentation
 * from the provider and hands it to proxyProvideBusServiceListView, which null-checks the module's
 * provideBusServiceListView result. The module and provider are set once at construction, so every
 * get runs the same chain. create and the static methods let callers run that chain without
 * holding an instance.
 */
package app.quanerex.di;

import app.quanerex.BusServiceListView;
import com.selridex.main.tabs.quanerex.ui.BusServiceListPresentationImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes BusServiceListPresentationImpl under the BusServiceListView interface.
 */
public final class BusServiceListViewProviderFactory implements Factory<BusServiceListView> {
  private final BusServiceListModule module;

  private final Provider<BusServiceListPresentationImpl> presentationProvider;

  public BusServiceListViewProviderFactory(BusServiceListModule module,
      Provider<BusServiceListPresentationImpl> presentationProvider) {
    this.module = module;
    this.presentationProvider = presentationProvider;
  }

  @Override
  public BusServiceListView get() {
    return provideBusServiceListView(module, presentationProvider);
  }

  public static BusServiceListViewProviderFactory create(BusServiceListModule module,
      Provider<BusServiceListPresentationImpl> presentationProvider) {
    return new BusServiceListViewProviderFactory(module, presentationProvider);
  }

  public static BusServiceListView provideBusServiceListView(BusServiceListModule instance,
      Provider<BusServiceListPresentationImpl> presentationProvider) {
    // The presentation comes from its provider on each call, and the module returns it unchanged.
    // A null result throws NullPointerException.
    return proxyProvideBusServiceListView(instance, presentationProvider.get());
  }

  /**
   * Takes a presentation that is already built, so a caller holding one can skip the provider.
   */
  public static BusServiceListView proxyProvideBusServiceListView(BusServiceListModule instance,
      BusServiceListPresentationImpl presentation) {
    return Preconditions.checkNotNull(instance.provideBusServiceListView(presentation), "Cannot return null from a non-@Nullable @Provides method");
  }
}
