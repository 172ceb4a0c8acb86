package app.ui.util

import android.content.Context
import com.avantiwestcoast.R

/**
 * Whether season tickets bought for a smartcard can be refunded, which the load-to-smartcard
 * delivery needs. Set per build in config_enable_smartcard_season_refund.
 */
object SeasonRefundState {
    fun isAvailable(context: Context): Boolean =
        context.resources.getBoolean(R.bool.config_enable_smartcard_season_refund)
}
