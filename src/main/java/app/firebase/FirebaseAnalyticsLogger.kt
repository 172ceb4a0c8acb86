/*
 * Sends AnalyticsEvent objects to Firebase Analytics. logEvent converts each typed param into a
 * Firebase parameter and turns product lists into arrays of Bundles filled by addParams. It then
 * appends the login status and id from UserAnalyticsState and logs the result under the event
 * name.
 */
package app.firebase

import android.content.Context
import android.os.Bundle
import app.analytics.event.AnalyticsEvent
import app.analytics.event.AnalyticsParam
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder

class FirebaseAnalyticsLogger(private val context: Context) {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * Writes each param under its own key, except product lists, which always go under "items".
     * Product bundles call back with includeProducts false, so nesting stops after one more level.
     */
    private fun addParams(
        bundle: Bundle,
        params: List<AnalyticsParam>,
        includeProducts: Boolean = true
    ) {
        params.forEach { param ->
            when (param) {
                is AnalyticsParam.StringParam -> bundle.putString(param.key, param.value)
                is AnalyticsParam.LongParam -> bundle.putLong(param.key, param.value)
                is AnalyticsParam.DoubleParam -> bundle.putDouble(param.key, param.value)
                // Do not recurse into ProductListParam from within a product bundle
                is AnalyticsParam.ProductListParam -> if (includeProducts) {
                    bundle.putParcelableArray("items", param.products.map { product ->
                        Bundle().apply { addParams(this, product.params, includeProducts = false) }
                    }.toTypedArray())
                }
            }
        }
    }

    fun logEvent(event: AnalyticsEvent) {
        val bundle = ParametersBuilder().apply {
            // A null params list still logs the event, carrying only the user state.
            event.params?.forEach { param ->
                when (param) {
                    is AnalyticsParam.StringParam -> this.param(param.key, param.value)
                    is AnalyticsParam.LongParam -> this.param(param.key, param.value)
                    is AnalyticsParam.DoubleParam -> this.param(param.key, param.value)
                    is AnalyticsParam.ProductListParam ->
                        this.param(param.key, param.products.map { product ->
                            Bundle().apply { addParams(this, product.params) }
                        }.toTypedArray())
                }
            }
            // Automatically append user analytics state if available
            UserAnalyticsState.loginStatus?.let { param(it.key, it.value) }
            // These are added after the event's params, so an event param with the same key is
            // overwritten.
            UserAnalyticsState.picoId?.let { param(it.key, it.value) }
        }.bundle
        firebaseAnalytics.logEvent(event.eventName, bundle)
    }
}
