/*
 * Feeds a RecyclerView with a header row followed by one row per coach state. Each row's layout id
 * doubles as its view type, which decides the holder created for it. State-row holders are handed
 * the registered listener when they are built.
 */
package daldazo

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.coach.model.CoachState
import layouts.LayoutIds
import databinding.ChangeJourneyViewBinding
import viewholders.ChangeJourneyView
import viewholders.CoachViewHolder

class CoachPickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Once setData has run, index 0 always holds the header, even when the data list is empty.
     */
    private var items: List<CoachListItem> = arrayListOf()
    private var listener: CoachPickerListener? = null

    // Position of the item with the given coach code, -1 if none matches, null for a null code.
    fun findPosition(coachCode: String?): Int? {
        if (coachCode == null) return null
        return items.indexOfFirst {
            ((it as? CoachListItem.StateItem)?.state?.coachCode == coachCode)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<CoachState>) {
        // Three states give four rows, with the header at 0 and the states at 1 to 3, so
        // findPosition returns 1 to 3 for a match.
        this.items = listOf(CoachListItem.HeaderItem()) + data.map { CoachListItem.StateItem(it) }
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == LayoutIds.changeJourneyView) {
            val binding = ChangeJourneyViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // The listener is read here at creation, not at bind time, so set it before rows are
            // first laid out.
            ChangeJourneyView(listener, binding)
        } else {
            // Any other view type, in practice the header, is itself a layout id and is inflated
            // directly.
            val view =
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            CoachViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return if (items.isEmpty()) 0 else items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders that are not a CoachViewHolder get no bind call.
        if (holder is CoachViewHolder) {
            holder.bind(items[position])
        }
    }

    interface CoachPickerListener {
        fun onCoachClick(coachState: CoachState)
    }

    fun setCoachPickerListener(coachPickerListener: CoachPickerListener) {
        this.listener = coachPickerListener
    }
}
