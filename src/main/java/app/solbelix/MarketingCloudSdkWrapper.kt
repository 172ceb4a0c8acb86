/*
 * Thin injectable pass-through to the static MarketingCloudSdk entry points, so callers depend on
 * an instance instead of static calls.
 */
package app.solbelix

import javax.inject.Inject
import android.content.Context
import com.salesforce.marketingcloud.InitializationStatus
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk

class MarketingCloudSdkWrapper @Inject constructor() {

    fun initialize(context: Context, config: MarketingCloudConfig, onStatus: ((InitializationStatus) -> Unit)?) {
        // A null onStatus passes a null listener to init, so no status is reported.
        MarketingCloudSdk.init(context, config, onStatus?.let { listener -> MarketingCloudSdk.InitializationListener { status -> listener(status) } })
    }

    fun requestSdk(action: (MarketingCloudSdk) -> Unit) {
        MarketingCloudSdk.requestSdk { action(it) }
    }
}
