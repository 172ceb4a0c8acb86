package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.galnetor.controller;

import app.galnetor.GalneTorView;

/**
 * Assigns the injected members of {@link GalneTorActivity}.
 */
public final class GalneTorActivityInjector {

    /**
     * The view field is package-private so this class in the same package can assign it directly.
     */
    public static void injectView(GalneTorActivity target, GalneTorView view) {
        target.view = view;
    }

}
