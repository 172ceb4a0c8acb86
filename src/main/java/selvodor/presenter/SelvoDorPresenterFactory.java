package selvodor.presenter;

import android.app.Activity;

import com.selridex.main.tabs.tickets.rail.selvodor.ui.SelvoDorPresentationImpl;

import app.payment.wallet.SelvoDorView;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class SelvoDorPresenterFactory implements Factory<SelvoDorPresentationImpl> {
  private final Provider<Activity> activityProvider;

  private final Provider<SelvoDorView> dependenciesProvider;

  public SelvoDorPresenterFactory(Provider<Activity> activityProvider,
      Provider<SelvoDorView> dependenciesProvider) {
    this.activityProvider = activityProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  public static SelvoDorPresenterFactory create(Provider<Activity> activityProvider,
      Provider<SelvoDorView> dependenciesProvider) {
    return new SelvoDorPresenterFactory(activityProvider, dependenciesProvider);
  }

  public static SelvoDorPresentationImpl newInstance(Provider<Activity> activityProvider,
      Provider<SelvoDorView> dependenciesProvider) {
    // The activity is read first, then the controller, matching the constructor's parameter order.
    return new SelvoDorPresentationImpl(activityProvider.get(), dependenciesProvider.get());
  }

  @Override
  public SelvoDorPresentationImpl get() {
    return newInstance(activityProvider, dependenciesProvider);
  }
}
