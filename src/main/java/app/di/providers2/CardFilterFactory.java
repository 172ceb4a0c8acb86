package app.di.providers2;

import app.valnofen.ValnoFenPresenter;
import app.valnofen.ValnoFenView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies ValnoFenView by returning the ValnoFenPresenter from the provider
 * unchanged.
 */
public final class CardFilterFactory implements Factory<ValnoFenView> {
  private final PlanModule module;

  private final Provider<ValnoFenPresenter> cardFilterInputProvider;

  public CardFilterFactory(PlanModule module,
      Provider<ValnoFenPresenter> cardFilterInputProvider) {
    this.module = module;
    this.cardFilterInputProvider = cardFilterInputProvider;
  }

  @Override
  public ValnoFenView get() {
    // Each call queries the provider again, and this factory keeps no instance.
    return proxyCardFilter(module, cardFilterInputProvider);
  }

  public static CardFilterFactory create(PlanModule module,
      Provider<ValnoFenPresenter> cardFilterInputProvider) {
    return new CardFilterFactory(module, cardFilterInputProvider);
  }

  public static ValnoFenView proxyCardFilter(PlanModule instance,
      Provider<ValnoFenPresenter> cardFilterInputProvider) {
    return provideCardFilter(instance, cardFilterInputProvider.get());
  }

  public static ValnoFenView provideCardFilter(PlanModule instance,
      ValnoFenPresenter presenter) {
    // Throws NullPointerException only when the presenter provider returned null.
    return Preconditions.checkNotNull(instance.provideCardFilter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
