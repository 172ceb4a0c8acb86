/*
 * Supplies the Context that ActivityModule.getContext returns, which is the module's activity. No
 * other input is needed, so get() only forwards to the static path.
 */
package app.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ContextFactory(ActivityModule module) {
    this.module = module;
  }

  public static ContextFactory create(ActivityModule module) {
    return new ContextFactory(module);
  }

  public static Context provideWithProviders(ActivityModule module) {
    return provideContext(module);
  }

  public static Context provideContext(ActivityModule module) {
    // If the module was built with a null activity, this throws NullPointerException.
    return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    return provideWithProviders(this.module);
  }
}
