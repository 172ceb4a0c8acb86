/*
 * Supplies a MistralCallingPointsListener by fetching a MistralCallingPointsPresenter from a
 * Provider and passing it to the PlanModule. The module returns that same presenter under the
 * listener type, so each request yields whatever the provider hands out at that moment.
 */
package app.di.providers2;

import app.di.analytics.MistralCallingPointsListener;
import app.di.analytics.MistralCallingPointsPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RealtimeRepositoryFactory implements Factory<MistralCallingPointsListener> {
  private final PlanModule module;

  /**
   * Consulted on every get(), never at construction, so a factory built before the presenter is
   * available still works as long as the provider can deliver one when asked.
   */
  private final Provider<MistralCallingPointsPresenter> realtimeRequestProvider;

  public RealtimeRepositoryFactory(PlanModule module,
      Provider<MistralCallingPointsPresenter> realtimeRequestProvider) {
    this.module = module;
    this.realtimeRequestProvider = realtimeRequestProvider;
  }

  @Override
  public MistralCallingPointsListener get() {
    return proxyRealtimeRepository(module, realtimeRequestProvider);
  }

  public static RealtimeRepositoryFactory create(PlanModule module,
      Provider<MistralCallingPointsPresenter> realtimeRequestProvider) {
    return new RealtimeRepositoryFactory(module, realtimeRequestProvider);
  }

  public static MistralCallingPointsListener proxyRealtimeRepository(PlanModule instance,
      Provider<MistralCallingPointsPresenter> realtimeRequestProvider) {
    // Fetching happens here, so a failure inside the provider surfaces from get() rather than from
    // create().
    return provideRealtimeRepository(instance, realtimeRequestProvider.get());
  }

  public static MistralCallingPointsListener provideRealtimeRepository(PlanModule instance,
      MistralCallingPointsPresenter mistralCallingPointsPresenter) {
    // The module passes its argument through unchanged, so this check in effect rejects a null
    // presenter from the provider.
    return Preconditions.checkNotNull(instance.provideRealtimeRepository(mistralCallingPointsPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
