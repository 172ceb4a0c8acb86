package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.brarofen.ui;

import javax.inject.Inject;

import googlepayinteractor.BraroFenInteractor;
import googlepaypresentation.BraroFenPresentation;
import googlepayview.BraroFenView;

/**
 * Asks the interactor whether Google Pay can be used and tells the view when it cannot.
 */
public class BraroFenPresentationImpl implements BraroFenPresentation {

    private final BraroFenView view;
    private final BraroFenInteractor interactor;

    @Inject
    public BraroFenPresentationImpl(BraroFenView view, BraroFenInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onViewReady() {
        if (!interactor.isGooglePayAvailable()) {
            view.showGooglePayUnavailable();
        }
    }
}
