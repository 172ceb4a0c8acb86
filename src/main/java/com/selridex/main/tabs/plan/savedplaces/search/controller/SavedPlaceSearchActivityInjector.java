/*
 * Assigns BriteRoActivity's package-visible presenter field directly, so this class must stay in
 * the activity's package.
 */
package com.selridex.main.tabs.plan.savedplaces.search.controller;

import app.dalsadex.favourites.FavouritesTracker;

public final class SavedPlaceSearchActivityInjector {
  public static void setPresenter(final BriteRoActivity target,
                                    final FavouritesTracker presenter) {
    target.presenter = presenter;
  }
}
