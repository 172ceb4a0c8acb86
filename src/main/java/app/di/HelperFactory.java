/*
 * Dagger factory that turns a concrete PresenterHelperImpl into the PresenterHelper interface.
 * get() asks helperProvider for an implementation, passes it through AppModule.bindHelper, and
 * checks the result for null. The static methods let the same path run without building a factory
 * instance.
 */
package app.di;

import app.helper.PresenterHelper;
import app.helper.PresenterHelperImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HelperFactory implements Factory<PresenterHelper> {
  private final AppModule module;

  /**
   * Queried on every get(), so whether callers share one helper or receive fresh ones depends
   * entirely on this provider.
   */
  private final Provider<PresenterHelperImpl> helperProvider;

  public HelperFactory(AppModule module, Provider<PresenterHelperImpl> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public PresenterHelper get() {
    return provideInstance(module, helperProvider);
  }

  public static HelperFactory create(
      AppModule module, Provider<PresenterHelperImpl> helperProvider) {
    return new HelperFactory(module, helperProvider);
  }

  public static PresenterHelper provideInstance(
      AppModule module, Provider<PresenterHelperImpl> helperProvider) {
    return bindHelper(module, helperProvider.get());
  }

  /** Proxies {@link AppModule#bindHelper(PresenterHelperImpl)}. */
  public static PresenterHelper bindHelper(AppModule instance, PresenterHelperImpl helper) {
    // A null helper from the module ends here in a NullPointerException carrying this message
    // rather than reaching the caller.
    return Preconditions.checkNotNull(
        instance.bindHelper(helper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
