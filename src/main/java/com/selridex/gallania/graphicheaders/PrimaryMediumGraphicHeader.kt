/*
 * Inflates its layout into itself in init, finds the three text views and fills them through
 * setDetails, which passes each value to showText to set the text and choose its visibility. The
 * !! lookups throw at construction when the layout lacks one of the ids.
 */
package com.selridex.gallania.graphicheaders

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.avantiwestcoast.R

/**
 * Medium header over a background graphic: a title, a subtitle and a passengers line. A null or
 * empty text hides its line.
 */
class PrimaryMediumGraphicHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val title: TextView
    private val subTitle: TextView
    private val passengers: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.primary_medium_graphic_header, this, true)
        title = findViewById<TextView>(R.id.graphicHeaderTitle)!!
        subTitle = findViewById<TextView>(R.id.graphicHeaderSubTitle)!!
        passengers = findViewById<TextView>(R.id.graphicHeaderPassengers)!!
    }

    /**
     * All three lines are set on each call, so null hides a line shown by an earlier call.
     */
    fun setDetails(titleText: CharSequence?, subTitleText: CharSequence?, passengersText: CharSequence?) {
        title.showText(titleText)
        subTitle.showText(subTitleText)
        passengers.showText(passengersText)
    }

    private fun TextView.showText(value: CharSequence?) {
        text = value
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
