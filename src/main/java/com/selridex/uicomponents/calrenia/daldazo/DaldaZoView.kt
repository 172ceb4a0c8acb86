/*
 * Shows a list of coach states in a vertical RecyclerView taken from the inflated picker binding,
 * and one adapter owned by this view drives that list. Callers push items with setState and
 * register a listener with setListener. scrollToCoach asks the adapter's findPosition for the
 * coach's position and only scrolls when a position comes back.
 */
package com.selridex.uicomponents.calrenia.daldazo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pq.ViewIds
import tq.CoachPickerBinding
import wq.CoachItemDecoration
import daldazo.CoachPickerAdapter
import app.coach.model.CoachState

class DaldaZoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created before the binding, and the init block attaches it to the list.
     */
    private val coachAdapter = CoachPickerAdapter()
    private val binding: CoachPickerBinding =
        CoachPickerBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Kotlin runs property initializers and init blocks in declaration order, so binding is
        // already inflated here.
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = coachAdapter
            addItemDecoration(CoachItemDecoration())
        }
    }

    fun setState(coachStateList: List<CoachState>) {
        coachAdapter.setData(coachStateList)
    }

    fun setListener(coachPickerListener: CoachPickerAdapter.CoachPickerListener) {
        coachAdapter.setCoachPickerListener(coachPickerListener)
    }

    /**
     * A null from findPosition skips the scroll. Otherwise the position goes to the layout manager
     * of the RecyclerView found by ViewIds.carriageRecyclerView.
     */
    fun scrollToCoach(coachCode: String?) {
        coachAdapter.findPosition(coachCode)?.let { position ->
            findViewById<RecyclerView>(ViewIds.carriageRecyclerView).layoutManager?.scrollToPosition(
                position
            )
        }
    }
}
