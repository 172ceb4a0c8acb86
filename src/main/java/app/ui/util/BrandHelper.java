package app.ui.util;

import com.avantiwestcoast.BuildConfig;

/**
 * Tells which brand this build is: the brand is the last segment of the application id.
 */
public final class BrandHelper {

    private BrandHelper() {
    }

    public static boolean isBrand(String brand) {
        String id = BuildConfig.APPLICATION_ID;
        return id.substring(id.lastIndexOf('.') + 1).equals(brand);
    }
}
