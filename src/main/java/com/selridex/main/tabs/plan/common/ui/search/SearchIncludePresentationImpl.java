package com.selridex.main.tabs.plan.common.ui.search;

import javax.inject.Inject;

import app.search.SearchPresenter;

/**
 * The search include's presentation, bound as SearchPresenter by ActivityModule2.
 */
public class SearchIncludePresentationImpl implements SearchPresenter {

    @Inject
    public SearchIncludePresentationImpl() {
    }
}
