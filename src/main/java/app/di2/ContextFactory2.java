/*
 * Supplies an Android Context taken from BaseViewModule.provideContext. The call passes through
 * get(), proxyProvideContext and provideContext in turn, ends with a null check and is not cached.
 */
package app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory2 implements Factory<Context> {
  private final BaseViewModule module;

  public ContextFactory2(BaseViewModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static ContextFactory2 create(BaseViewModule module) {
    return new ContextFactory2(module);
  }

  public static Context proxyProvideContext(BaseViewModule instance) {
    return provideContext(instance);
  }

  public static Context provideContext(BaseViewModule instance) {
    // Throws a NullPointerException with this message if provideContext returns null.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
