package ticketinfo;

import com.selridex.app.persistence.SecureStorageManager;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.controller.TicketDetailsInfoActivity;

import app.ticketdetailsinfo.Analytics4;
import ticketdetails.TicketDetailsInfoView;

/**
 * Fields are assigned directly with no checks. injectPresenter fills mAnalytics and
 * injectNavigator fills mPresentation; go by the field, not the method name.
 */
public final class TicketDetailsInfoInjector {

  public static void injectPresenter(TicketDetailsInfoActivity instance, Analytics4 presenter) {
    instance.mAnalytics = presenter;
  }

  public static void injectNavigator(TicketDetailsInfoActivity instance, TicketDetailsInfoView presentation) {
    instance.mPresentation = presentation;
  }

  public static void injectStorage(TicketDetailsInfoActivity instance, SecureStorageManager storage) {
    instance.secureStorageManager = storage;
  }
}
