/*
 * Search-locations screen that shows a toolbar and gets its dependencies by extending the app
 * component with SearchLocationsModule built from this activity.
 */
package com.selridex.main.tabs.plan.searchlocations.controller;

import com.selridex.app.App;

import search.BaseActivity;

import pg.SearchLocationsModule;

public class SearchLocationsActivity extends BaseActivity {

    @Override
    protected void injectDependencies() {
        App.getInstance().getComponent()
                .plus(new SearchLocationsModule(this))
                .inject(this);
        super.injectDependencies();
    }

    @Override
    public boolean usesToolbar() {
        return true;
    }

}
