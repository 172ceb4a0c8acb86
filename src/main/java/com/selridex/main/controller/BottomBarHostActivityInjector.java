package com.selridex.main.controller;

import app.config.FlavourProvider;
import config.ConfigManager;

/**
 * Setters for BottomBarHostActivity's package-private fields; both are read in onCreate, when
 * the bottom bar's menu is built.
 */
public final class BottomBarHostActivityInjector {
  public static void setFeatureFlags(BottomBarHostActivity instance,
      ConfigManager featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void setFlavourProvider(BottomBarHostActivity instance,
      FlavourProvider flavourProvider) {
    instance.flavourProvider = flavourProvider;
  }
}
