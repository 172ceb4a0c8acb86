/*
 * Reports the availability check as true only on the avantiwestcoast brand.
 */
package app.di2

import app.ui.util.BrandHelper
import login.flow.AvailabilityCheck

internal class BrandFeatures : AvailabilityCheck {
  override val isAvailable get() = BrandHelper.isBrand("avantiwestcoast")
}
