/*
 * Static setters that fill each @Inject field of SelectRegionActivity from outside the class, one
 * per dependency. They live in the same package because those fields are package-private. Each
 * setter assigns directly with no null check, so the last call for a field wins.
 */
package com.selridex.regions.controller;

import com.selridex.app.persistence.PreferencesManager;

import loader.RegionLoader;
import regionui.RegionUi;
import location.presenter.DestinationSearchView;
import repository.RegionDataSource;

public final class SelectRegionActivityInjector {
    public static void injectAnalytics(SelectRegionActivity instance, DestinationSearchView analytics) {
        instance.analytics = analytics;
    }

    public static void injectRegionSaver(SelectRegionActivity instance, RegionDataSource regionSaver) {
        instance.regionSaver = regionSaver;
    }

    public static void injectPreferencesManager(SelectRegionActivity instance, PreferencesManager preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }

    public static void injectRegionLoader(SelectRegionActivity instance, RegionLoader regionLoader) {
        instance.regionLoader = regionLoader;
    }

    public static void injectPresentation(SelectRegionActivity instance, RegionUi presentation) {
        instance.presentation = presentation;
    }
}
