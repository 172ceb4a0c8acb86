package brarofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import googlepayview.BraroFenView;

/**
 * Supplies the BraroFenActivity as BraroFenView, through BraroFenModule, on
 * each get().
 */
public final class ProvideViewFactory implements Factory<BraroFenView> {
  private final BraroFenModule module;

  public ProvideViewFactory(BraroFenModule module) {
    this.module = module;
  }

  public static ProvideViewFactory create(BraroFenModule module) {
    return new ProvideViewFactory(module);
  }

  public static BraroFenView provideInstance(BraroFenModule module) {
    return proxyProvideView(module);
  }

  /**
   * Returns the module's fixed activity; a null one throws NullPointerException here.
   */
  public static BraroFenView proxyProvideView(BraroFenModule instance) {
    return Preconditions.checkNotNull(instance.provideBraroFenView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BraroFenView get() {
    return provideInstance(module);
  }
}
