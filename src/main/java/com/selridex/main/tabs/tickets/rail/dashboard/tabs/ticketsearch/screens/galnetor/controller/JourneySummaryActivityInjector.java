package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.galnetor.controller;

import app.galnetor.JourneySummaryView;

/**
 * Assigns the injected members of {@link GalneTorActivity}.
 */
public final class JourneySummaryActivityInjector {

    /**
     * The view field is package-private so this class in the same package can assign it directly.
     */
    public static void injectView(GalneTorActivity target, JourneySummaryView view) {
        target.view = view;
    }

}
