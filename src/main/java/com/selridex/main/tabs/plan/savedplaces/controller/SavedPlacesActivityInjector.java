/*
 * Static setters that assign the two package-visible @Inject fields of SavedPlacesActivity
 * directly, which works only because this class shares the activity's package and the fields are
 * not private.
 */
package com.selridex.main.tabs.plan.savedplaces.controller;

import app.dalsadex.favourites.FavouritesTracker;
import presentations.SavedPlacesPresentation;

public final class SavedPlacesActivityInjector {
  public static void setPresenter(final SavedPlacesActivity target,
                                    final FavouritesTracker presenter) {
    target.presenter = presenter;
  }

  public static void setPresentation(final SavedPlacesActivity target,
                                       final SavedPlacesPresentation presentation) {
    target.presentation = presentation;
  }
}
