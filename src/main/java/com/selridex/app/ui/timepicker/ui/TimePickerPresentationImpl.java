/*
 * Drives a date and time dialog made of a date pager, a CustomTimePicker, leave-at/arrive-by tabs
 * and a message banner that can block confirmation. bindView must run first to wire the bound
 * views, the date adapter, gesture detection and the listeners. createDialog then shows the
 * dialog, and the banner methods depend on the dialog it stores. Page changes, arrow clicks and
 * the now button recompute the banner and send date and time changes out through the
 * TimePickerView callbacks. release detaches the pager listeners and drops the adapter, context
 * and callbacks, so no method that uses them may run afterwards.
 */
package com.selridex.app.ui.timepicker.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.GestureDetectorCompat;
import androidx.viewpager.widget.ViewPager;

import app.config.FeatureConfig;
import instrumentation.CallbackTracer;
import app.timeutil.TimeUtils;
import app.ui.datetimepicker.TimePickerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.gallania.text.MessagingBanner;

import datepicker.DatePagerAdapter2;
import datepicker.TimePickerPresentation;
import datepicker.UnavailableDatesKt;

import config.ConfigManager;

import javax.inject.Inject;

import java.util.Calendar;

public class TimePickerPresentationImpl implements TimePickerPresentation, TimePicker.OnTimeChangedListener, ViewPager.OnPageChangeListener {

  private final ConfigManager featureFlags;
  private final FeatureConfig appConfig;
  private final PreferencesManager preferences;
  private TimePickerView callbacks;
  private DatePagerAdapter2 datePagerAdapter;
  private Context context;

  private AlertDialog timeDialog;
  @BindView(R.id.messagingBanner)
  MessagingBanner alertMessageBanner;
  @BindView(R.id.timePicker)
  CustomTimePicker mTimePicker;
  @BindView(R.id.pagerLeftArrow)
  ImageView mPagerLeftArrow;
  @BindView(R.id.pagerRightArrow)
  ImageView mPagerRightArrow;
  @BindView(R.id.leaveAtLabel)
  TextView mLeaveAtLabel;
  @BindView(R.id.arriveByLabel)
  TextView mArriveByLabel;
  @BindView(R.id.leaveAtContainer)
  View mLeaveAtContainer;
  @BindView(R.id.leaveAtSelector)
  View mLeaveAtSelector;
  @BindView(R.id.arriveBySelector)
  View mArriveBySelector;
  @BindView(R.id.arriveByContainer)
  View mArriveByContainer;
  @BindView(R.id.scrollPagerLeft)
  View mScrollLeftView;
  @BindView(R.id.scrollPagerRight)
  View mScrollRightView;
  @BindView(R.id.datePager)
  ViewPager mDatePager;
  @BindView(R.id.infoContainer)
  View mInfoContainer;
  @BindView(R.id.infoText)
  TextView mInfoText;
  @BindView(R.id.headerContainer)
  View mHeaderControlsContainer;

  private Calendar minimumDate;

  private boolean leaveAtSelected;
  /**
   * Mirrors the left arrow's visibility. onPageSelected changes it only on a mismatch, so it must
   * be kept in step through setLeftArrowVisible.
   */
  private boolean leftArrowVisible;
  /**
   * Mirrors the right arrow; while it is false, the next-date click does nothing.
   */
  private boolean rightArrowVisible = true;
  /**
   * When true, updateTimetableBanner does nothing and a single tap keeps the stored selected date.
   */
  private boolean suppressUpdates = false;
  /**
   * Passed to the date picker on a tap. It is overwritten with createDefaultDate when both
   * unconfirmed-timetable flags are on and updates are not suppressed.
   */
  private Calendar selectedDate;
  private GestureDetectorCompat gestureDetector;
  private boolean unconfirmedEnabled = false;
  private boolean timetableRulesEnabled = false;
  private String destinationCode;
  private boolean planScreen;
  private Calendar maxDate;
  private String title;

  @Inject
  public TimePickerPresentationImpl(TimePickerView callbacks, Context context, ConfigManager featureFlags, FeatureConfig appConfig, PreferencesManager preferences) {
    this.callbacks = callbacks;
    this.context = context;
    this.featureFlags = featureFlags;
    this.appConfig = appConfig;
    this.preferences = preferences;
  }

  // First day after the unconfirmed timetable search window.
  private Calendar createDefaultDate() {
    // With a window of 2, a call on a Monday returns the Tuesday 15 days later, keeping the
    // current time of day.
    Calendar targetDate = Calendar.getInstance();
    targetDate.add(Calendar.WEEK_OF_YEAR, appConfig.getUnconfirmedTimetableSearchWindow());
    targetDate.add(Calendar.DAY_OF_YEAR, 1);
    return targetDate;
  }

  /**
   * Must run before any other method that touches views. The flags are read first, and binding
   * comes before every view use. Because leaveAtSelected starts false, the call with true passes
   * the equality guard and applies the leave-at styling. The adapter is registered as a page
   * listener before this presenter, so ViewPager notifies it first on each page change. The left
   * arrow is hidden when the pager starts on the first page.
   */
  @Override
  @SuppressLint("ClickableViewAccessibility")
  public void bindView(View view, ContextThemeWrapper actionMode) {
    unconfirmedEnabled = featureFlags.isUnconfirmedTimetablesEnabled();
    timetableRulesEnabled = appConfig.isUnconfirmedTimetableEnabled();
    ButterKnife.bind(this, view);
    setLeaveAtSelected(true);
    callbacks.enableFilter();
    mLeaveAtContainer.setOnClickListener(view1 -> tracedLeaveAtClick(this, view1));
    mArriveByContainer.setOnClickListener(view1 -> tracedArriveByClick(this, view1));
    mTimePicker.setIs24HourView(Boolean.TRUE);
    mTimePicker.setOnTimeChangedListener(this);
    datePagerAdapter = new DatePagerAdapter2(actionMode);
    datePagerAdapter.initialize(TimeUtils.getRoundedNow());
    mDatePager.setAdapter(datePagerAdapter);
    mDatePager.setCurrentItem(datePagerAdapter.getTodayPosition(), false);
    datePagerAdapter.notifyDataSetChanged();
    mDatePager.addOnPageChangeListener(datePagerAdapter);
    datePagerAdapter.enableDateSelection();
    gestureDetector = new GestureDetectorCompat(context, new SingleTapListener());
    // The touch listener returns false, so the pager still handles swipes; the gesture detector
    // only watches for confirmed single taps.
    mDatePager.setOnTouchListener(this::onDatePagerTouch);
    mScrollLeftView.setOnClickListener(view1 -> tracedPreviousDateClick(this, view1));
    mScrollRightView.setOnClickListener(view1 -> tracedNextDateClick(this, view1));
    mDatePager.addOnPageChangeListener(this);
    if (mDatePager.getCurrentItem() == 0) {
      setLeftArrowVisible(false);
    }
  }

  private boolean onDatePagerTouch(View view, MotionEvent motionEvent) {
    gestureDetector.onTouchEvent(motionEvent);
    return false;
  }

  @Override
  public void setDate(Calendar calendar) {
    // Ignored for a null calendar or before bindView. When the updated adapter reports a today
    // index of -1, the adapter is set again so the pager rebuilds its pages. The pager then moves,
    // without animation, to the adapter's today position.
    if (calendar != null && datePagerAdapter != null) {
      datePagerAdapter.updateCalendar(calendar);
      if (datePagerAdapter.getTodayIndex() == -1) {
        mDatePager.setAdapter(datePagerAdapter);
      }
      mDatePager.setCurrentItem(datePagerAdapter.getTodayPosition(), false);
    }
  }

  @Override
  public void setTime(Calendar time) {
    // The hour is set before the minute because the minute setter can move the hour forward when
    // rounding reaches 60. That roll-over has to apply to the new hour, not to the old one.
    mTimePicker.setHourCompat(time.get(Calendar.HOUR_OF_DAY));
    mTimePicker.setMinuteCompat(time.get(Calendar.MINUTE));
  }

  @Override
  public void release() {
    // Listeners come off before the adapter is released and detached. Afterwards datePagerAdapter,
    // context, callbacks and gestureDetector are null, so bindView must run again before any
    // further use.
    mDatePager.removeOnPageChangeListener(this);
    mDatePager.removeOnPageChangeListener(datePagerAdapter);
    datePagerAdapter.release();
    mDatePager.setAdapter(null);
    datePagerAdapter = null;
    context = null;
    callbacks = null;
    this.gestureDetector = null;
  }

  private void onPositiveClick(DialogInterface dialog, int which) {
    callbacks.onConfirm();
  }

  private void onNegativeClick(DialogInterface dialog, int which) {
    callbacks.onDismissRequested();
  }

  @Override
  public void setSelectedDate(Calendar selectedDate) {
    this.selectedDate = selectedDate;
  }

  @Override
  public void setDestinationCode(String destinationCode) {
    this.destinationCode = destinationCode;
  }

  @Override
  public void setMinimumDate(Calendar minimumDate) {
    this.minimumDate = minimumDate;
  }

  @Override
  public void setPlanScreen(Boolean planScreen) {
    // A null value counts as false.
    this.planScreen = Boolean.TRUE.equals(planScreen);
  }

  @Override
  public void setMaxDate(Calendar maxDate) {
    this.maxDate = maxDate;
  }

  @Override
  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public void onClose() {
    // Clearing focus commits a value typed into the picker's fields, so onTimeChanged reports it.
    mTimePicker.clearFocus();
  }

  @Override
  public void onResume() {
    if (datePagerAdapter != null) {
      setLeftArrowVisible(mDatePager.getCurrentItem() != 0);
    }
  }

  @Override
  public void refresh() {
    if (timeDialog != null && datePagerAdapter != null) {
      updateTimetableBanner();
    }
  }

  @Override
  public void setSuppressUpdates(Boolean suppressUpdates) {
    // The Boolean is unboxed here, so null throws NullPointerException.
    this.suppressUpdates = suppressUpdates;
  }

  @Override
  public AlertDialog createDialog(View view, ContextThemeWrapper actionMode, Calendar calendar) {
    // The neutral button gets no listener in the builder. After show() creates the buttons, its
    // own click listener is replaced, which keeps the dialog open when now is pressed. The
    // positive and negative buttons dismiss the dialog after they call back.
    timeDialog = new AlertDialog.Builder(actionMode, R.style.AlertDialogTheme)
            .setPositiveButton(context.getString(R.string.dialog_time_picker_positive_button), (dialog, which) -> onPositiveClick(dialog, which))
            .setNegativeButton(context.getString(R.string.dialog_time_picker_negative_button), (dialog, which) -> onNegativeClick(dialog, which))
            .setNeutralButton(context.getString(R.string.dialog_time_picker_now), null)
            .setView(view)
            .setTitle(title)
            .create();
    timeDialog.show();
    timeDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(view1 -> tracedNowClick(this, view1));
    return timeDialog;
  }

  private void onNowClicked(View view) {
    // Resets through the callbacks first, then recomputes the banner for the resulting date.
    callbacks.onResetToNow();
    updateTimetableBanner();
  }

  @Override
  public void onTimeChanged(final TimePicker view, final int hourOfDay, final int minute) {
    // Minutes arrive already multiplied by 5, because CustomTimePicker wraps this listener in
    // MinuteScaledListener; index 7 is reported as 35.
    callbacks.onTimeChanged(hourOfDay, minute);
  }

  @Override
  public void showUnconfirmedTimetableInfo() {
    // Both flags read in bindView must be true.
    if (timetableRulesEnabled && unconfirmedEnabled) {
      callbacks.showUnconfirmedTimetableInfo();
    }
  }

  @Override
  public void setLeaveAtSelected(boolean leaveAtSelected) {
    // Repeat calls with the current value return here without touching views. The colors are
    // looked up from context, so this needs bindView done and release not yet called.
    if (leaveAtSelected == this.leaveAtSelected) {
      return;
    }

    this.leaveAtSelected = leaveAtSelected;
    int colPrim = androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary);
    int colTer = androidx.core.content.ContextCompat.getColor(context, R.color.secondary_grey);

    mLeaveAtSelector.setVisibility(leaveAtSelected ? View.VISIBLE : View.GONE);
    mLeaveAtLabel.setTextColor(leaveAtSelected ? colPrim : colTer);
    mArriveBySelector.setVisibility(leaveAtSelected ? View.GONE : View.VISIBLE);
    mArriveByLabel.setTextColor(leaveAtSelected ? colTer : colPrim);
  }

  @Override
  public void setTimeFilterMode(String mode) {
    // mode must not be null, because a switch on a null String throws NullPointerException.
    // leave_at_only hides arrive-by and makes leave-at inert, but leaves leave-at's visibility as
    // it was. Any other mode hides the whole header.
    switch (mode) {
      case "leave_at_arrive_by":
        mHeaderControlsContainer.setVisibility(View.VISIBLE);
        mArriveByContainer.setVisibility(View.VISIBLE);
        mLeaveAtContainer.setVisibility(View.VISIBLE);
        mLeaveAtContainer.setClickable(true);
        mLeaveAtContainer.setFocusable(true);
        break;

      case "leave_at_only":
        mHeaderControlsContainer.setVisibility(View.VISIBLE);
        mArriveByContainer.setVisibility(View.GONE);
        mLeaveAtContainer.setClickable(false);
        mLeaveAtContainer.setFocusable(false);
        break;

      default:
        mHeaderControlsContainer.setVisibility(View.GONE);
        break;
    }
  }

  @Override
  public void notifyDateSelected() {
    Calendar calendar = datePagerAdapter.getCalendar();
    // Calendar.MONTH is zero-based, so January is passed as 0.
    callbacks.onDateChanged(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
  }

  @Override
  public void setInfoText(String msg) {
    // Only null hides the info row; an empty string shows it with no text.
    if (msg == null) {
      mInfoContainer.setVisibility(View.GONE);
    } else {
      mInfoContainer.setVisibility(View.VISIBLE);
      mInfoText.setText(msg);
    }
  }

  @Override
  public void onPageScrolled(int i, float v, int i1) {
    // Ignore
  }

  class SingleTapListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
      // The default date replaces whatever setSelectedDate stored. The request also carries the
      // pager's current date, the minimum date and the destination code.
      if (unconfirmedEnabled && timetableRulesEnabled && !suppressUpdates) {
        selectedDate = createDefaultDate();
      }

      callbacks.showDatePicker(destinationCode, datePagerAdapter.getCalendar(), minimumDate, selectedDate);
      return super.onSingleTapConfirmed(e);
    }
  }

  private void showErrorBanner(String text) {
    // Shows the given text without a link, then disables and greys out the positive button. The
    // right arrow stays available.
    alertMessageBanner.setMessageText(text);
    alertMessageBanner.setLinkText(null);
    alertMessageBanner.setVisibility(View.VISIBLE);
    timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.buttons_disabled));
    timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    setRightArrowVisible(true);
  }

  private void showUnconfirmedDateTimeBanner() {
    alertMessageBanner.setMessageText(context.getString(R.string.time_picker_timetables_for_date_and_beyond_not_confirmed));
    alertMessageBanner.setLinkText(context.getString(R.string.time_picker_messaging_banner_link_text));
    alertMessageBanner.setVisibility(View.VISIBLE);
    timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.buttons_disabled));
    timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    // Only this banner hides the right arrow, which also makes onNextDateClicked return early.
    setRightArrowVisible(false);
  }

  private void showUnconfirmedDateBanner() {
    alertMessageBanner.setMessageText(context.getString(R.string.time_picker_timetables_for_date_not_confirmed));
    alertMessageBanner.setLinkText(context.getString(R.string.time_picker_messaging_banner_link_text));
    alertMessageBanner.setVisibility(View.VISIBLE);
    timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.buttons_disabled));
    timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    setRightArrowVisible(true);
  }

  @Override
  public void updateTimetableBanner() {
    // Needs the dialog from createDialog, since each branch touches its positive button. The
    // checks run in a fixed priority: a day-of-week match within the search window, then a
    // fixed-date message, then the stored unavailable dates. The first that holds picks the banner
    // and leaves the positive button disabled. When none holds, the banner is hidden, the button
    // is re-enabled and recoloured, and the right arrow is shown. With either flag off or updates
    // suppressed, nothing changes.
    if (unconfirmedEnabled && timetableRulesEnabled && !suppressUpdates) {
      boolean inWindow = UnavailableDatesKt.matchesDayOfWeek(appConfig.getUnconfirmedTimetableSearchWindow(), datePagerAdapter.getCalendar());
      boolean dateInWindow = UnavailableDatesKt.isDateUnavailable(preferences.getUnavailableDatesData(), datePagerAdapter.getCalendar());
      String fixedDate = UnavailableDatesKt.findFixedDateMessage(appConfig.getUnconfirmedTimetableSearchFixedDates(), datePagerAdapter.getCalendar());
      if (inWindow) {
        showUnconfirmedDateTimeBanner();
      } else if (fixedDate != null) {
        showErrorBanner(fixedDate);
      } else if (dateInWindow) {
        showUnconfirmedDateBanner();
      } else {
        alertMessageBanner.setLinkText(null);
        alertMessageBanner.setVisibility(View.GONE);
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorTertiary));
        setRightArrowVisible(true);
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
      }
    }
  }

  @Override
  public void onPageSelected(int i) {
    CallbackTracer.onPageSelectedEnter(i);
    try {
      // The flag changes only when it disagrees with the page, so page 0 hides the left arrow and
      // any later page shows it.
      if (i == 0 && leftArrowVisible) {
        setLeftArrowVisible(false);
      } else if (i != 0 && !leftArrowVisible) {
        setLeftArrowVisible(true);
      }
      // The banner is skipped until createDialog has stored the dialog; the date is reported on
      // every page change.
      if (timeDialog != null) {
        updateTimetableBanner();
      }
      notifyDateSelected();
    } finally {
      CallbackTracer.onPageSelectedExit();
    }
  }

  @Override
  public void onPageScrollStateChanged(int i) {
    // Ignore
  }

  private void onLeaveAtClicked(View view) {
    setLeaveAtSelected(true);
    callbacks.enableFilter();
  }

  private void onArriveByClicked(View view) {
    setLeaveAtSelected(false);
    callbacks.disableFilter();
  }

  private void onPreviousDateClicked(View view) {
    // On the first page the click does nothing.
    if (mDatePager.getCurrentItem() > 0) {
      mDatePager.setCurrentItem(mDatePager.getCurrentItem() - 1, true);
      updateTimetableBanner();
    }
  }

  private void onNextDateClicked(View view) {
    // The only place that hides the right arrow is the unconfirmed date-and-time banner, and while
    // it is hidden this click is ignored.
    if (!rightArrowVisible) {
      return;
    }
    // The pager does not move past the maximum date, when one is set.
    if (maxDate != null && !datePagerAdapter.getCalendar().before(maxDate)) {
      return;
    }
    // The last page is also a stop, so the index never passes getCount() - 1.
    if (mDatePager.getCurrentItem() < datePagerAdapter.getCount() - 1) {
      mDatePager.setCurrentItem(mDatePager.getCurrentItem() + 1, true);
      updateTimetableBanner();
    }
  }

  private void setLeftArrowVisible(boolean visible) {
    // These two setters are the only writers of the arrow flags, which keeps each flag and its
    // arrow's visibility in step.
    leftArrowVisible = visible;
    mPagerLeftArrow.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void setRightArrowVisible(boolean visible) {
    rightArrowVisible = visible;
    mPagerRightArrow.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  // Click handlers report each click to the tracer around the actual handler.
  private static void tracedLeaveAtClick(TimePickerPresentationImpl impl, View view) {
    CallbackTracer.onClickEnter(view);
    try {
      impl.onLeaveAtClicked(view);
    } finally {
      // Runs even when the handler throws, so every enter is paired with an exit.
      CallbackTracer.onClickExit();
    }
  }

  private static void tracedArriveByClick(TimePickerPresentationImpl impl, View view) {
    CallbackTracer.onClickEnter(view);
    try {
      impl.onArriveByClicked(view);
    } finally {
      CallbackTracer.onClickExit();
    }
  }

  private static void tracedNowClick(TimePickerPresentationImpl impl, View view) {
    CallbackTracer.onClickEnter(view);
    try {
      impl.onNowClicked(view);
    } finally {
      CallbackTracer.onClickExit();
    }
  }

  private static void tracedPreviousDateClick(TimePickerPresentationImpl impl, View view) {
    CallbackTracer.onClickEnter(view);
    try {
      impl.onPreviousDateClicked(view);
    } finally {
      CallbackTracer.onClickExit();
    }
  }

  private static void tracedNextDateClick(TimePickerPresentationImpl impl, View view) {
    CallbackTracer.onClickEnter(view);
    try {
      impl.onNextDateClicked(view);
    } finally {
      CallbackTracer.onClickExit();
    }
  }
}
