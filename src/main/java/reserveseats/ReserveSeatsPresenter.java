/*
 * Presenter contract for seat reservations, adding a reservation call to what BasePresenter
 * declares.
 */
package reserveseats;

import api.BasePresenter;

import com.selridex.main.tabs.tickets.rail.screens.reserveseats.model.MakeReservationRequest;

public interface ReserveSeatsPresenter extends BasePresenter {

	void reserveSeats(int bookingChoice, MakeReservationRequest reservationRequest);
}
