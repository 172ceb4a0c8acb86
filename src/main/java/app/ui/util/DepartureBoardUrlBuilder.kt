package app.ui.util

import android.net.Uri
import app.config.FeatureConfig
import base.BaseApplication
import com.avantiwestcoast.R

/**
 * The web departure board between two fare points (NLC codes) on a date, for dates whose
 * timetable the app cannot show yet; null when either fare point is missing.
 */
object DepartureBoardUrlBuilder {

    @JvmStatic
    fun buildFilteredBusDepartureBoardFarePoint(
        config: FeatureConfig,
        originNlc: String?,
        destinationNlc: String?,
        date: String
    ): String? {
        if (originNlc.isNullOrEmpty() || destinationNlc.isNullOrEmpty()) return null
        val base = BaseApplication.getInstance()?.getString(R.string.departure_board_url) ?: return null
        return Uri.parse(base)
            .buildUpon()
            .appendQueryParameter("origin", originNlc)
            .appendQueryParameter("destination", destinationNlc)
            .appendQueryParameter("date", date)
            .build()
            .toString()
    }
}
