/*
 * Shows a refund-unavailable screen built from view binding. Its refund policy button's clicks are
 * wrapped in ClickTracer calls and forwarded to the presenter. Injection happens in initViews
 * through a subcomponent that gets the hosting RefundsActivity's presenter. The presenter is
 * attached in onViewCreated, and its openUrl callback shows the URL as a toast.
 */
package com.selridex.feature.refunds.refundunavailable.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.network.requestsize.ClickTracer
import app.ui.binding.RefundUnavailableBinding
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.feature.refunds.parent.RefundsActivity
import javax.inject.Inject
import refundunavailable.RefundUnavailablePresenter
import refundunavailable.RefundUnavailableView
import refunds.refundunavailable.di.RefundUnavailableModule

class RefundUnavailableFragment : BaseFragment(), RefundUnavailableView {

    @Inject
    lateinit var presenter: RefundUnavailablePresenter

    private var _binding: RefundUnavailableBinding? = null
    override fun initViews() {
        // Casting activity to RefundsActivity throws if another activity hosts this fragment.
        App.getInstance().component
                .bindSubcomponent79(RefundUnavailableModule(this), (activity as RefundsActivity).presenter)
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked and the refunds menu is never
        // inflated.
        setHasOptionsMenu(true)
    }
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = RefundUnavailableBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view hierarchy from being held while the
        // fragment instance lives on. The null-safe _binding?.run in onViewCreated copes with the
        // null.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        _binding?.run { refundPolicy.setOnClickListener { handleClick(it) } }
    }

    // Runs the click handler between the instrumentation's enter and exit calls
    private fun handleClick(view: View) {
        ClickTracer.begin(view)
        // The finally block makes ClickTracer.end run even if the handler throws, so every begin
        // is paired with an end.
        try {
            onButtonClicked(view)
        } finally {
            ClickTracer.end()
        }
    }

    private fun onButtonClicked(view: View) {
        presenter.onRefundPolicyClicked()
    }

    override fun openUrl(url: String) {
        // The URL is only displayed as a toast, not opened.
        showToast(url)
    }

    override fun onCreateOptionsMenu(
            menu: Menu,
            inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.menu_refunds, menu)
    }
}
