/*
 * Static setter that injects the FavouriteClickListener into a
 * BaseRealTimeInformationPresentationImpl's package-visible field; onViewCreated later passes that
 * listener on to the star view.
 */
package com.selridex.main.tabs.plan.realtime.common.ui;

public final class FavouriteViewStarBinder {

  public static void setFavouriteListener(
      BaseRealTimeInformationPresentationImpl baseRealTimeInformationPresentationImpl,
      FavouriteView.FavouriteClickListener presenter) {

    baseRealTimeInformationPresentationImpl.favouriteClickListener = presenter;
  }
}
