package com.selridex.main.tabs.tickets.rail.screens.collectatstation.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.loading.LoadingView
import collect.CollectView
import collectlogic.CollectRouter
import com.avantiwestcoast.R
import javax.inject.Inject

/**
 * The collect-at-station screen's view: the station tickets will be collected at. Tapping the
 * station opens the station search (LoadingView.setLoading); "Continue" returns the station
 * (LoadingView.showRetry).
 */
class CollectPresentationImpl @Inject constructor(private val loadingView: LoadingView) : CollectView {

    /** Set by CollectPresentationInjector after construction. */
    @Inject
    lateinit var router: CollectRouter

    private var stationText: TextView? = null
    private var reference: String? = null

    override fun setupView(rootView: View, savedInstanceState: Bundle?, context: Context) {
        stationText = rootView.findViewById<TextView>(R.id.collectStationName).also {
            it.setOnClickListener { loadingView.setLoading(true) }
        }
        rootView.findViewById<Button>(R.id.collectContinueButton).setOnClickListener {
            loadingView.showRetry()
        }
    }

    /** Shows the station's name (a saved or last searched station). */
    override fun showError(message: String?) {
        setReference(message)
    }

    override fun close() {
        stationText = null
    }

    override fun getReference(): String? = reference

    override fun setReference(reference: String?) {
        this.reference = reference
        stationText?.text = reference
    }
}
