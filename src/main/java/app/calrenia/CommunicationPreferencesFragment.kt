/*
 * Hosts a web form inside a WebView and serves as the view for the injected presenter. User taps
 * and WebView content go to the presenter, which calls back into the view methods below to load
 * HTML, run the submit script, toggle progress and show dialogs. Injection happens in onAttach, so
 * the presenter and client exist before onViewCreated wires the toolbar, WebView and submit
 * button. The presenter is attached in onStart and released in onDestroyView. Outcomes reach the
 * host through the optional Listener, and the club enrolment flag reaches the parent through a
 * fragment result.
 */
package app.calrenia

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import app.alerts.ValueCheck
import app.alerts.createAlertDialogBuilder
import app.alerts.showFragmentErrorAlertWithActions
import app.config.FlavourProvider
import app.phone.MessageDialog
import app.ui.extensions.openUrl
import app.base.BaseFragment
import com.selridex.net.models.UserFriendlyException
import com.selridex.uicomponents.progress.ProgressLayout
import injection.FragmentInjector
import javax.inject.Inject
import login.flow.LayoutIds
import login.flow.StringIds
import login.flow.ViewIds
import webview.CommunicationPreferenceWebViewClient

class CommunicationPreferencesFragment : BaseFragment(), ValueCheck, SeatSelectionView {

    /**
     * Implemented by the host context: clearSelection fires onSaved and showSeatsLoading fires
     * onDismissed.
     */
    interface Listener {
        fun onSaved()
        fun onDismissed()
    }

    @Inject
    lateinit var presenter: SeatSelectionPresenter

    @Inject
    lateinit var communicationPreferenceWebViewClient: CommunicationPreferenceWebViewClient

    @Inject
    lateinit var flavourProvider: FlavourProvider

    /**
     * Null when the attaching context does not implement Listener, in which case the save and
     * dismiss callbacks are skipped.
     */
    private var listener: Listener? = null

    companion object Factory {

        private const val EXT_SHOW_BACK = "EXT_SHOW_BACK"
        private const val EXT_REMOVE_MENU_CLUB_ENRL = "EXT_REMOVE_MENU_CLUB_ENRL"

        /**
         * The flags travel in the arguments bundle so the fragment can be recreated with them, and
         * both default to false.
         */
        fun newInstance(showBack: Boolean = false, removeClubEnrolmentMenu: Boolean = false)
                : CommunicationPreferencesFragment = CommunicationPreferencesFragment().apply {
            arguments = Bundle().apply {
                putBoolean(EXT_SHOW_BACK, showBack)
                putBoolean(EXT_REMOVE_MENU_CLUB_ENRL, removeClubEnrolmentMenu)
            }
        }
    }

    /**
     * Read once on first use; a missing bundle yields false.
     */
    private val showBack by lazy { arguments?.getBoolean(EXT_SHOW_BACK) ?: false }
    private val removeClubEnrolmentMenu by lazy {
        arguments?.getBoolean(EXT_REMOVE_MENU_CLUB_ENRL) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState:
                              Bundle?) =
            inflater.inflate(LayoutIds.fragmentCommunicationPreferences, container, false)

    // Tells the parent whether the club enrolment menu item should be removed.
    private fun sendClubEnrolmentResult() {
        setFragmentResult(
            "clubEnrolment", bundleOf(
                "removeClubEnrolmentItem" to removeClubEnrolmentMenu
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar(view)
        setupWebView()
        setupSubmitButton()
        // Runs on every view creation, so a recreated view sends the result again.
        sendClubEnrolmentResult()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before any use of presenter, flavourProvider or the WebView client, since they
        // are lateinit and would throw if read first.
        FragmentInjector.inject(this)
        listener = context as? Listener
    }

    /**
     * With the back arrow shown, the fragment reports itself invalid and records a cancel through
     * the presenter; otherwise it is always valid.
     */
    override fun isValid() = if (showBack) {
        presenter.onError()
        false
    } else {
        true
    }

    override fun onStart() {
        super.onStart()
        // Attaching makes the presenter track a screen view and fetch the form, so each return to
        // the started state loads the form again.
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroy()
    }

    override fun showLoading() {
        requireView().findViewById<WebView>(ViewIds.webView)!!.let {
            // Calls the page's own submit function; the flavour decides which of the two global
            // names is used.
            val script = if (flavourProvider.usesSubmitForm()) "submitForm()" else "window.widget.submit()"
            it.evaluateJavascript(script, this::onScriptResult)
        }
    }

    private fun onScriptResult(result: String) {
    }

    private fun setupToolbar(view: View) {
        with(view.findViewById<Toolbar>(ViewIds.toolbar)!!) {
            (activity as? AppCompatActivity)?.apply {
                setSupportActionBar(this@with)
                supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
                setTitle(StringIds.communicationPreferences)
            }

            setNavigationOnClickListener(this@CommunicationPreferencesFragment::onToolbarNavigationClick)
        }
    }

    private fun onToolbarNavigationClick(view: View) {
        presenter.onRetry()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        requireView().findViewById<WebView>(ViewIds.webView)!!.apply {
            // JavaScript must be on for the submit scripts in showLoading to run, and the injected
            // client receives the page's navigation events.
            settings.javaScriptEnabled = true
            webViewClient = this@CommunicationPreferencesFragment.communicationPreferenceWebViewClient
        }
    }

    private fun setupSubmitButton() {
        requireView().findViewById<Button>(ViewIds.submitButton)!!.setOnClickListener(
                this@CommunicationPreferencesFragment::onSubmitClicked
        )
    }

    private fun onSubmitClicked(view: View) {
        presenter.onDismiss()
    }

    override fun showUserFriendlyErrors(
            userFriendlyException: UserFriendlyException,
            positiveText: String?,
            negativeText: String?,
            positiveAction: (() -> Unit)?,
            negativeAction: (() -> Unit)?
    ) {
        showFragmentErrorAlertWithActions(
                this, userFriendlyException, positiveText, negativeText, positiveAction, negativeAction
        )
    }

    override fun showSeatsLoading() {
        listener?.onDismissed()
    }

    override fun showError(jsScript: String) {
        // Loads the string as a whole HTML document; it is UTF-8 and Base64 encoded and passed
        // with the base64 flag, so characters such as # or % in the markup are not read as URL
        // syntax.
        requireView().findViewById<WebView>(ViewIds.webView)!!.loadData(
                Base64.encodeToString(jsScript.toByteArray(Charsets.UTF_8), Base64.NO_PADDING),
                "text/html; charset=utf-8", "base64"
        )
    }

    override fun hideLoading() {
        // Uses view?. rather than requireView, so a call that arrives after the view is gone does
        // nothing instead of throwing; showContent does the reverse.
        view?.findViewById<ProgressLayout>(ViewIds.progressLayout)?.isVisible = false
    }

    override fun showContent() {
        view?.findViewById<ProgressLayout>(ViewIds.progressLayout)?.isVisible = true
    }

    override fun clearSelection() {
        listener?.onSaved()
    }

    override fun showMessage(url: String) {
        openUrl(url)
    }

    override fun showDialog(title: Int, message: Int, okTextId: Int, okAction: () -> Unit, hasCancel: Boolean, cancelAction: () -> Unit) {
        // Nothing is shown when the fragment has no context.
        context?.createAlertDialogBuilder(
                titleId = title,
                messageStringId = message,
                positiveId = okTextId,
                positiveAction = { okAction() },
                negativeButtonId = if (hasCancel) android.R.string.cancel else null,
                negativeAction = if (hasCancel) {
                    { cancelAction() }
                } else null
        )?.setOnKeyListener { dialog, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The key listener returns true for every key, so all keys are consumed. Back
                // calls cancelAction only when there is a cancel button and then dismisses; for
                // example, the offline dialog has hasCancel false, so Back just closes it.
                if (hasCancel) {
                    cancelAction()
                }
                dialog.dismiss()
            }
            true
        }?.show()
    }

    override fun showEmptyState() {
        // Reveals the submit button after an option in the form has changed.
        requireView().findViewById<Button>(ViewIds.submitButton)!!.isVisible = true
    }

    override fun showRetryDialog(action: () -> Unit) {
        // The dialog lives in the child fragment manager, and action is handed over with it.
        MessageDialog.show(
                childFragmentManager, StringIds.preferencesSavedTitle, StringIds.preferencesSavedMessage, action
        )
    }
}
