/*
 * Shows a journey as an origin and a destination with optional times, plus a secondary line. That
 * line holds either a date with an optional annotation, or a single sub text. The three text
 * fields are state shared by setDates, setSubText and updateVisibility. setDates and setSubText
 * each clear the other's fields so the two modes never mix, and both finish with updateVisibility,
 * which derives visibility and text from that state. A click listener also controls a trailing
 * arrow.
 */
package com.selridex.gallania.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import designsystem.DefaultValues
import databinding.JourneyDescriptionViewBinding

class JourneyDescriptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = DefaultValues.defaultStyle
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var binding: JourneyDescriptionViewBinding

    private var date: String? = null
    private var annotation: String? = null
    private var subText: String? = null

    init {
        inflateBinding()

        attrs?.let { nonNullAttrs -> setupAttributes(nonNullAttrs) }
    }

    fun inflateBinding() {
        binding = JourneyDescriptionViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Cases are checked in order. If every field is null or empty, the whole container is hidden.
     * Otherwise a non-null subText wins, and failing that, the date and the annotation are each
     * shown only when non-null. For example, setDates(d, null) shows only the date, while
     * setSubText("") hides the container.
     */
    private fun updateVisibility() {
        when {
            (date.isNullOrEmpty() && annotation.isNullOrEmpty() && subText.isNullOrEmpty()) -> {
                binding.textContainer.visibility = View.GONE
            }
            subText != null -> {
                binding.textContainer.visibility = View.VISIBLE
                binding.subText.visibility = View.VISIBLE
                binding.date.visibility = View.GONE
                binding.annotation.visibility = View.GONE
            }
            date != null || annotation != null -> {
                binding.textContainer.visibility = View.VISIBLE
                binding.subText.visibility = View.GONE
                binding.date.visibility = if (date != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.annotation.visibility = if (annotation != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
        // The texts are set in every case, including the hidden one, so the values left from the
        // previous mode are cleared.
        binding.date.text = date
        binding.annotation.text = annotation
        binding.subText.text = subText
    }

    fun setDates(
        date: String?,
        annotation: String? = null
    ) {
        this.date = date
        this.annotation = annotation
        this.subText = null
        updateVisibility()
    }

    fun setRoute(
        originName: String,
        destinationName: String,
        originTime: String? = null,
        destinationTime: String? = null
    ) {

        binding.origin.text = originName
        binding.destination.text = destinationName

        binding.originTime.text = originTime
        binding.destinationTime.text = destinationTime

        // The times are shown only as a pair: if either is null or empty, both are hidden, even
        // though their text is still assigned.
        binding.originTime.visibility =
            if (originTime.isNullOrEmpty() || destinationTime.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        binding.destinationTime.visibility =
            if (originTime.isNullOrEmpty() || destinationTime.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The super call marks the view clickable even for a null listener, so clickability is set
        // again afterwards to follow whether a listener exists; the arrow follows the same rule.
        super.setOnClickListener(l)

        binding.rightArrow.visibility = l?.let {
            View.VISIBLE
        } ?: View.GONE

        isClickable = l != null
    }

    fun setSubText(subText: String?) {
        this.date = null
        this.annotation = null
        this.subText = subText
        updateVisibility()
    }

    /**
     * The attributes are not read; updateVisibility runs with every field null, which hides the
     * text container until a setter runs.
     */
    fun setupAttributes(attributes: AttributeSet) {
        updateVisibility()
    }
}
