/*
 * Static setters that let other code assign the three injected, package-visible fields of
 * WebViewBasePresentationImpl: the ConfigManager, the BrowserLauncher and the FeatureConfig. Each
 * setter stores the given object without any checks.
 */
package com.selridex.app.presentation;

import app.config.FeatureConfig;

import app.alerts.BrowserLauncher;

import config.ConfigManager;

public final class WebViewBasePresentationFieldSetter {

  /**
   * Sets the field paymentConfig
   */
  public static void setPaymentConfig(WebViewBasePresentationImpl receiver, ConfigManager object) {
    receiver.paymentConfig = object;
  }

  /**
   * Sets the field externalUrlHandler
   */
  public static void setExternalUrlHandler(WebViewBasePresentationImpl receiver,
      BrowserLauncher object) {
    receiver.externalUrlHandler = object;
  }

  /**
   * Sets the field featureFlags
   */
  public static void setFeatureFlags(WebViewBasePresentationImpl receiver, FeatureConfig object) {
    receiver.featureFlags = object;
  }
}
