package res;

import com.avantiwestcoast.R;

/** Colour resources of the date picker dialog. */
public final class ColorRes {
  public static final int buttonText = R.color.date_picker_button_text;

  private ColorRes() {}
}
