package selvodor.presenter;

import android.app.Activity;

import com.selridex.main.tabs.tickets.rail.selvodor.ui.SelvoDorPresentationImpl;

import wallet.SelvoDorController;
import ez.d_2;
import k00.a_2;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class SelvoDorPresenterFactory implements d_2<SelvoDorPresentationImpl> {
  private final a_2<Activity> activityProvider;

  private final a_2<SelvoDorController> dependenciesProvider;

  public SelvoDorPresenterFactory(a_2<Activity> activityProvider,
      a_2<SelvoDorController> dependenciesProvider) {
    this.activityProvider = activityProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  public static SelvoDorPresenterFactory create(a_2<Activity> activityProvider,
      a_2<SelvoDorController> dependenciesProvider) {
    return new SelvoDorPresenterFactory(activityProvider, dependenciesProvider);
  }

  public static SelvoDorPresentationImpl newInstance(a_2<Activity> activityProvider,
      a_2<SelvoDorController> dependenciesProvider) {
    // The activity is read first, then the controller, matching the constructor's parameter order.
    return new SelvoDorPresentationImpl(activityProvider.get(), dependenciesProvider.get());
  }

  @Override
  public SelvoDorPresentationImpl get() {
    return newInstance(activityProvider, dependenciesProvider);
  }
}
