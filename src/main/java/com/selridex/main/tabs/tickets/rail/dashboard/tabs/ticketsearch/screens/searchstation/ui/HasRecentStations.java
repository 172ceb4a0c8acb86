/*
 * Lets the activity ask its presenter whether recent stations are shown.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.searchstation.ui;

import app.navigation.SearchPresentationView;

public interface HasRecentStations extends SearchPresentationView {
    boolean hasRecentStations();
}
