/*
 * Static helpers that write a view or presenter straight into the activity's package-visible
 * fields.
 */
package com.selridex.main.tabs.plan.searchplaces.controller;

import app.searchplaces.presenter.SearchPlacesPresenter;

import app.searchplaces.view.SearchPlacesView;

public final class SearchPlacesInjector {
    public static void injectPresenter(SearchPlacesActivity activity, SearchPlacesPresenter presenter) {
        activity.presenter = presenter;
    }

    public static void injectView(SearchPlacesActivity activity, SearchPlacesView view) {
        activity.view = view;
    }
}
