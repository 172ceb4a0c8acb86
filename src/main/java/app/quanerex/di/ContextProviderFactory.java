package app.quanerex.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the fragment's Context from the module.
 */
public final class ContextProviderFactory implements Factory<Context> {
  private final QuaneRexModule module;

  public ContextProviderFactory(QuaneRexModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextProviderFactory create(QuaneRexModule module) {
    return new ContextProviderFactory(module);
  }

  public static Context provideContext(QuaneRexModule instance) {
    return proxyProvideContext(instance);
  }

  public static Context proxyProvideContext(QuaneRexModule instance) {
    // Throws NullPointerException while the fragment is not attached, since the context is null
    // then.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
