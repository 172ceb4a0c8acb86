/*
 * Answers device questions: tablet detection is delegated to DeviceUtils, and isEnabled reports
 * whether the system declares NFC support.
 */
package app.config

import android.content.Context
import android.content.pm.PackageManager
import app.ui.util.DeviceUtils

class AndroidDeviceType(private val appContext: Context) : DeviceTypeProvider {
    override val isTablet: Boolean
        get() = DeviceUtils.isTablet(appContext)

    override fun isEnabled(): Boolean =
        appContext.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)
}
