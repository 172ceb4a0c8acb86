/*
 * Ticket details loading contract: outward, return and plain loads, each by fare pool id and
 * direction id.
 */
package ticketdetails.presenter;

import api.BasePresenter;

public interface TicketDetailsLoader extends BasePresenter {

    void loadOutwardDetails(String ticketFarePoolId, String directionId);

    void loadReturnDetails(String ticketFarePoolId, String directionId);

    void loadDetails(String ticketFarePoolId, String directionId);
}
