package app.rail.selection;

import app.payment.wallet.SelvoDorView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's fragment as the SelvoDorView.
 */
public final class SelvoDorModule_ProvideSelectionViewFactory implements Factory<SelvoDorView> {
  private final SelvoDorModule module;

  public SelvoDorModule_ProvideSelectionViewFactory(SelvoDorModule module) {
    this.module = module;
  }

  public static SelvoDorModule_ProvideSelectionViewFactory create(
      SelvoDorModule module) {
    return new SelvoDorModule_ProvideSelectionViewFactory(module);
  }

  /**
   * Takes no provider inputs; the view comes straight from the module.
   */
  public static SelvoDorView provideInstance(SelvoDorModule module) {
    return proxyProvideSelectionView(module);
  }

  public static SelvoDorView proxyProvideSelectionView(SelvoDorModule instance) {
    // Throws NullPointerException if the module was constructed with a null fragment.
    return Preconditions.checkNotNull(
        instance.provideSelectionView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SelvoDorView get() {
    return provideInstance(module);
  }
}
