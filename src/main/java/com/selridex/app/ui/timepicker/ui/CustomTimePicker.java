/*
 * A TimePicker whose minute wheel offers twelve five-minute steps instead of sixty minutes.
 * Minutes passed in are rounded and turned into a step index before they reach the platform
 * picker. A registered listener gets those indexes multiplied back into minutes, so index 7
 * arrives as 35. Setup runs in each constructor and ends by setting the minute from the rounded
 * current time.
 */
package com.selridex.app.ui.timepicker.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import app.timeutil.TimeUtils;

import java.text.DecimalFormat;
import java.util.Calendar;

public class CustomTimePicker extends TimePicker {

  private static final DecimalFormat TWO_DIGIT_FORMAT = new DecimalFormat("00");

  private NumberPicker minutePicker;

  public CustomTimePicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupMinutePicker();
  }

  public CustomTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setupMinutePicker();
  }

  private int getHourCompat() {
    return getHour();
  }

  public void setHourCompat(int v) {
    setHour(v);
  }

  public void setMinuteCompat(int v) {
    setMinute(v);
  }

  /**
   * Takes a minute value; no modulo operation is applied to the input.
   */
  @Override
  public void setMinute(int minute) {
    super.setMinute(toMinuteIndex(minute));
  }

  /**
   * Provides the index of the five-minute step for the given minute value,
   * moving to the next hour when the minute rounds to 60.
   */
  private int toMinuteIndex(int minute) {
    // For example, a minute that rounds to 35 gives index 7. When rounding reaches 60 from a
    // minute above 55, the hour moves forward first, with 23 wrapping to 0. The index then becomes
    // 12 % 12 = 0, so the picker shows the next hour at 00.
    int roundedMinute = TimeUtils.roundToFive(minute);
    if (roundedMinute == 60 && minute > 55) {
      setHourCompat((getHourCompat() + 1) % 24);
    }
    return (roundedMinute / 5) % 12;
  }

  /**
   * Allows a listener to be registered that will still respect the layout of the time picker
   * that the user sees.
   */
  @Override
  public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
    super.setOnTimeChangedListener(
        onTimeChangedListener == null ? null : new MinuteScaledListener(onTimeChangedListener));
  }

  private void setupMinutePicker() {
    int minPickerValue = 0;
    int maxPickerValue = 11;
    int minuteStepValue = 5;
    String[] minuteStrings = new String[maxPickerValue + 1];
    // The labels read 00, 05 and so on up to 55; for i = 3 the label is 15.
    for (int i = minPickerValue; i <= maxPickerValue; i++) {
      minuteStrings[i] = TWO_DIGIT_FORMAT.format(i * minuteStepValue);
    }

    // The minute wheel is found by the platform's own view ID. If it is absent or is not a
    // NumberPicker, its range and labels stay as they were.
    final int minuteResourceId = Resources.getSystem().getIdentifier("minute", "id", "android");
    final View firstChild = findViewById(minuteResourceId);
    if (firstChild != null && firstChild instanceof NumberPicker) {
      minutePicker = (NumberPicker) firstChild;
      minutePicker.setMinValue(minPickerValue);
      minutePicker.setMaxValue(maxPickerValue);
      minutePicker.setDisplayedValues(minuteStrings);
    }
    setMinuteCompat(TimeUtils.getRoundedNow().get(Calendar.MINUTE));
  }

  class MinuteScaledListener implements OnTimeChangedListener {

    private OnTimeChangedListener delegate;

    public MinuteScaledListener(OnTimeChangedListener delegate) {
      this.delegate = delegate;
    }

    @Override
    public void onTimeChanged(TimePicker v, int hour, int minute) {
      delegate.onTimeChanged(v, hour, minute * 5);
    }
  }
}
