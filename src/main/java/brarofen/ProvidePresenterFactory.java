package brarofen;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.brarofen.ui.BraroFenPresentationImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import googlepaypresentation.BraroFenPresentation;
import javax.inject.Provider;

/**
 * Supplies BraroFenPresentation by passing a BraroFenPresentationImpl through
 * BraroFenModule.
 */
public final class ProvidePresenterFactory implements Factory<BraroFenPresentation> {
  private final BraroFenModule module;

  private final Provider<BraroFenPresentationImpl> providerProvider;

  public ProvidePresenterFactory(BraroFenModule module,
      Provider<BraroFenPresentationImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ProvidePresenterFactory create(BraroFenModule module,
      Provider<BraroFenPresentationImpl> providerProvider) {
    return new ProvidePresenterFactory(module, providerProvider);
  }

  /**
   * Takes an Impl from the provider on each call; whether it is shared depends on how
   * BraroFenPresentationImpl is provided.
   */
  public static BraroFenPresentation provideInstance(BraroFenModule module,
      Provider<BraroFenPresentationImpl> providerProvider) {
    return proxyProvidePresenter(module, providerProvider.get());
  }

  /**
   * Null from the module method throws NullPointerException with this message instead of being
   * injected.
   */
  public static BraroFenPresentation proxyProvidePresenter(BraroFenModule instance,
      BraroFenPresentationImpl provider) {
    return Preconditions.checkNotNull(instance.provideBraroFenPresenter(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds nothing itself; every get() goes back to the provider.
   */
  @Override
  public BraroFenPresentation get() {
    return provideInstance(module, providerProvider);
  }
}
