package ticketinfo;

import com.selridex.app.persistence.SecureStorageManager;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.controller.TicketDetailsInfoActivity;

import app.ticketdetailsinfo.Analytics4;
import ticketdetails.TicketDetailsInfoView;

/**
 * Fields are assigned directly with no checks. injectPresenter fills analytics4 and
 * injectNavigator fills presentation; go by the field, not the method name.
 */
public final class TicketDetailsInfoInjector {

  public static void injectPresenter(TicketDetailsInfoActivity instance, Analytics4 presenter) {
    instance.analytics4 = presenter;
  }

  public static void injectNavigator(TicketDetailsInfoActivity instance, TicketDetailsInfoView presentation) {
    instance.presentation = presentation;
  }

  public static void injectStorage(TicketDetailsInfoActivity instance, SecureStorageManager storage) {
    instance.secureStorageManager = storage;
  }
}
