/*
 * A single-line header variant that inflates its own surface layout in place of the base one and
 * points headerTextView at that layout's header. It reads the same attribute set and header
 * attribute as the base class, so its behaviour differs only through the layout it inflates.
 */
package com.selridex.gallania.headers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import gallania.AttributeIds
import gallania.StyledAttributesHelper
import databinding.SubHeaderSingleLineSurfaceBinding

open class SubHeaderSingleLineSurface @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SubHeaderSingleLine(context, attributeSet, defStyleAttr) {

    private lateinit var binding: SubHeaderSingleLineSurfaceBinding

    override val headerTextView: TextView
        get() = binding.headerText

    override fun initBinding() {
        binding = SubHeaderSingleLineSurfaceBinding.inflate(LayoutInflater.from(context), this, true)
    }


    override fun setupAttributes(attrs: AttributeSet) {
        StyledAttributesHelper.useStyledAttributes(context, attrs, AttributeIds.SubHeaderSingleLine) {
            setHeaderTextWithSuffix(getString(AttributeIds.singleLineHeaderText))
        }
    }
}
