/*
 * Dagger factory that returns the fragment's Context through FragmentModule.provideContext, the
 * module method qualified with the name screen.
 */
package app.realtime.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final FragmentModule module;

  public ContextFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextFactory create(FragmentModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(FragmentModule instance) {
    return proxyProvideContext(instance);
  }

  public static Context proxyProvideContext(FragmentModule instance) {
    // Throws a NullPointerException when the fragment is detached and has no context to give.
    return Preconditions.checkNotNull(
        instance.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
