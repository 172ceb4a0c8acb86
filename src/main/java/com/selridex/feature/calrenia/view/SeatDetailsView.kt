package com.selridex.feature.calrenia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.SeatClickListener
import app.seatselection.SeatListItem.SeatItem
import app.ui.holders.SeatViewHolder
import changejourney.ChangeJourneyView
import com.avantiwestcoast.R
import seatreservation.Coach
import seatreservation.Seat

/**
 * The seat picker's passenger row: one slot per passenger, one of them selected. A seat tapped on
 * the map goes to the selected slot; tapping a slot selects it and tells the listener, which also
 * hears the slot selected when the row is bound.
 */
class SeatDetailsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), SeatClickListener {

    private val items = mutableListOf<SeatItem>()
    private var mapSeats: List<Seat> = emptyList()
    private var listener: ChangeJourneyView? = null
    private var onFeatures: ((String) -> Unit)? = null

    private val adapter = object : RecyclerView.Adapter<SeatViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SeatViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_seats, parent, false), this@SeatDetailsView
        )

        override fun onBindViewHolder(holder: SeatViewHolder, position: Int) = holder.bind(items[position])

        override fun getItemCount() = items.size
    }

    init {
        addView(RecyclerView(context).also {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.adapter = adapter
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows the passengers' slots; onFeatures hears the features of each seat picked on the map. */
    fun bind(seats: List<SeatItem>, listener: ChangeJourneyView, onFeatures: (String) -> Unit) {
        this.listener = listener
        this.onFeatures = onFeatures
        items.clear()
        items.addAll(seats)
        adapter.notifyDataSetChanged()
        // The listener hears the slot selected from the start, so a seat tapped on the map before
        // any slot is tapped goes to it.
        val selected = items.indexOfFirst { it.selected }
        if (selected >= 0) listener.onSeatDataChanged(selected, items[selected])
    }

    /** The seats the map shows for the passengers. */
    fun setSeats(seats: List<Seat>) {
        mapSeats = seats
    }

    /** Puts the seat picked on the map into the selected slot. */
    fun showSelectedSeat(coach: Coach, seat: Seat) {
        val index = items.indexOfFirst { it.selected }
        if (index < 0 || seat.placeId.isNullOrEmpty()) return
        // A seat already held by another slot is not given twice.
        if (items.anyIndexed { i, item -> i != index && item.column == coach.shortDescription && item.row == seat.placeId }) return
        items[index].column = coach.shortDescription
        items[index].row = seat.placeId
        items[index].details = seat
        adapter.notifyItemChanged(index)
        seat.dataSeatProperties?.takeIf { it.isNotEmpty() }?.let { onFeatures?.invoke(it) }
    }

    fun areAllSeatsSelected(): Boolean = items.isNotEmpty() && items.all { it.seatCode != null }

    fun getSeatsData(): List<SeatItem> = items.toList()

    override fun onSeatClicked(position: Int, item: SeatItem) {
        if (position == RecyclerView.NO_POSITION) return
        items.forEachIndexed { i, it -> it.selected = i == position }
        adapter.notifyDataSetChanged()
        listener?.onSeatDataChanged(position, item)
    }

    private inline fun <T> List<T>.anyIndexed(predicate: (Int, T) -> Boolean): Boolean {
        forEachIndexed { i, t -> if (predicate(i, t)) return true }
        return false
    }
}
