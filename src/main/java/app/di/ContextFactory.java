/*
 * Dagger factory that yields the Context held by an AppModule. get(), provideInstance and
 * getContext all end in the module's getContext() call, and a null context makes
 * Preconditions.checkNotNull throw a NullPointerException with the message below.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context provideInstance(AppModule module) {
    return getContext(module);
  }

  /** Proxies {@link AppModule#getContext()}. */
  public static Context getContext(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.getContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
