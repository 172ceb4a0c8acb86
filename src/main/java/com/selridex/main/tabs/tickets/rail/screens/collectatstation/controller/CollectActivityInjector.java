/*
 * Static setters that assign each injected dependency straight onto a CollectActivity's
 * package-visible fields. They let injection code outside the class fill them, and each call
 * overwrites whatever the field held before.
 */
package com.selridex.main.tabs.tickets.rail.screens.collectatstation.controller;

import com.selridex.app.persistence.PreferencesManager;

import collect.CollectView;

import collectlogic.CollectRouter;

import collecttracking.CollectTracker;

public final class CollectActivityInjector {
  public static void setRouter(CollectActivity instance, CollectRouter router) {
    instance.router = router;
  }

  public static void setTracker(CollectActivity instance, CollectTracker tracker) {
    instance.tracker = tracker;
  }

  public static void setPreferences(CollectActivity instance, PreferencesManager preferences) {
    instance.preferences = preferences;
  }

  public static void setPresenter(CollectActivity instance, CollectView presenter) {
    instance.presenter = presenter;
  }
}
