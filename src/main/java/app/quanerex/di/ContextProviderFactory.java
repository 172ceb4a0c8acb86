/*
 * Dagger factory for the screen-named Context: get passes the module to proxyProvideContext, which
 * returns the module fragment's getContext().
 */
package app.quanerex.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProviderFactory implements Factory<Context> {
  private final BusServiceListModule module;

  public ContextProviderFactory(BusServiceListModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextProviderFactory create(BusServiceListModule module) {
    return new ContextProviderFactory(module);
  }

  public static Context provideContext(BusServiceListModule instance) {
    return proxyProvideContext(instance);
  }

  public static Context proxyProvideContext(BusServiceListModule instance) {
    // getContext() is null before the fragment is attached or after it detaches, and checkNotNull
    // then throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
