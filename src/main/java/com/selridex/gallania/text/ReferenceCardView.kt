/*
 * Shows a label, a reference value and an optional subtext line in an inflated card layout. The
 * values come from XML attributes at construction or later through the setters. The init block
 * inflates the binding before it reads attributes, because every setter writes through the
 * binding. A null subtext hides its row, while the label and reference rows stay shown.
 */
package com.selridex.gallania.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import design.AttributeIds
import design.DefaultValues
import design.getStyledAttributes
import databinding.TripSummaryBinding

class ReferenceCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = DefaultValues.defaultStyleRes
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Assigned by inflateBinding in init. Any setter that ran before that would throw, because the
     * lateinit property would still be uninitialized.
     */
    private lateinit var binding: TripSummaryBinding

    init {
        inflateBinding()

        if (attrs != null) {
            setupAttributes(attrs)
        }
    }

    fun setReferenceDetails(
        referencelabel: String,
        reference: String,
        referenceSubtext: String?
    ) {
        setReferenceLabel(referencelabel)
        setReference(reference)
        setReferenceSubtext(referenceSubtext)
    }

    /**
     * Null collapses the subtext with GONE, so it takes no space. An empty string still counts as
     * present and stays VISIBLE.
     */
    fun setReferenceSubtext(referenceSubtext: String?) {
        binding.referenceSubtext.text = referenceSubtext
        binding.referenceSubtext.visibility =
            if (referenceSubtext != null) View.VISIBLE else View.GONE
    }

    fun inflateBinding() {
        binding = TripSummaryBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setReference(string: String) {
        binding.reference.text = string
    }

    fun setReferenceLabel(string: String) {
        binding.referenceLabel.text = string
    }

    /**
     * A missing label or reference attribute becomes empty text through orEmpty. A missing subtext
     * stays null and so hides that row.
     */
    fun setupAttributes(attributes: AttributeSet) {
        context.getStyledAttributes(attributes, AttributeIds.referenceCardViewAttrs) {
            this@ReferenceCardView.setReferenceLabel(
                getString(
                    AttributeIds.referenceLabel
                ).orEmpty()
            )
            this@ReferenceCardView.setReference(getString(AttributeIds.reference).orEmpty())
            this@ReferenceCardView.setReferenceSubtext(getString(AttributeIds.referenceSubtext))
        }
    }
}
