/*
 * Static helper that stores an Analytics2 object in the package-visible permissionChecker field of
 * a SearchBasePresentationImpl.
 */
package com.selridex.app.presentation;

import app.permissions.Analytics2;

public final class SearchBasePresentationFieldSetter {

  /**
   * Sets the field permissionChecker
   */
  public static void setPermissionChecker(SearchBasePresentationImpl receiver, Analytics2 object) {
    receiver.permissionChecker = object;
  }
}
