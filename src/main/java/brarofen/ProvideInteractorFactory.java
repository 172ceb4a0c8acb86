package brarofen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import googlepayinteractor.BraroFenInteractor;
import googlepayinteractor.BraroFenInteractorImpl;
import javax.inject.Provider;

/**
 * Supplies BraroFenInteractor by passing a BraroFenInteractorImpl through
 * BraroFenModule.
 */
public final class ProvideInteractorFactory implements Factory<BraroFenInteractor> {
  private final BraroFenModule module;

  private final Provider<BraroFenInteractorImpl> providerProvider;

  public ProvideInteractorFactory(BraroFenModule module,
      Provider<BraroFenInteractorImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  public static ProvideInteractorFactory create(BraroFenModule module,
      Provider<BraroFenInteractorImpl> providerProvider) {
    return new ProvideInteractorFactory(module, providerProvider);
  }

  /**
   * Takes an Impl from the provider on each call; whether it is shared depends on how
   * BraroFenInteractorImpl is provided.
   */
  public static BraroFenInteractor provideInstance(BraroFenModule module,
      Provider<BraroFenInteractorImpl> providerProvider) {
    return proxyProvideInteractor(module, providerProvider.get());
  }

  /**
   * Null from the module method throws NullPointerException with this message instead of being
   * injected.
   */
  public static BraroFenInteractor proxyProvideInteractor(BraroFenModule instance,
      BraroFenInteractorImpl provider) {
    return Preconditions.checkNotNull(instance.provideBraroFenInteractor(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BraroFenInteractor get() {
    return provideInstance(module, providerProvider);
  }
}
