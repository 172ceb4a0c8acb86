/*
 * Shows a horizontal list of carriages together with title and subtitle texts and a bottom spacer,
 * all inflated from one layout. The view starts hidden, and setData decides what is shown: the
 * whole view follows whether the list is empty, and the inner list follows
 * CarriageUtils.hasCarriages. Only that second check lets new data reach the adapter. The text and
 * spacer setters look up their child by id on every call.
 */
package com.selridex.uicomponents.carriageview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pq.DimenIds
import pq.LayoutIds
import pq.ViewIds
import com.selridex.main.tabs.plan.dalrenia.rail.net.models.RailCapacityVehicle as Carriage
import qq.CarriageAdapter
import carriage.CarriageUtils

class CarriageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val adapter = CarriageAdapter()

    init {
        // Stays hidden until setData receives a non-empty list.
        visibility = View.GONE
        inflate(context, LayoutIds.carriageView, this)
        findViewById<RecyclerView>(ViewIds.carriageRecyclerView)!!.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@CarriageView.adapter
        }
    }

    /**
     * An empty list hides the whole view and leaves the adapter untouched. A non-empty list for
     * which hasCarriages is false shows the view with only its texts. The inner list is then
     * hidden and the adapter keeps whatever data it had before.
     */
    fun setData(carriageList: List<Carriage>) {
        val hasData = carriageList.isNotEmpty()
        visibility = if (hasData) View.VISIBLE else View.GONE
        if (hasData) {
            val carriagesAvailable = CarriageUtils.hasCarriages(carriageList)
            findViewById<RecyclerView>(ViewIds.carriageRecyclerView)!!.visibility =
                if (carriagesAvailable) View.VISIBLE else View.GONE
            if (carriagesAvailable) {
                // forceRedraw is passed as true so the adapter redraws even when the list looks
                // unchanged.
                adapter.setData(carriageList, forceRedraw = true)
            }
        }
    }

    fun setSubtitleText(@StringRes textRes: Int) {
        findViewById<TextView>(ViewIds.subtitleText)!!.apply { setText(textRes) }
    }

    fun setSubtitleText(text: CharSequence?) {
        findViewById<TextView>(ViewIds.subtitleText)!!.apply { setText(text) }
    }

    fun setTitleText(@StringRes textRes: Int) {
        findViewById<TextView>(ViewIds.titleText)!!.apply { setText(textRes) }
    }

    fun setTitleText(text: CharSequence?) {
        findViewById<TextView>(ViewIds.titleText)!!.apply { setText(text) }
    }

    /**
     * The spacing is applied as the spacer view's top margin, not as padding. Passing false sets
     * the margin to 0.
     */
    fun setBottomPadding(enabled: Boolean) {
        findViewById<View>(ViewIds.bottomPaddingView)!!.also {
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin =
                if (enabled) context.resources.getDimensionPixelSize(DimenIds.bottomPadding) else 0
        }
    }
}
