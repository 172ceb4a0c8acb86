/*
 * Supplies a RailCallingPointsView by passing a RailCallingPointsPresenter, obtained lazily from a
 * Provider, to the PlanModule. Each get() first asks the provider for a presenter, then lets the
 * module expose that presenter under the view type.
 */
package app.di.providers2;

import app.valnofen.RailCallingPointsPresenter;
import app.valnofen.RailCallingPointsView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CardFilterFactory implements Factory<RailCallingPointsView> {
  private final PlanModule module;

  /**
   * Read on every get(), so the presenter it returns depends on how this provider is scoped.
   */
  private final Provider<RailCallingPointsPresenter> cardFilterInputProvider;

  public CardFilterFactory(PlanModule module,
      Provider<RailCallingPointsPresenter> cardFilterInputProvider) {
    this.module = module;
    this.cardFilterInputProvider = cardFilterInputProvider;
  }

  @Override
  public RailCallingPointsView get() {
    return proxyCardFilter(module, cardFilterInputProvider);
  }

  public static CardFilterFactory create(PlanModule module,
      Provider<RailCallingPointsPresenter> cardFilterInputProvider) {
    return new CardFilterFactory(module, cardFilterInputProvider);
  }

  public static RailCallingPointsView proxyCardFilter(PlanModule instance,
      Provider<RailCallingPointsPresenter> cardFilterInputProvider) {
    // The provider is consulted at this point, once per request, not when the factory is built.
    return provideCardFilter(instance, cardFilterInputProvider.get());
  }

  public static RailCallingPointsView provideCardFilter(PlanModule instance,
      RailCallingPointsPresenter presenter) {
    // The module returns the same object it was given, so this null check also catches a null
    // presenter from the provider.
    return Preconditions.checkNotNull(instance.provideCardFilter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
