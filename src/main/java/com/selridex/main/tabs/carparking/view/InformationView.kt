/*
 * Compound view that shows car park information with a "find more" link line, plus an optional
 * further-information text. The click action for the link is supplied by the caller through
 * setOnWebLinkClick.
 */
package com.selridex.main.tabs.carparking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.avantiwestcoast.R
import kotlinx.android.synthetic.main.view_car_parking_information.view.*
import app.ui.spans.appendLinkWithIcon

class InformationView(context: Context,
                      attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_car_parking_information, this, true)

        // The link text is built once here; it has no click handler until setOnWebLinkClick is
        // called.
        labelFindMore.appendLinkWithIcon(
            R.string.car_parking_info_find_more_prefix,
            R.string.car_parking_info_find_more_link_title,
            R.color.car_parking_web_link
        )
    }

    fun setFurtherInformation(furtherInformation: String) {
        // The view is shown only once text arrives, so a screen that never calls this keeps the
        // layout's own visibility.
        furtherInfo.visibility = View.VISIBLE
        furtherInfo.text = furtherInformation
    }

    fun setOnWebLinkClick(action: () -> Unit) {
        // Each call replaces the previous listener, so only the most recent action runs.
        labelFindMore.setOnClickListener { v -> onLinkClick(action, v) }
    }

    private fun onLinkClick(action: () -> Unit, v: View) {
        action.invoke()
    }
}
