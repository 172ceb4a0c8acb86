/*
 * Produces selvodor.presenter.TicketSelectionView by chaining three steps. get forwards the fields
 * to provideInstance, and provideInstance takes one TicketSelectionPresentationImpl from the
 * provider. proxyProvideSelectionPresenter then lets the module's provideSelectionPresenter return
 * it as the view type before the null check. The module and presentation provider never change
 * after construction. The TicketSelectionView here is the presenter-side type, not the
 * app.payment.wallet one that the fragment fills.
 */
package app.rail.selection;

import com.selridex.main.tabs.tickets.rail.selvodor.ui.TicketSelectionPresentationImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import selvodor.presenter.TicketSelectionView;

/**
 * Supplies the TicketSelectionView binding from a TicketSelectionPresentationImpl through
 * provideSelectionPresenter.
 */
public final class TicketSelectionModule_ProvideSelectionPresenterFactory implements Factory<TicketSelectionView> {
  private final TicketSelectionModule module;

  private final Provider<TicketSelectionPresentationImpl> presentationProvider;

  public TicketSelectionModule_ProvideSelectionPresenterFactory(
      TicketSelectionModule module,
      Provider<TicketSelectionPresentationImpl> presentationProvider) {
    this.module = module;
    this.presentationProvider = presentationProvider;
  }

  /**
   * Builds a new factory on every call, and nothing is cached.
   */
  public static TicketSelectionModule_ProvideSelectionPresenterFactory create(
      TicketSelectionModule module,
      Provider<TicketSelectionPresentationImpl> presentationProvider) {
    return new TicketSelectionModule_ProvideSelectionPresenterFactory(module, presentationProvider);
  }

  public static TicketSelectionView provideInstance(
      TicketSelectionModule module,
      Provider<TicketSelectionPresentationImpl> presentationProvider) {
    // The presentation provider is read on every get, so instance sharing depends on that
    // provider.
    return proxyProvideSelectionPresenter(module, presentationProvider.get());
  }

  /**
   * Can be called directly with a presentation already built, which bypasses the provider
   * entirely.
   */
  public static TicketSelectionView proxyProvideSelectionPresenter(
      TicketSelectionModule instance, TicketSelectionPresentationImpl presentation) {
    // Throws NullPointerException if the module returns null, since the binding is not nullable.
    return Preconditions.checkNotNull(
        instance.provideSelectionPresenter(presentation),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TicketSelectionView get() {
    return provideInstance(module, presentationProvider);
  }
}
