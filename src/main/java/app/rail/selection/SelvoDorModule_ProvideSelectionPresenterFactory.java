package app.rail.selection;

import com.selridex.main.tabs.tickets.rail.selvodor.ui.SelvoDorPresentationImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import selvodor.presenter.SelvoDorView;

/**
 * Supplies the SelvoDorView binding from a SelvoDorPresentationImpl through
 * provideSelectionPresenter.
 */
public final class SelvoDorModule_ProvideSelectionPresenterFactory implements Factory<SelvoDorView> {
  private final SelvoDorModule module;

  private final Provider<SelvoDorPresentationImpl> presentationProvider;

  public SelvoDorModule_ProvideSelectionPresenterFactory(
      SelvoDorModule module,
      Provider<SelvoDorPresentationImpl> presentationProvider) {
    this.module = module;
    this.presentationProvider = presentationProvider;
  }

  public static SelvoDorModule_ProvideSelectionPresenterFactory create(
      SelvoDorModule module,
      Provider<SelvoDorPresentationImpl> presentationProvider) {
    return new SelvoDorModule_ProvideSelectionPresenterFactory(module, presentationProvider);
  }

  public static SelvoDorView provideInstance(
      SelvoDorModule module,
      Provider<SelvoDorPresentationImpl> presentationProvider) {
    // The presentation provider is read on every get, so instance sharing depends on that
    // provider.
    return proxyProvideSelectionPresenter(module, presentationProvider.get());
  }

  public static SelvoDorView proxyProvideSelectionPresenter(
      SelvoDorModule instance, SelvoDorPresentationImpl presentation) {
    // Throws NullPointerException if the module returns null, since the binding is not nullable.
    return Preconditions.checkNotNull(
        instance.provideSelectionPresenter(presentation),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SelvoDorView get() {
    return provideInstance(module, presentationProvider);
  }
}
