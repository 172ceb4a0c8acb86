package viewholders

import android.view.View
import androidx.core.content.ContextCompat
import daldazo.CoachListItem
import daldazo.CoachPickerAdapter
import databinding.ChangeJourneyViewBinding

/**
 * A coach in the seat picker's coach list: its image for the coach's state, its name in the overlay
 * colour, the badges above and below, and a tap reported to the listener.
 */
class ChangeJourneyView(
    private val listener: CoachPickerAdapter.CoachPickerListener?,
    private val binding: ChangeJourneyViewBinding
) : CoachViewHolder(binding.root) {

    override fun bind(item: CoachListItem) {
        val state = (item as? CoachListItem.StateItem)?.state ?: return
        with(binding) {
            state.coachImage?.let { coachImage.setImageResource(it) }
            overlayText.text = state.overlayText
            state.overlayTextColour?.let { overlayText.setTextColor(ContextCompat.getColor(root.context, it)) }
            showBadge(overlayImageTop, state.overlayImageTop)
            showBadge(overlayImageBottom, state.overlayImageBottom)
            root.contentDescription = state.overlayText
            root.setOnClickListener { listener?.onCoachClick(state) }
        }
    }

    private fun showBadge(view: android.widget.ImageView, image: Int?) {
        if (image != null) {
            view.setImageResource(image)
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }
}
