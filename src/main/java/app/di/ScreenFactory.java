/*
 * Dagger factory that returns the screen fragment held by an AppModule as a BaseFragment2. Each
 * get() reads it again through AppModule.getScreen, and a null screen throws a
 * NullPointerException with the message below.
 */
package app.di;

import app.base.BaseFragment2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScreenFactory implements Factory<BaseFragment2> {
  private final AppModule module;

  public ScreenFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BaseFragment2 get() {
    return provideInstance(module);
  }

  public static ScreenFactory create(AppModule module) {
    return new ScreenFactory(module);
  }

  public static BaseFragment2 provideInstance(AppModule module) {
    return getScreen(module);
  }

  /** Proxies {@link AppModule#getScreen()}. */
  public static BaseFragment2 getScreen(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.getScreen(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
