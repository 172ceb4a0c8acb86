/*
 * Static setters, one for each @Inject field of RouteDetailsFragment, that write the given
 * dependency straight into that field. They work only because the fields are package-private and
 * this class is in the same package. Each one assigns the value as is, with no null check.
 */
package app.routedetails;

import config.ConfigManager;
import app.host.HostCallbacks;
import app.journey.JourneyNavigator;
import app.permissions.Analytics2;
import routeformatting.RouteFormatter;
import steps.StepsNavigator;
import tracking.RouteInteractor;

@SuppressWarnings("all")
public final class RouteDetailsFragmentInjector {
  /**
   * The parameter is named disposables, but the field it fills is disposables2.
   */
  public static void setDisposables(RouteDetailsFragment instance, RouteInteractor disposables) {
    instance.disposables2 = disposables;
  }

  public static void setTicketRouter(RouteDetailsFragment instance, HostCallbacks ticketRouter) {
    instance.ticketRouter = ticketRouter;
  }

  public static void setFeatureFlags(RouteDetailsFragment instance,
      ConfigManager featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void setRouteDetailsDisplay(RouteDetailsFragment instance,
      JourneyNavigator routeDetailsDisplay) {
    instance.routeDetailsDisplay = routeDetailsDisplay;
  }

  public static void setRouteTracker(RouteDetailsFragment instance, StepsNavigator routeTracker) {
    instance.routeTracker = routeTracker;
  }

  public static void setPermissionHelper(RouteDetailsFragment instance,
      Analytics2 permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  /**
   * The presenter type comes from the routedetails package, not from app.routedetails.
   */
  public static void setPresenter(RouteDetailsFragment instance,
      routedetails.RouteDetailsPresentation presenter) {
    instance.presenter = presenter;
  }

  public static void setTracker(RouteDetailsFragment instance, RouteFormatter tracker) {
    instance.tracker = tracker;
  }
}
