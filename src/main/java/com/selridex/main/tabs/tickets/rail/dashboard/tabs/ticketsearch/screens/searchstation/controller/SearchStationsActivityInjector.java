/*
 * Static setters that write each injected dependency straight into the matching package-private
 * field of a given SearchStationsActivity.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.searchstation.controller;

import app.ui.util.NetworkHelper;

import app.location.LocationManager;

public final class SearchStationsActivityInjector {

    public static void setLocationSearchHelper(SearchStationsActivity activity, LocationManager locationSearchHelper) {
        activity.locationSearchHelper = locationSearchHelper;
    }

    public static void setConnectivityChecker(SearchStationsActivity activity, NetworkHelper connectivityChecker) {
        activity.connectivityChecker = connectivityChecker;
    }
}
