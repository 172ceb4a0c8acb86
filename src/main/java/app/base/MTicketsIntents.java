/*
 * Static builders of intents for one fixed external app package: a dialer intent prefilled with a
 * number, that app's launch intent, and its store page. isAppNotInstalled treats a null launch
 * intent as not installed, which also covers an installed package that has no launcher activity.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MTicketsIntents {
  private static final String MTICKETS_PACKAGE_NAME = "com.selridex.first.mtickets";

  public static Intent createDialIntent(final String phoneNumber) {
    return new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
  }

  public static Intent getLaunchIntent(final Context context) {
    return context.getPackageManager().getLaunchIntentForPackage(MTICKETS_PACKAGE_NAME);
  }

  public static Intent createMarketIntent() {
    return new Intent(Intent.ACTION_VIEW,
        Uri.parse("market://details?id=" + MTICKETS_PACKAGE_NAME));
  }

  public static boolean isAppNotInstalled(final Context context) {
    return getLaunchIntent(context) == null;
  }
}
