/*
 * Inflates the loaded-to-smartcard layout into itself and keeps its confirm button disabled until
 * a caller invokes enableConfirmButton.
 */
package com.selridex.main.tabs.tickets.rail.screens.orderconfirmation.itso.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.avantiwestcoast.R
import com.avantiwestcoast.R.id as ViewIds

class TicketLoadedToSmartcardView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle) {

    /**
     * The primary constructor has default arguments but no JvmOverloads, so Java sees only its
     * three-argument form. This two-argument form is the one XML inflation looks for.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_loaded_ticket_to_smartcard, this, true)

        // The not-null assertion throws if the inflated layout has no view with the confirmButton
        // id.
        findViewById<Button>(ViewIds.confirmButton)!!.isEnabled = false
    }

    fun enableConfirmButton() {
        findViewById<Button>(ViewIds.confirmButton)!!.isEnabled = true
    }
}
