/*
 * Supplies BitmapUtils by passing the current Context to AppModule.provideDeviceCapabilities and
 * rejecting a null result. The static provideWithProviders path works without an instance of this
 * class. get() runs it with the stored module and provider, so the Context is resolved anew every
 * time.
 */
package app.di2;

import android.content.Context;
import app.bitmap.BitmapUtils;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<BitmapUtils> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsTrackerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static AnalyticsTrackerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AnalyticsTrackerFactory(module, contextProvider);
  }

  public static BitmapUtils provideWithProviders(AppModule module, Provider<Context> contextProvider) {
    return provideAnalyticsTracker(module, contextProvider.get());
  }

  public static BitmapUtils provideAnalyticsTracker(AppModule module, Context context) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(module.provideDeviceCapabilities(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BitmapUtils get() {
    return provideWithProviders(this.module, this.contextProvider);
  }
}
