/*
 * Shows the passenger-assist screen as a bottom sheet that opens fully expanded and cannot be
 * dragged. On creation it injects its view model and tracker, passes the parcelled arguments to
 * the view model and records a screen view. The Compose content then renders from that view model.
 * States that the view model emits are collected in the fragment's lifecycle scope and lead to a
 * plain dismissal, a retryable network-error dialog, or a dismissal that also notifies the host.
 * The host is whichever of the parent fragment or the attached context is a PassengerAssistHost.
 */
package dorradex

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.avantiwestcoast.R
import com.selridex.app.App
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import dorradex.PassengerAssistView as PassengerAssistHost
import dorradex.PassengerAssistScreen as showPassengerAssistScreen
import app.alerts.showAlertDialog
import app.dorradex.PassengerAssistTracker
import app.lorrebex.PassengerAssistArgs
import app.lorrebex.PassengerAssistState
import refund.confirmation2.RefundConfirmationViewModel
import refund.fragment.RefundViewModelFactory

class PassengerAssistFragment : BottomSheetDialogFragment() {
    @Inject
    lateinit var viewModel: RefundConfirmationViewModel

    @Inject
    lateinit var analytics: PassengerAssistTracker

    private var host: PassengerAssistHost? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence; if it exists but isn't a PassengerAssistHost, the
        // context is not tried and host stays null, so closing won't notify anyone.
        host = (parentFragment ?: context) as? PassengerAssistHost
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first, because readArguments and trackScreenView use the lateinit
        // fields; calling them earlier throws UninitializedPropertyAccessException.
        injectDependencies()
        readArguments()
        analytics.trackScreenView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(
            requireContext(),
            R.style.ThemeOverlay_DorraDex_BottomSheetDialog,
        )
        // The sheet behaviour is set each time the dialog is shown.
        dialog.setOnShowListener { configureBottomSheet(dialog, it) }
        return dialog
    }

    private fun configureBottomSheet(
        sheet: BottomSheetDialog,
        @Suppress("UNUSED_PARAMETER") di: DialogInterface,
    ) {
        sheet.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            // Without a collapsed state, hiding goes straight from expanded to hidden instead of
            // stopping half-open.
            setSkipCollapsed(true)
            setDraggable(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            setContent { showPassengerAssistScreen(viewModel) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Null emissions are dropped, and each remaining state goes to AssistEventCollector;
            // collection lasts as long as the fragment's lifecycleScope.
            viewModel.events.filterNotNull().collect(AssistEventCollector(this@PassengerAssistFragment))
        }
    }

    private fun injectDependencies() {
        // The @Inject fields are populated through a subcomponent built with a
        // RefundViewModelFactory that wraps this fragment.
        App.getInstance()
            .component
            .bindSubcomponent41(RefundViewModelFactory(this))
            .bindFragment(this)
    }

    private fun readArguments() {
        val bundle = requireArguments()
        // The typed getParcelable overload exists only from API 33; older versions use the
        // deprecated untyped call plus a safe cast, so a value of the wrong type also becomes
        // null.
        val args = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(ARG_ASSIST, PassengerAssistArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>(ARG_ASSIST) as? PassengerAssistArgs
        } ?: error("Required argument $ARG_ASSIST is not supplied.")
        // This is reached only with non-null args; a missing or mistyped extra has already thrown
        // IllegalStateException through error().
        viewModel.setArgs(args)
    }

    private fun showNetworkErrorDialog() {
        // Retry asks the view model to fetch again; the close button dismisses the whole sheet.
        showErrorDialog(
            title = getString(R.string.passenger_assist_network_error_title),
            message = getString(R.string.passenger_assist_network_error_message),
            onRetry = viewModel::fetchData,
        )
    }

    private fun showErrorDialog(
        title: String,
        message: String,
        onRetry: () -> Unit,
    ) {
        // The negative action calls dismiss directly, so unlike dismissFromSheet the host is not
        // told.
        requireContext().showAlertDialog(
            title = title,
            message = message,
            negativeId = R.string.passenger_assist_app_bar_close_btn,
            negativeAction = { dismiss() },
            positiveId = R.string.passenger_assist_try_again_button_title,
            positiveAction = onRetry,
        )
    }

    private fun dismissFromSheet() {
        // The host is notified before dismissal, and only if onAttach found one.
        host?.onAssistDismissed()
        dismiss()
    }

    companion object Factory {
        /**
         * Bundle key for the arguments; newInstance writes it and readArguments requires it.
         */
        const val ARG_ASSIST = "com.selridex.feature.assist.presentation.args"

        fun newInstance(args: PassengerAssistArgs): PassengerAssistFragment =
            PassengerAssistFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG_ASSIST, args) }
            }
    }

    private class AssistEventCollector(
        private val fragment: PassengerAssistFragment
    ) : FlowCollector<PassengerAssistState> {
        /**
         * Initial dismisses without notifying the host, while Closed goes through dismissFromSheet
         * and notifies it. Ready opens the retryable network-error dialog.
         */
        override suspend fun emit(value: PassengerAssistState) {
            when(value) {
                is PassengerAssistState.Initial -> fragment.dismiss()
                is PassengerAssistState.Ready -> fragment.showNetworkErrorDialog()
                is PassengerAssistState.Closed -> fragment.dismissFromSheet()
            }
        }

    }
}
