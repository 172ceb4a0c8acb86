/*
 * Dagger factory for TrainRealTimeInformationPresentationImpl. The constructor receives a
 * RealTimeNavigator and the Activity. FavouriteViewStarBinder.setFavouriteListener then attaches
 * the FavouriteClickListener to the new instance. get and create route through the static
 * newInstance, which reads each of the three providers once per call.
 */
package app.realtime2;

import android.app.Activity;

import com.selridex.main.tabs.plan.realtime.common.ui.FavouriteView;
import com.selridex.main.tabs.plan.realtime.common.ui.FavouriteViewStarBinder;
import com.selridex.main.tabs.plan.realtime.rail.ui.TrainRealTimeInformationPresentationImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

import navigation.RealTimeNavigator;

public final class TrainRealTimePresentationFactory implements Factory<TrainRealTimeInformationPresentationImpl> {
  /**
   * presenterProvider supplies the RealTimeNavigator, and favouriteViewProvider supplies the click
   * listener rather than a view.
   */
  private final Provider<RealTimeNavigator> presenterProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<FavouriteView.FavouriteClickListener> favouriteViewProvider;

  public TrainRealTimePresentationFactory(Provider<RealTimeNavigator> presenterProvider,
      Provider<Activity> activityProvider,
      Provider<FavouriteView.FavouriteClickListener> favouriteViewProvider) {
    this.presenterProvider = presenterProvider;
    this.activityProvider = activityProvider;
    this.favouriteViewProvider = favouriteViewProvider;
  }

  @Override
  public TrainRealTimeInformationPresentationImpl get() {
    return newInstance(presenterProvider, activityProvider, favouriteViewProvider);
  }

  public static TrainRealTimePresentationFactory create(
      Provider<RealTimeNavigator> presenterProvider,
      Provider<Activity> activityProvider,
      Provider<FavouriteView.FavouriteClickListener> favouriteViewProvider) {
    return new TrainRealTimePresentationFactory(presenterProvider, activityProvider, favouriteViewProvider);
  }

  public static TrainRealTimeInformationPresentationImpl newInstance(
      Provider<RealTimeNavigator> presenter,
      Provider<Activity> activity,
      Provider<FavouriteView.FavouriteClickListener> favouriteListener) {
    TrainRealTimeInformationPresentationImpl instance = new TrainRealTimeInformationPresentationImpl(presenter.get(), activity.get());
    // The listener is attached only after construction, so the constructor runs without it. If
    // this provider throws, the partly built instance is never returned.
    FavouriteViewStarBinder.setFavouriteListener(instance, favouriteListener.get());
    return instance;
  }
}
