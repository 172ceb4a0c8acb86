/*
 * Dagger factory that supplies a RefundViewModel by reading getNavigator() from the
 * RefundsNavigatorProvider it was built with. get, create and provideRefundViewModel all lead to
 * proxyProvideRefundViewModel, the only place that calls the module.
 */
package app.di.timeutil;

import refunds.RefundViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeProviderFactory implements Factory<RefundViewModel> {
  private final RefundsNavigatorProvider module;

  public TimeProviderFactory(RefundsNavigatorProvider module) {
    this.module = module;
  }

  @Override
  public RefundViewModel get() {
    return provideRefundViewModel(module);
  }

  public static TimeProviderFactory create(RefundsNavigatorProvider module) {
    return new TimeProviderFactory(module);
  }

  public static RefundViewModel provideRefundViewModel(RefundsNavigatorProvider instance) {
    return proxyProvideRefundViewModel(instance);
  }

  public static RefundViewModel proxyProvideRefundViewModel(RefundsNavigatorProvider instance) {
    // checkNotNull throws a NullPointerException with this message when getNavigator() returns
    // null, so get never yields null.
    return Preconditions.checkNotNull(instance.getNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
