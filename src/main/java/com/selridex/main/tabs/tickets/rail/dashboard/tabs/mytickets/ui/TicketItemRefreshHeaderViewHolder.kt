/*
 * Shows a list header with the last refresh time, formatted by WalletRelativeDateFormatter against
 * the current clock; a null timestamp leaves the title empty.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ui

import android.view.View
import android.widget.TextView
import app.addon.WalletRelativeDateFormatter
import app.wallet3.TicketViewHolder
import butterknife.BindView
import butterknife.ButterKnife
import com.avantiwestcoast.R

class TicketItemRefreshHeaderViewHolder(
    itemView: View,
    private val walletRelativeDateFormatter: WalletRelativeDateFormatter
) : TicketViewHolder<Long>(itemView, null, null) {

    @BindView(R.id.refreshHeaderTitle)
    lateinit var refreshHeaderTitle: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(refreshDateTime: Long?) {
        val refreshHeaderText = refreshDateTime?.let {
            // The clock is read only at bind time, so the relative text changes only when the
            // holder is bound again.
            walletRelativeDateFormatter.format(it, System.currentTimeMillis())
        } ?: ""
        refreshHeaderTitle.text = refreshHeaderText
    }
}
