package res;

import com.avantiwestcoast.R;

/** Layout resources of the date picker dialog. */
public final class LayoutRes {
  public static final int datePickerDialog = R.layout.dialog_date_picker;

  private LayoutRes() {}
}
