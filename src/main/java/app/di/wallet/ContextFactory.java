/*
 * Dagger factory exposing the fragment's Context, the one FragmentModule marks @Named("screen"),
 * through the module's getContext.
 */
package app.di.wallet;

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
    return checkNonNullContext(instance);
  }

  public static Context checkNonNullContext(FragmentModule instance) {
    // A null context from the fragment stops here with a NullPointerException instead of reaching
    // the formatter or other consumers.
    return Preconditions.checkNotNull(instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
