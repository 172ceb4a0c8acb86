/*
 * The ticket selection screen as its presenter drives it. The presenter turns loading on and off,
 * fills in the passenger count and the ticket list, and reports fare errors, messages and empty
 * results. It also moves the screen forward or back, and opens ticket options for a selection
 * stage and a service.
 */
package selvodor.presenter;

import com.selridex.app.model.selvodor.TicketService;

import app.journey.selection.SelectServiceType;
import app.navigation.ViewCreatedCallback;

/**
 * Interface for the ticket selection view.
 */
public interface TicketSelectionView extends ViewCreatedCallback {

  void showTicketSelection(String UserRestoreState, Boolean loadingState);

  void hideLoading();

  void showPassengerCount(int passengerCount);

  void showDatePicker();

  void showFareError(int titleResId, String message);

  void showTicketList();

  void setLoading(Boolean state);

  void showMessage(String page);

  void showEmptyState();

  void showNextScreen();

  void showBackScreen();

  void showTicketOptions(int ticketSelectionStage, TicketService ticketServiceId, SelectServiceType outwardTicketSelection);
}
