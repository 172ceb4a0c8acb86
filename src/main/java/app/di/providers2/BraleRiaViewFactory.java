package app.di.providers2;

import app.braleria.BraleRiaPresenter;
import app.braleria.BraleRiaView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies BraleRiaView by returning the BraleRiaPresenter from the provider
 * unchanged.
 */
public final class BraleRiaViewFactory implements Factory<BraleRiaView> {
  private final PlanModule module;

  private final Provider<BraleRiaPresenter> presenterProvider;

  public BraleRiaViewFactory(PlanModule module,
      Provider<BraleRiaPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BraleRiaView get() {
    // Each call queries the provider again, and this factory keeps no instance.
    return proxyBraleRiaView(module, presenterProvider);
  }

  public static BraleRiaViewFactory create(PlanModule module,
      Provider<BraleRiaPresenter> presenterProvider) {
    return new BraleRiaViewFactory(module, presenterProvider);
  }

  public static BraleRiaView proxyBraleRiaView(PlanModule instance,
      Provider<BraleRiaPresenter> presenterProvider) {
    return provideBraleRiaView(instance, presenterProvider.get());
  }

  public static BraleRiaView provideBraleRiaView(PlanModule instance,
      BraleRiaPresenter presenter) {
    // Throws NullPointerException only when the presenter provider returned null.
    return Preconditions.checkNotNull(instance.provideBraleRiaView(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
