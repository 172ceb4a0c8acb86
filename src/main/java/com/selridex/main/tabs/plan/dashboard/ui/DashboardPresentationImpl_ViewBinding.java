/*
 * Binds the dashboard screen's views to fields of DashboardPresentationImpl and wires its search
 * field's tap, then releases them. The constructor looks up each view by id in the given root,
 * checks its type and assigns it to the target, so it must run after that root is inflated and
 * before the target reads any of those fields. unbind undoes this once: it nulls every field it
 * set and detaches the one click listener, and a second call throws.
 */
package com.selridex.main.tabs.plan.dashboard.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;
import com.selridex.app.ui.alert.AlertView;
import com.selridex.app.ui.card.CardView;
import com.selridex.app.ui.map.TouchableNestedScrollView;
import com.selridex.app.ui.map.WalkingDistanceMapView;
import com.selridex.app.ui.offer.OfferView;

public class DashboardPresentationImpl_ViewBinding implements Unbinder {
  /**
   * The screen being bound; null once unbind has run, which is how a repeated unbind is caught.
   */
  private DashboardPresentationImpl target;

  /**
   * Kept only so unbind can remove the click listener set on the search field.
   */
  private View viewSearchFieldValueEdit;

  @UiThread
  public DashboardPresentationImpl_ViewBinding(final DashboardPresentationImpl target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is not in source, naming this
    // field and method in the message, so a layout without the search field fails here.
    view = Utils.findRequiredView(source, R.id.searchFieldValueEdit, "field 'mSearchFieldValueEdit' and method 'onSearchFieldValueEditClick'");
    target.mSearchFieldValueEdit = Utils.castView(view, R.id.searchFieldValueEdit, "field 'mSearchFieldValueEdit'", AppCompatEditText.class);
    viewSearchFieldValueEdit = view;
    // The debouncing listener ignores taps that arrive before the main thread's next pass, so a
    // quick double tap calls onSearchFieldValueEditClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchFieldValueEditClick();
      }
    });
    // These views get no listeners; each must exist and, where a class is given, be of that class,
    // else the lookup throws.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", WalkingDistanceMapView.class);
    target.mOpenCloseMapContainer = Utils.findRequiredViewAsType(source, R.id.openCloseMapContainer, "field 'mOpenCloseMapContainer'", LinearLayout.class);
    // mIconCloseMapButton and mTextCloseMapButton take the views with ids iconOpenCloseMap and
    // textOpenCloseMap.
    target.mIconCloseMapButton = Utils.findRequiredViewAsType(source, R.id.iconOpenCloseMap, "field 'mIconCloseMapButton'", ImageView.class);
    target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'mSearchContainer'", LinearLayout.class);
    target.mTextCloseMapButton = Utils.findRequiredViewAsType(source, R.id.textOpenCloseMap, "field 'mTextCloseMapButton'", TextView.class);
    target.mMapWindowView = Utils.findRequiredView(source, R.id.mapWindow, "field 'mMapWindowView'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mScrollView'", TouchableNestedScrollView.class);
    target.mRecentSearchesCard = Utils.findRequiredViewAsType(source, R.id.recentSearchesCard, "field 'mRecentSearchesCard'", CardView.class);
    target.mSavedPlacesCard = Utils.findRequiredViewAsType(source, R.id.savedPlacesCard, "field 'mSavedPlacesCard'", CardView.class);
    target.mSavedBusRoutesCard = Utils.findRequiredViewAsType(source, R.id.savedBusRoutesCard, "field 'mSavedBusRoutesCard'", CardView.class);
    target.mSavedStopsAndStationsCard = Utils.findRequiredViewAsType(source, R.id.savedStopsAndStationsCard, "field 'mSavedStopsAndStationsCard'", CardView.class);
    target.mAlertView = Utils.findRequiredViewAsType(source, R.id.alertView, "field 'mAlertView'", AlertView.class);
    target.mContentContainerView = Utils.findRequiredView(source, R.id.contentContainerView, "field 'mContentContainerView'");
    target.mOfferView = Utils.findRequiredViewAsType(source, R.id.offerView, "field 'mOfferView'", OfferView.class);
    // mLogoContainer is the view with id toolbar, typed only as View.
    target.mLogoContainer = Utils.findRequiredView(source, R.id.toolbar, "field 'mLogoContainer'");
    target.mFooterSpace = Utils.findRequiredView(source, R.id.footerSpace, "field 'mFooterSpace'");
    target.mLiveTimesContainer = Utils.findRequiredView(source, R.id.liveTimesInfoContainer, "field 'mLiveTimesContainer'");
    target.mFooterImage = Utils.findRequiredViewAsType(source, R.id.footerImage, "field 'mFooterImage'", ImageView.class);
    target.mOpenMapTopContainer = Utils.findRequiredView(source, R.id.openMapTopContainer, "field 'mOpenMapTopContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardPresentationImpl target = this.target;
    // Reading the field into a local and nulling it makes unbind work once; a second call fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchFieldValueEdit = null;
    target.mMapView = null;
    target.mOpenCloseMapContainer = null;
    target.mIconCloseMapButton = null;
    target.mSearchContainer = null;
    target.mTextCloseMapButton = null;
    target.mMapWindowView = null;
    target.mScrollView = null;
    target.mRecentSearchesCard = null;
    target.mSavedPlacesCard = null;
    target.mSavedBusRoutesCard = null;
    target.mSavedStopsAndStationsCard = null;
    target.mAlertView = null;
    target.mContentContainerView = null;
    target.mOfferView = null;
    target.mLogoContainer = null;
    target.mFooterSpace = null;
    target.mLiveTimesContainer = null;
    target.mFooterImage = null;
    target.mOpenMapTopContainer = null;

    // The listener holds the target, so removing it keeps the search field from holding the screen
    // after unbind.
    viewSearchFieldValueEdit.setOnClickListener(null);
    viewSearchFieldValueEdit = null;
  }
}
