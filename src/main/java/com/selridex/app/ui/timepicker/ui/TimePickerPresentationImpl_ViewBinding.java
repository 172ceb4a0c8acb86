/*
 * Looks up each of the time picker's views in a given root view and stores it in the matching
 * field of the presentation, then clears those fields again on unbind. The constructor does every
 * lookup at once, so the root must already hold each listed id. unbind is meant to be called
 * exactly once, after the bindings are no longer needed.
 */
package com.selridex.app.ui.timepicker.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;
import com.selridex.gallania.text.MessagingBanner;

/** The time picker's view lookups for ButterKnife.bind, in the form its processor writes. */
public class TimePickerPresentationImpl_ViewBinding implements Unbinder {
  private TimePickerPresentationImpl target;

  /**
   * Each findRequired call throws when the id is missing from source. The AsType form also throws
   * when the view is not of the given class. The quoted field text names the field in that error.
   */
  public TimePickerPresentationImpl_ViewBinding(TimePickerPresentationImpl target, View source) {
    this.target = target;

    target.alertMessageBanner = Utils.findRequiredViewAsType(source, R.id.messagingBanner, "field 'alertMessageBanner'", MessagingBanner.class);
    target.mTimePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'mTimePicker'", CustomTimePicker.class);
    target.mPagerLeftArrow = Utils.findRequiredViewAsType(source, R.id.pagerLeftArrow, "field 'mPagerLeftArrow'", ImageView.class);
    target.mPagerRightArrow = Utils.findRequiredViewAsType(source, R.id.pagerRightArrow, "field 'mPagerRightArrow'", ImageView.class);
    target.mLeaveAtLabel = Utils.findRequiredViewAsType(source, R.id.leaveAtLabel, "field 'mLeaveAtLabel'", TextView.class);
    target.mArriveByLabel = Utils.findRequiredViewAsType(source, R.id.arriveByLabel, "field 'mArriveByLabel'", TextView.class);
    // These fields take a plain View, so no type check is made.
    target.mLeaveAtContainer = Utils.findRequiredView(source, R.id.leaveAtContainer, "field 'mLeaveAtContainer'");
    target.mLeaveAtSelector = Utils.findRequiredView(source, R.id.leaveAtSelector, "field 'mLeaveAtSelector'");
    target.mArriveBySelector = Utils.findRequiredView(source, R.id.arriveBySelector, "field 'mArriveBySelector'");
    target.mArriveByContainer = Utils.findRequiredView(source, R.id.arriveByContainer, "field 'mArriveByContainer'");
    target.mScrollLeftView = Utils.findRequiredView(source, R.id.scrollPagerLeft, "field 'mScrollLeftView'");
    target.mScrollRightView = Utils.findRequiredView(source, R.id.scrollPagerRight, "field 'mScrollRightView'");
    target.mDatePager = Utils.findRequiredViewAsType(source, R.id.datePager, "field 'mDatePager'", ViewPager.class);
    target.mInfoContainer = Utils.findRequiredView(source, R.id.infoContainer, "field 'mInfoContainer'");
    target.mInfoText = Utils.findRequiredViewAsType(source, R.id.infoText, "field 'mInfoText'", TextView.class);
    target.mHeaderControlsContainer = Utils.findRequiredView(source, R.id.headerContainer, "field 'mHeaderControlsContainer'");
  }

  @Override
  public void unbind() {
    TimePickerPresentationImpl target = this.target;
    // A second unbind fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding no longer
    // holds the presentation.
    this.target = null;

    // Nulling every field lets the views be freed while the presentation object itself lives on.
    target.alertMessageBanner = null;
    target.mTimePicker = null;
    target.mPagerLeftArrow = null;
    target.mPagerRightArrow = null;
    target.mLeaveAtLabel = null;
    target.mArriveByLabel = null;
    target.mLeaveAtContainer = null;
    target.mLeaveAtSelector = null;
    target.mArriveBySelector = null;
    target.mArriveByContainer = null;
    target.mScrollLeftView = null;
    target.mScrollRightView = null;
    target.mDatePager = null;
    target.mInfoContainer = null;
    target.mInfoText = null;
    target.mHeaderControlsContainer = null;
  }
}
