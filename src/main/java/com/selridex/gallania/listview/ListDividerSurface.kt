/*
 * Variant of ListDivider that inflates its own surface layout and picks surface-specific
 * background drawables, while heights follow the base rules. Both overrides are reached from the
 * base class init, which calls inflateBinding and then, when XML attributes are given,
 * setDividerStyle through setupAttributes. It keeps a binding of its own, apart from the private
 * one in ListDivider.
 */
package com.selridex.gallania.listview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import g8.DividerDimenIds
import g8.DividerDrawableIds
import com.selridex.gallania.listview.ListDivider.DividerStyle
import o8.ListDividerSurfaceBinding
import y7.DimenResIds

class ListDividerSurface @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ListDivider(context, attrs, defStyleAttr) {
    /**
     * Because inflateBinding is overridden, the base class's private binding is never assigned for
     * this type.
     */
    private var binding: ListDividerSurfaceBinding? = null

    override fun setDividerStyle(dividerStyle: DividerStyle) {
        binding?.run {
            // Background
            divider.setBackgroundResource(
                when (dividerStyle) {
                    DividerStyle.EXTRA_THICK -> DividerDrawableIds.dividerExtraThickSurface
                    DividerStyle.THICK -> DividerDrawableIds.dividerThickSurface
                    DividerStyle.NARROW -> DividerDrawableIds.dividerNarrowSurface
                    else -> DividerDrawableIds.dividerNormalSurface
                }
            )

            // Height
            divider.layoutParams.height = resources.getDimensionPixelSize(
                when (dividerStyle) {
                    // Same height mapping as ListDivider: NARROW shares the default height with
                    // NORMAL.
                    DividerStyle.EXTRA_THICK -> DimenResIds.dividerExtraThickHeight
                    DividerStyle.THICK -> DividerDimenIds.dividerThickHeight
                    else -> DividerDimenIds.dividerHeight
                }
            )
        }
    }

    override fun inflateBinding() {
        binding = ListDividerSurfaceBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
