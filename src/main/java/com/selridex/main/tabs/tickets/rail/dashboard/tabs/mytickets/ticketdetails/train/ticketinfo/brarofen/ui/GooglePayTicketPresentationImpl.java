/*
 * Checks once, in onViewReady, whether Google Pay can be used. The view is told only when it
 * cannot; otherwise nothing happens.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.brarofen.ui;

import javax.inject.Inject;

import googlepayinteractor.GooglePayTicketInteractor;
import googlepaypresentation.GooglePayTicketPresentation;
import googlepayview.GooglePayTicketView;

/**
 * Asks the interactor whether Google Pay can be used and tells the view when it cannot.
 */
public class GooglePayTicketPresentationImpl implements GooglePayTicketPresentation {

    private final GooglePayTicketView view;
    private final GooglePayTicketInteractor interactor;

    @Inject
    public GooglePayTicketPresentationImpl(GooglePayTicketView view, GooglePayTicketInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onViewReady() {
        // The interactor is asked on each onViewReady call, and the result is not kept.
        if (!interactor.isGooglePayAvailable()) {
            view.showGooglePayUnavailable();
        }
    }
}
