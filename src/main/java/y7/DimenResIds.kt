/*
 * Exposes the extra-thick divider height's dimension resource id under a short name.
 */
package y7

import com.avantiwestcoast.R

object DimenResIds {
    val dividerExtraThickHeight = R.dimen.ui_divider_extra_thick_height
}
