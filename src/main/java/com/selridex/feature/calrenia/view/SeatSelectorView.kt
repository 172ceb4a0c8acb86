/*
 * Renders one seat cell by inflating its layout into this FrameLayout. The cell shows either an
 * icon or a seat number, and its background changes with selection. Each setter can be called on
 * its own at runtime. The same setters also apply the XML attributes during construction.
 */
package com.selridex.feature.calrenia.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.avantiwestcoast.R
import databinding.SeatSelectorBinding
import extensions.getStyledAttributes

class SeatSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    val viewCache: MutableMap<Int, View> = mutableMapOf()
    private lateinit var binding: SeatSelectorBinding

    /**
     * The binding must be inflated before the attributes are applied, because every setter writes
     * to binding views and would fail on the uninitialised lateinit.
     */
    init {
        initBinding()

        attrs?.let { setupAttributes(it) }
    }

    /**
     * A non-null icon shows the icon and hides the number. A null icon only hides the icon and
     * leaves the number untouched, so both can end up hidden.
     */
    fun setSeatIcon(icon: Drawable?) {
        if (icon != null) {
            binding.ivIcon.apply {
                setImageDrawable(icon)
                visibility = View.VISIBLE
            }
            binding.tvNumber.visibility = View.GONE
        } else {
            binding.ivIcon.visibility = View.GONE
        }
    }

    /**
     * This mirrors setSeatIcon. A number hides the icon, while null only hides the number.
     */
    fun setSeatNumber(number: String?) {
        if (number != null) {
            binding.tvNumber.apply {
                text = number
                visibility = View.VISIBLE
            }
            binding.ivIcon.visibility = View.GONE
        } else {
            binding.tvNumber.visibility = View.GONE
        }
    }

    fun setSeatSelected(isSelected: Boolean) {
        if (isSelected) {
            binding.llSeatContainer.background = ContextCompat.getDrawable(context, R.drawable.seat_selected)
        } else {
            binding.llSeatContainer.background = ContextCompat.getDrawable(context, R.drawable.seat_normal)
        }
    }

    private fun initBinding() {
        // Passing true attaches the inflated layout as a child of this view, so nothing else has
        // to add it.
        binding = SeatSelectorBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The icon is applied after the number, so a tag that sets both shows only the icon. When
     * seatSelected is absent it falls back to false and the normal background.
     */
    private fun setupAttributes(attrs: AttributeSet) {
        getStyledAttributes(
            context,
            attrs,
            R.styleable.SeatSelectorView
        ) {
            setSeatNumber(getString(R.styleable.SeatSelectorView_seatNumber))
            setSeatIcon(getDrawable(R.styleable.SeatSelectorView_seatIcon))
            setSeatSelected(getBoolean(R.styleable.SeatSelectorView_seatSelected, false))
        }
    }
}
