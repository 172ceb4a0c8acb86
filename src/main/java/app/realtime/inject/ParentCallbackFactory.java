/*
 * Dagger factory for the JourneyNavigator, which FragmentModule gets by casting the fragment's
 * parent fragment.
 */
package app.realtime.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.journey.JourneyNavigator;

public final class ParentCallbackFactory implements Factory<JourneyNavigator> {
  private final FragmentModule module;

  public ParentCallbackFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public JourneyNavigator get() {
    return provideParentCallback(module);
  }

  public static ParentCallbackFactory create(FragmentModule module) {
    return new ParentCallbackFactory(module);
  }

  public static JourneyNavigator provideParentCallback(FragmentModule instance) {
    return proxyProvideParentCallback(instance);
  }

  public static JourneyNavigator proxyProvideParentCallback(FragmentModule instance) {
    // A fragment with no parent makes the module return null, so this throws a
    // NullPointerException instead of injecting null.
    return Preconditions.checkNotNull(
        instance.provideParentCallback(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
