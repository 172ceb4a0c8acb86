package com.selridex.app.itso.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.avantiwestcoast.R

/**
 * The reader prompt of the ITSO load sheet: asks for the smartcard to be held to the phone while
 * the card is read and the ticket is written to it.
 */
class ReadSmartcardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle) {

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_read_smartcard, this, true)
    }
}
