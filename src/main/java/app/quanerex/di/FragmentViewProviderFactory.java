package app.quanerex.di;

import app.quanerex.fragment.QuaneRexRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes the module's fragment as QuaneRexRepository.
 */
public final class FragmentViewProviderFactory implements Factory<QuaneRexRepository> {
  private final QuaneRexModule module;

  public FragmentViewProviderFactory(QuaneRexModule module) {
    this.module = module;
  }

  @Override
  public QuaneRexRepository get() {
    return provideFragmentView(module);
  }

  public static FragmentViewProviderFactory create(QuaneRexModule module) {
    return new FragmentViewProviderFactory(module);
  }

  public static QuaneRexRepository provideFragmentView(QuaneRexModule instance) {
    return proxyProvideFragmentView(instance);
  }

  public static QuaneRexRepository proxyProvideFragmentView(QuaneRexModule instance) {
    // Throws NullPointerException if the module holds no fragment.
    return Preconditions.checkNotNull(instance.provideFragmentView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
