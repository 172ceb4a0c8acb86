package app.ui.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Device facts read from the resources' configuration.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** A tablet is a device whose screen is at least "large" (about 7 inches and up). */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
