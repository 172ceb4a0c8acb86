package base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.alerts.showFragmentErrorAlertWithActions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selridex.net.models.UserFriendlyException
import result.ApiResult
import viewmodel.FilterModel

/**
 * Base of the smartcard screens: shown with show() it is the card-reading bottom sheet, added to a
 * container it is a plain screen. Both share the host activity's [FilterModel]: the sheet closes and
 * posts what it read or how the ticket load ended, and the screen under it observes those while its
 * view exists. [injectDependencies] runs as the fragment attaches; [reload] starts the card reading
 * each time the fragment resumes.
 */
abstract class BaseFragment : BottomSheetDialogFragment(), BaseView {

    lateinit var viewModel: FilterModel

    /** Shows short notices; they stay on screen after this fragment closes. */
    val messageHandler: MessageHandler get() = MessageHandler(requireContext().applicationContext)

    /** The alert on show, dismissed with the view. */
    var alertDialog: Dialog? = null

    private val readResultObserver = Observer<ApiResult> { result ->
        result?.let { setSmartcardReadResult(it) }
    }

    open fun injectDependencies() {}

    /** Starts (again) what the screen waits for, e.g. a card held to the reader. */
    open fun reload() {}

    /** Whether a tap outside the sheet dismisses it. */
    open fun isCancelableOutside() = false

    /** A card read that a screen under the sheet must answer (by default nothing). */
    open fun setSmartcardReadResult(result: ApiResult) {}

    open fun observeViewModel() {
        viewModel.smartcardReadResult.observe(viewLifecycleOwner, readResultObserver)
    }

    open fun stopObservingViewModel() {
        viewModel.smartcardReadResult.removeObservers(viewLifecycleOwner)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectDependencies()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(FilterModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(isCancelableOutside())
    }

    override fun onResume() {
        super.onResume()
        reload()
    }

    override fun onDestroyView() {
        stopObservingViewModel()
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroyView()
    }

    override fun closeBottomSheet() {
        if (showsDialog) dismissAllowingStateLoss()
    }

    /** Hands the failed read to the screen under the sheet, which tells the user why. */
    override fun showReadError(result: ApiResult) {
        viewModel.smartcardReadResult.value = result
    }

    open fun showErrorAlertWithActions(
        userFriendlyException: UserFriendlyException,
        title: String?,
        message: String?,
        positiveAction: (() -> Unit)?,
        negativeAction: (() -> Unit)?
    ) {
        showFragmentErrorAlertWithActions(this, userFriendlyException, title, message, positiveAction, negativeAction)
    }

    override fun showUserFriendlyErrors(
        error: UserFriendlyException,
        title: String?,
        message: String?,
        onPrimary: (() -> Unit)?,
        onSecondary: (() -> Unit)?,
    ) {
        showErrorAlertWithActions(error, title, message, onPrimary, onSecondary)
    }
}

/** Shows a notice as a toast. */
class MessageHandler(private val context: Context) {
    fun show(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
