package refundbase

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.alerts.BrowserLauncher
import app.alerts.showFragmentErrorAlertWithActions
import app.mvp.ErrorDisplay
import app.modalview.ModalView
import com.avantiwestcoast.R
import com.selridex.net.models.UserFriendlyException
import javax.inject.Inject
import refunds.RefundViewModel

/**
 * A screen of the refund flow hosted by RefundsActivity. Subclasses build their child graph in
 * [inject] (called as the fragment attaches), which fills the host as a ModalView and the flow's
 * shared RefundViewModel; the screen shows the refund menu (cancel). The option and confirmation
 * screens know this class as base.BaseFragment and name its members refundSession, titleSetter,
 * alertDialog, openWebUrl and injectDependencies; the summary screen knows it as
 * base.BaseRefundsFragment.
 */
abstract class BaseFragment : Fragment(), ErrorDisplay {

    @Inject
    lateinit var modalView: ModalView

    @Inject
    lateinit var journeyState: RefundViewModel

    /** The failure dialog on show, so its buttons can dismiss it. */
    var failureDialog: AlertDialog? = null

    val refundSession: RefundViewModel get() = journeyState

    val titleSetter: ModalView get() = modalView

    /** The dialog on show, so its buttons can dismiss it. */
    var alertDialog: AlertDialog? = null

    /** The summary screen's names for the host, the refund session and the dialog on show. */
    fun refundsHost(): ModalView = modalView

    fun refundData(): RefundViewModel = journeyState

    var dialog: AlertDialog?
        get() = alertDialog
        set(value) { alertDialog = value }

    /** Back pressed on a screen that handles it itself. */
    open fun onBackPressed() {}

    open fun inject() = injectDependencies()

    open fun injectDependencies() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_refunds, menu)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        failureDialog?.dismiss()
        failureDialog = null
        alertDialog?.dismiss()
        alertDialog = null
    }

    /** Whether the toolbar's back button works on this screen. */
    open fun isToolbarBackEnabled(): Boolean = true

    override fun showUserFriendlyErrors(
        error: UserFriendlyException,
        title: String?,
        message: String?,
        onPrimary: (() -> Unit)?,
        onSecondary: (() -> Unit)?,
    ) {
        showFragmentErrorAlertWithActions(this, error, title, message, onPrimary, onSecondary)
    }

    open fun openUrl(url: String) {
        openWebUrl(url)
    }

    fun openWebUrl(url: String) {
        BrowserLauncher().startBrowser(context, url)
    }
}
