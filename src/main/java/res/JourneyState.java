package res;

import com.avantiwestcoast.R;

/** View ids inside the date picker dialog layout. */
public final class JourneyState {
  public static final int yearPicker = R.id.year_picker;
  public static final int monthPicker = R.id.month_picker;
  public static final int titleText = R.id.date_picker_title;

  private JourneyState() {}
}
