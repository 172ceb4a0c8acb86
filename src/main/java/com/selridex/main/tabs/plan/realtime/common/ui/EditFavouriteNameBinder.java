/*
 * Static setter that injects a PreferencesManager into an EditFavouriteNamePresentationImp by
 * writing its package-visible field, which clearTextIfNotFavourite reads on every click.
 */
package com.selridex.main.tabs.plan.realtime.common.ui;

import com.selridex.app.persistence.PreferencesManager;

public final class EditFavouriteNameBinder {
  public static void setPreferencesManager(
      EditFavouriteNamePresentationImp editFavouriteNamePresentationImp,
      PreferencesManager preferencesManager) {
    editFavouriteNamePresentationImp.preferencesManager = preferencesManager;
  }
}
