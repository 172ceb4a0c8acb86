package app.ui.util;

import android.content.Context;
import android.util.TypedValue;

/** Unit conversions against the screen's display metrics. */
public final class DimensionUtils {
    private DimensionUtils() {}

    /** Pixels that {@code dp} density-independent pixels take on this screen. */
    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Pixels that a whole number of density-independent pixels take on this screen. */
    public static float dpToPx(int dp, Context context) {
        return dpToPx((float) dp, context);
    }
}
