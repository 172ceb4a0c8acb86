/*
 * Dagger factory for RealTimeInteractor. Each get reaches
 * FragmentModule.provideRealTimeInteractor, which builds a new interactor, so two calls to this
 * factory never return the same instance.
 */
package app.realtime.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.realtime.interactors.RealTimeInteractor;

public final class InteractorFactory implements Factory<RealTimeInteractor> {

  private final FragmentModule module;

  public InteractorFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public RealTimeInteractor get() {
    return provideInteractor(module);
  }

  public static InteractorFactory create(FragmentModule module) {
    return new InteractorFactory(module);
  }

  public static RealTimeInteractor provideInteractor(FragmentModule instance) {
    return proxyProvideInteractor(instance);
  }

  public static RealTimeInteractor proxyProvideInteractor(FragmentModule instance) {
    // The non-null check keeps the binding's contract by rejecting null before it reaches a field
    // or constructor being injected.
    return Preconditions.checkNotNull(
        instance.provideRealTimeInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
