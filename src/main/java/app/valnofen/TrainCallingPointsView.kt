/*
 * Provides a RelativeLayout that inflates its train calling point layout into itself and memoizes
 * child lookups by view id. It also carries animation state that callers read and update, such as
 * the last live-times position and whether the first animation has run.
 */
package app.valnofen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.avantiwestcoast.R
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.LastRailCallingPoint
import com.avantiwestcoast.R.id as ViewIds

internal class TrainCallingPointsView(context: Context) : RelativeLayout(context) {
    /**
     * Holds views already found by findCachedView, so repeated property reads skip findViewById.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Starts at -1.0f until a caller stores a position.
     */
    var lastPositionLiveTimesView = -1.0f
    /**
     * Starts true and changes only through setFirstAnimation.
     */
    private var firstAnimation = true
    var lastRailCallingPoint : LastRailCallingPoint? = null

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_calling_points_train, this, true)
    }

    private fun findCachedView(viewId: Int): View? {
        // A cached view is returned directly; otherwise findViewById runs and a non-null result is
        // stored. A missing id is never cached, so it is searched again on every call.
        return viewCache[viewId] ?: (findViewById<View>(viewId)?.apply { viewCache[viewId] = this })
    }

    val externalCircle: ImageView
        get() = findCachedView(ViewIds.external_circle) as ImageView

    fun isFirstAnimation() : Boolean {
        return firstAnimation
    }

    fun setFirstAnimation(firstAnimation: Boolean) {
        this.firstAnimation = firstAnimation
    }
}
