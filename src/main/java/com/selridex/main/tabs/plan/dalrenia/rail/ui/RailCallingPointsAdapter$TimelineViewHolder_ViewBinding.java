/*
 * Binds the twelve child views of one calling-point row into the fields of a
 * RailCallingPointsAdapter.TimelineViewHolder when constructed, and clears them again in unbind.
 * The constructor must run once per holder; unbind may follow only once, because it clears its own
 * reference to the holder first.
 */
package com.selridex.main.tabs.plan.dalrenia.rail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class RailCallingPointsAdapter$TimelineViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled by the constructor; unbind sets this to null, which is how a
   * second unbind is detected.
   */
  private RailCallingPointsAdapter.TimelineViewHolder target;

  public RailCallingPointsAdapter$TimelineViewHolder_ViewBinding(
      RailCallingPointsAdapter.TimelineViewHolder target, View source) {
    this.target = target;

    // Each ButterKnife lookup throws IllegalStateException if the id is absent from source or the
    // view is not of the given class; the quoted field description is only used in that error
    // message.
    target.dalreNiaPathView = Utils.findRequiredViewAsType(source, R.id.dalreNiaPathView, "field 'dalreNiaPathView'", PathView.class);
    target.dalreNiaStationName = Utils.findRequiredViewAsType(source, R.id.dalreNiaStationName, "field 'dalreNiaStationName'", TextView.class);
    target.dalreNiaScheduledTime = Utils.findRequiredViewAsType(source, R.id.dalreNiaScheduledTime, "field 'dalreNiaScheduledTime'", TextView.class);
    target.dalreNiaExpectedTime = Utils.findRequiredViewAsType(source, R.id.dalreNiaExpectedTime, "field 'dalreNiaExpectedTime'", TextView.class);
    target.dalreNiaStatus = Utils.findRequiredViewAsType(source, R.id.dalreNiaStatus, "field 'dalreNiaStatus'", TextView.class);
    target.dalreNiaPlatform = Utils.findRequiredViewAsType(source, R.id.dalreNiaPlatform, "field 'dalreNiaPlatform'", TextView.class);
    target.dalreNiaBoardingStation = Utils.findRequiredViewAsType(source, R.id.dalreNiaBoardingStation, "field 'dalreNiaBoardingStation'", TextView.class);
    target.dalreNiaChanges = Utils.findRequiredViewAsType(source, R.id.dalreNiaChanges, "field 'dalreNiaChanges'", TextView.class);
    target.dalreNiaCarriageCount = Utils.findRequiredViewAsType(source, R.id.dalreNiaCarriageCount, "field 'dalreNiaCarriageCount'", TextView.class);
    target.operatorName = Utils.findRequiredViewAsType(source, R.id.operatorName, "field 'operatorName'", TextView.class);
    target.viewFacilitiesActionLabel = Utils.findRequiredViewAsType(source, R.id.viewFacilitiesActionLabel, "field 'viewFacilitiesActionLabel'", TextView.class);
    target.imageOperatorName = Utils.findRequiredViewAsType(source, R.id.imageOperatorName, "field 'imageOperatorName'", ImageView.class);
  }

  @Override
  public void unbind() {
    RailCallingPointsAdapter.TimelineViewHolder target = this.target;
    // A repeated unbind fails fast here instead of silently nulling fields of a holder that may
    // have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views so the holder no longer
    // reaches the view tree.
    target.dalreNiaPathView = null;
    target.dalreNiaStationName = null;
    target.dalreNiaScheduledTime = null;
    target.dalreNiaExpectedTime = null;
    target.dalreNiaStatus = null;
    target.dalreNiaPlatform = null;
    target.dalreNiaBoardingStation = null;
    target.dalreNiaChanges = null;
    target.dalreNiaCarriageCount = null;
    target.operatorName = null;
    target.viewFacilitiesActionLabel = null;
    target.imageOperatorName = null;
  }
}
