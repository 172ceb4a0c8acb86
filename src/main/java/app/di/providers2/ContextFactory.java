/*
 * Supplies a Context by asking a PlanModule for it; get() and the static proxy both end in
 * provideContext, which turns a null result into an exception.
 */
package app.di.providers2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final PlanModule module;

  public ContextFactory(PlanModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyContext(module);
  }

  public static ContextFactory create(PlanModule module) {
    return new ContextFactory(module);
  }

  public static Context proxyContext(PlanModule instance) {
    return provideContext(instance);
  }

  public static Context provideContext(PlanModule instance) {
    // The module returns the fragment's Activity here, so a null Activity fails at this call.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
