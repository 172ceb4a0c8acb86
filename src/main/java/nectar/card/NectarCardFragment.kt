/*
 * Card-number entry screen that forwards user actions to an injected presenter and exposes view
 * methods the presenter calls back to show errors, progress, dialogs and to close. The presenter
 * is attached in onStart, and in onStop it is sent onDestroy while the click subscriptions are
 * cleared, so each start wires buttons, clicks and the text watcher afresh. Add-card and skip
 * clicks are throttled streams; the toolbar, back key and editor-done action call the same skip
 * and submit paths directly.
 */
package nectar.card

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.alerts.showAlertDialog
import app.di2.SecureFragment
import app.network.requestsize.ClickTracer
import app.password.PasswordFragment
import app.ui.extensions.hideKeyboard
import app.ui.extensions.letAll2
import com.selridex.myaccount.nectar.mvp.PrefixSuffixEditText
import com.selridex.uicomponents.progress.ProgressLayout
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import login.flow.LayoutIds
import login.flow.StringIds
import login.flow.ViewIds
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Screen for entering a loyalty card number.
 */
class NectarCardFragment : SecureFragment(), NectarCardView, PasswordFragment.OnEditorDoneListener {

    /** Implemented by the hosting context to close this screen. */
    interface Host {
        fun closeScreen()
    }

    /**
     * Set only when the attaching context implements Host; otherwise dismiss does nothing.
     */
    private var host: Host? = null
    /**
     * clear, rather than dispose, keeps this container usable for the next onStart's
     * subscriptions.
     */
    private val disposables = CompositeDisposable()
    /**
     * Kept so a restart can remove the old watcher; without that, each onStart would add another
     * and every edit would notify the presenter once per start.
     */
    private var cardWatcher: TextWatcher? = null

    @Inject
    lateinit var presenter: NectarCardPresenter

    override fun shouldInject(): Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Host) host = context
    }

    companion object {
        fun newInstance(): NectarCardFragment = NectarCardFragment()

        /**
         * The finally block ends the click trace even if onSkip throws.
         */
        private fun onNavigateUp(nectarCardFragment: NectarCardFragment, it: View) {
            ClickTracer.begin(it)
            try {
                nectarCardFragment.presenter.onSkip()
            } finally {
                ClickTracer.end()
            }
        }

        /**
         * Shares submitCard with the editor-done action.
         */
        private fun onAddCardClick(fragment: NectarCardFragment) { fragment.submitCard() }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The non-null assertion throws if the layout lacks this id.
        val toolbar = view.findViewById<Toolbar>(ViewIds.toolbar)!!
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowHomeEnabled(false)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(false)
        (activity as? AppCompatActivity)?.setTitle(StringIds.nectarCardTitle)

        toolbar.setNavigationOnClickListener { onNavigateUp(this, it) }
        toolbar.setTitle(StringIds.nectarCardTitle)
        // The back-key handler is installed on the root view once it has been created.
        run {
            // Making the root view focusable in touch mode and focusing it lets it receive key
            // events; returning true consumes the back key, while false lets other keys reach
            // default handling.
            this.view?.let { v ->
                v.isFocusableInTouchMode = true
                v.requestFocus()
                v.setOnKeyListener { _, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        presenter.onSkip()
                        true
                    } else {
                        false
                    }
                }
            }
        }
    }

    /**
     * attachToRoot is false because the fragment's container adds the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.fragmentNectarCard, container, false)
        return view
    }


    override fun onStart() {
        super.onStart()
        // Attached before the click streams and watcher exist, so the presenter has its view
        // before any input arrives.
        presenter.attachView(this)
        // Emits on each click; further clicks within two seconds are ignored.
        val addCardBtn = requireView().findViewById<Button>(ViewIds.addCardButton)!!
        // The click listener is set only when this stream is subscribed. With throttleFirst,
        // clicks at 0 s, 1 s and 2.5 s submit twice, at 0 s and 2.5 s, and observeOn delivers each
        // to the main thread.
        disposables.add(
            Observable.create<Int> { emitter ->
                addCardBtn.setOnClickListener { v ->
                    ClickTracer.begin(v)
                    try { emitter.onNext(1) } finally { ClickTracer.end() }
                }
            }
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onAddCardClick(this) }
        )

        // Skip
        val skipBtn = requireView().findViewById<Button>(ViewIds.skipButton)!!

        // Uses the same two-second throttle as add-card, but calls onSkip instead of submitting.
        disposables.add(
            Observable.create<Int> { emitter ->
                skipBtn.setOnClickListener { v ->
                    ClickTracer.begin(v)
                    try { emitter.onNext(1) } finally { ClickTracer.end() }
                }
            }
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { presenter.onSkip() }
        )

        // Runs on every start, which is why the watcher is swapped rather than only added.
        setupCardInput()
    }

    override fun onStop() {
        // Pairs with attachView in onStart; clearing disposes the streams so throttled clicks
        // after stop never reach the presenter.
        presenter.onDestroy()
        disposables.clear()
        super.onStop()
    }

    /**
     * The keyboard's done action submits exactly as the add-card button does.
     */
    override fun onEditorDone() {
        submitCard()
    }

    /**
     * OK dismisses through the presenter, which decides what follows.
     */
    override fun showCancelDialog() {
        showDialog(
            title = StringIds.dialogTitle,
            message = StringIds.cancelMessage,
            onPositive = { presenter.onDismissDialog() }
        )
    }

    /**
     * OK asks the presenter to retry.
     */
    override fun showRetryDialog() {
        showDialog(
            title = StringIds.retryTitle,
            message = StringIds.retryMessage,
            onPositive = { presenter.onRetry() }
        )
    }

    /**
     * Errors show on the input layout; clearNumberError sets null to remove any of them.
     */
    override fun showInvalidNumberError() {
        requireView().findViewById<TextInputLayout>(ViewIds.textInputLayout)!!.error = getString(StringIds.invalidNumberError)
    }

    override fun showLengthError() {
        requireView().findViewById<TextInputLayout>(ViewIds.textInputLayout)!!.error = getString(StringIds.lengthError)
    }

    override fun clearNumberError() {
        requireView().findViewById<TextInputLayout>(ViewIds.textInputLayout)!!.error = null
    }

    override fun showProgress() {
        // GONE, not INVISIBLE, so the hidden progress layout takes no space.
        requireView().findViewById<ProgressLayout>(ViewIds.progressLayout)!!.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        requireView().findViewById<ProgressLayout>(ViewIds.progressLayout)!!.visibility = View.GONE
    }

    override fun showEmptyNumberError() {
        requireView().findViewById<TextInputLayout>(ViewIds.textInputLayout)!!.error = getString(StringIds.emptyNumberError)
    }

    /**
     * Closing is left to the host; with no host, nothing happens.
     */
    override fun dismiss() {
        host?.closeScreen()
    }

    /**
     * Uses the default no-op action, so OK only closes the alert.
     */
    override fun showGenericError() {
        showDialog(
            title = StringIds.dialogTitle,
            message = StringIds.genericErrorMessage
        )
    }

    // Shows an alert with an OK button that runs onPositive
    private fun showDialog(
        title: Int,
        message: Int,
        onPositive: () -> Unit = {}
    ) {
        // Returns when detached, silently skipping the alert.
        val ctx = context ?: return
        ctx.showAlertDialog(
            titleId = title,
            messageId = message,
            positiveId = android.R.string.ok,
            positiveAction = onPositive
        )
    }

    private fun submitCard() {
        // The keyboard is hidden before reading, using the activity and the root view.
        letAll2(activity, view) { a, v ->
            a.hideKeyboard(v.rootView)
        }
        // The text is passed as typed; this class does no validation, leaving the choice of error
        // to the presenter.
        val num = requireView().findViewById<PrefixSuffixEditText>(ViewIds.editText)!!.text.toString()
        presenter.submitCardNumber(num)
    }

    private fun setupCardInput() {
        val edit = requireView().findViewById<PrefixSuffixEditText>(ViewIds.editText)!!
        // The prefix is rebuilt from a formatted string resource on each start.
        edit.prefix = getString(StringIds.nectarCardPrefix, 98263000, " - ")
        // Removes the watcher from a previous start before installing a new one.
        cardWatcher?.let { edit.removeTextChangedListener(it) }
        cardWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val raw = s.toString()
                // Every edit notifies the presenter, but the text itself is not passed.
                presenter.onCardNumberChanged()
            }
        }.also { edit.addTextChangedListener(it) }
    }
}
