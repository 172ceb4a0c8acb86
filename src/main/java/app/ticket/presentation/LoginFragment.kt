/*
 * Shows a login form and forwards its input and button taps to an injected presenter, which calls
 * back through the TicketServiceDetailsView methods to set field errors, toggle the progress
 * layout, show dialogs or open a URL. Views are found through findViewCached, whose map is emptied
 * in onDestroyView so that it holds only views of the current hierarchy. In onStart the fragment
 * attaches itself to the presenter and subscribes three throttled click streams. onStop calls
 * presenter.onDestroy and clears those subscriptions, so this pairing repeats on every start/stop
 * cycle. Retry and seat-availability requests reach the host only when it implements
 * LoginListener.
 */
package app.ticket.presentation

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.alerts.showAlertDialog
import app.alerts.showTocDialog
import app.config.ResourceProvider
import app.di2.SecureFragment
import app.network.requestsize.ClickTracer
import app.ui.extensions.KeyboardUtils
import app.ui.extensions.letAll2
import app.ui.extensions.openUrl
import com.selridex.uicomponents.progress.ProgressLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.ui.util.DeviceUtils
import date.TextUtils2
import login.flow.FeatureToggles
import login.flow.LayoutIds
import login.flow.MyAccountConfigProvider
import login.flow.StringIds
import login.flow.ViewIds
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LoginFragment : SecureFragment(), TicketServiceDetailsView {

    companion object {
        fun newInstance(): LoginFragment = LoginFragment()
    }

    @Inject lateinit var presenter: TicketServiceView

    @Inject lateinit var config: MyAccountConfigProvider

    @Inject lateinit var featureToggle: FeatureToggles

    @Inject lateinit var resourceProvider: ResourceProvider

    /**
     * Set in onAttach only when the host context implements LoginListener. While it is null,
     * showRetry and showSeatAvailability do nothing.
     */
    private var listener: LoginListener? = null

    /**
     * Holds the three click subscriptions made in bindClickListeners. clear() in onStop disposes
     * them but leaves the container usable for the next onStart.
     */
    private val disposables = CompositeDisposable()

    /**
     * Maps a view id to the view found for it. Only non-null lookups are stored.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Callbacks the host context implements to receive showRetry and showSeatAvailability.
     */
    interface LoginListener {

        fun onRetry()

        fun onSeatAvailability()
    }

    // Each button ignores repeated taps for two seconds
    private fun bindClickListeners() {
        // throttleFirst passes the first tap and drops the rest of its window. Taps at 0 s, 1 s
        // and 2.5 s reach the consumer at 0 s and 2.5 s. Each subscription calls
        // setOnClickListener, which replaces the listener the view had, so binding again on every
        // onStart leaves one listener per button.
        disposables.add(
            Observable.create(
                ForgotPasswordClicks<Int>(
                    findViewCached(ViewIds.forgotPasswordButton) as TextView
                )
            ).throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Int> {
                    override fun accept(integer: Int) {
                        presenter.showRetry()
                    }
                })
        )

        disposables.add(
            Observable.create(
                RegisterClicks<Int>(
                    findViewCached(ViewIds.registerButton) as TextView
                )
            ).throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Int> {
                    override fun accept(integer: Int) {
                        presenter.showEmpty()
                    }
                })
        )

        disposables.add(Observable.create(
            SignInClicks<Int>(
                findViewCached(ViewIds.signInButton) as Button)
        )
            .throttleFirst(2, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Int> {
                override fun accept(integer: Int) {
                    submitLogin()
                }
            })
        )

        // With native registration enabled, the register button is hidden, although its click
        // stream above is still subscribed.
        if(featureToggle.isNativeRegistrationEnabled())
            findViewCached(ViewIds.registerButton).let { it as TextView }.visibility = View.GONE
    }

    /**
     * Hides the keyboard only when both activity and view are non-null. It then hands the current
     * email text and password text to the presenter as the title and message arguments.
     */
    private fun submitLogin() {
        letAll2(activity, view) { act, v -> KeyboardUtils.hideKeyboard(act, v.rootView) }
        presenter.showMessage(
            title = "${(findViewCached(ViewIds.emailEditText) as TextInputEditText).text}",
            message = "${(findViewCached(ViewIds.passwordEditText) as TextInputEditText).text}")
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached. Tablets get a
     * separate body string.
     */
    override fun showJourneyDuration() {
        requireContext()
            .let {
                val stringId = if (DeviceUtils.isTablet(it)) StringIds.journey_duration_popup_body_tablet
                else StringIds.journey_duration_popup_body
                it.showAlertDialog(
                    messageId = stringId,
                    positiveId = android.R.string.ok
                )
            }
    }

    /**
     * Skipped silently when there is no context. Confirming the dialog calls
     * presenter.showLoading().
     */
    override fun showChangeInfo() {
        val message = resourceProvider.getCharSequence(StringIds.change_info_message)
        context?.let { context ->
            context.showAlertDialog(
                message = message,
                positiveId = android.R.string.ok,
                positiveAction = { presenter.showLoading() }
            )
        }
    }

    /**
     * The message string is passed through TextUtils2.fromHtml before display. Nothing is shown
     * when the context is null.
     */
    override fun showOperatorInfo() {
        context?.let {context ->
            context.showAlertDialog(
                message = TextUtils2.fromHtml(getString(StringIds.operator_info_message)),
                positiveId = android.R.string.ok)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoginListener) {
            listener = context
        }
    }

    /**
     * Each resume calls presenter.onStop(), the same call that refreshIfAdded makes.
     */
    override fun onResume() {
        super.onResume()
        presenter.onStop()
    }

    /**
     * The presenter gets this view before the click streams are subscribed, so no tap in this
     * cycle reaches it earlier.
     */
    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
        bindClickListeners()
    }

    /**
     * Presenter teardown and clearing of the subscriptions both run before super.onStop().
     */
    override fun onStop() {
        presenter.onDestroy()
        disposables.clear()
        super.onStop()
    }

    /**
     * The toolbar and the login title are never both shown. With native registration enabled, the
     * toolbar is hidden and the title is shown. Otherwise the toolbar becomes the support action
     * bar with an up arrow and an empty title, and its navigation click goes through
     * onNavigationClick. The !! throws if the layout has no toolbar.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.apply {
            val toolbar : Toolbar = findViewById(ViewIds.toolbar)!!
            val enableToolbar = !featureToggle.isNativeRegistrationEnabled()
            toolbar.visibility = if (enableToolbar) View.VISIBLE else View.GONE

            (findViewCached(ViewIds.loginTitle) as TextView).visibility =
                if (enableToolbar) View.GONE else View.VISIBLE

            if (enableToolbar) {
                (activity as? AppCompatActivity)?.apply {
                    setSupportActionBar(toolbar)
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    supportActionBar?.title = ""
                }
                toolbar.setNavigationOnClickListener(::onNavigationClick)
            }
        }
        // The key listener is installed only if the fragment is visible, not hidden and resumed at
        // this point. It consumes KEYCODE_BACK by forwarding it to the activity's onBackPressed
        // and lets every other key through.
        if(isVisible && !isHidden && isResumed) {
            this@LoginFragment.view?.isFocusableInTouchMode = true
            this@LoginFragment.view?.requestFocus()
            this@LoginFragment.view?.setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        activity?.onBackPressed()
                        return true
                    }
                    return false
                }
            })
        }
        (findViewCached(ViewIds.emailEditText) as TextInputEditText)
            .addTextChangedListener(object : TextWatcher{
                // Any edit clears the email error set by showServiceDetails or hideServiceDetails.
                override fun afterTextChanged(s: Editable?) {
                    "$s".run {
                        (findViewCached(ViewIds.emailInputLayout) as TextInputLayout).error = null
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

        (findViewCached(ViewIds.passwordEditText) as TextInputEditText)
            .addTextChangedListener(object : TextWatcher{
                // Any edit clears the password error set by showPriceBreakdown.
                override fun afterTextChanged(s: Editable?) {
                    "$s".run {
                        (findViewCached(ViewIds.passwordInputLayout) as TextInputLayout).error = null
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })


        (findViewCached(ViewIds.passwordEditText) as TextInputEditText).setOnEditorActionListener(object : TextView.OnEditorActionListener{
            // GO and DONE both submit and return true to consume the action. Other actions return
            // false, so the keyboard's default handling runs.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if(actionId == EditorInfo.IME_ACTION_GO ||
                    actionId == EditorInfo.IME_ACTION_DONE ){
                    submitLogin()
                    return true
                }
                return false
            }
        })
    }

    /**
     * Does nothing before the fragment is added or after it is removed.
     */
    fun refreshIfAdded() {
        if(!isAdded) return
        presenter.onStop()
    }

    /**
     * The try/finally pairs every onClickEnter with an onClickExit, even if the back handling
     * throws.
     */
    private fun onNavigationClick(v: View) {
        ClickTracer.onClickEnter(v)
        try {
            handleBackClick(v)
        } finally {
            ClickTracer.onClickExit()
        }
    }

    private fun handleBackClick(v: View) {
        activity?.onBackPressed()
    }


    override fun showRetry() {
        listener?.onRetry()
    }

    /**
     * Sets the email field error. The watcher added in onViewCreated removes it on the next edit.
     */
    override fun showServiceDetails() {
        (findViewCached(ViewIds.emailInputLayout) as TextInputLayout).error = getString(StringIds.email_error)
    }

    override fun showPriceBreakdown() {
        (findViewCached(ViewIds.passwordInputLayout) as TextInputLayout).error = getString(StringIds.password_error)
    }

    override fun showFareNote(email: String) {
        (findViewCached(ViewIds.emailEditText) as TextInputEditText).setText(email)
    }

    /**
     * Opens nothing when the config returns no forgot-password URL.
     */
    override fun showOpenReturnInfo() {
        config.forgotPasswordUrl()?.let { openUrl(it) }
    }

    override fun hideServiceDetails() {
        (findViewCached(ViewIds.emailInputLayout) as TextInputLayout).error = getString(StringIds.email_secondary_error)
    }

    override fun showSeatAvailability() {
        listener?.onSeatAvailability()
    }

    /**
     * Empties the view cache. This also runs from onDestroyView.
     */
    override fun clearViews() {
        viewCache.clear()
    }

    override fun isSecureScreen() = true

    override fun shouldInject(): Boolean = true

    /**
     * Each click passes the constant 1. The subscribers ignore the value. The emitter is cast to
     * ObservableEmitter<Any> so an Int can be passed whatever T is.
     */
    private class ForgotPasswordClicks<T>(private val view: View) : ObservableOnSubscribe<T> {

        private class ForgotPasswordClickEmitter(private val emitter: ObservableEmitter<Any>) :
            View.OnClickListener {

            /**
             * The try/finally makes onClickExit run even if onNext throws.
             */
            override fun onClick(v: View?) {
                ClickTracer.onClickEnter(v)
                try {
                    emitter.onNext(1)
                } finally {
                    ClickTracer.onClickExit()
                }
            }
        }

        /**
         * Runs on each subscribe and replaces the view's click listener with a new one backed by
         * this emitter.
         */
        override fun subscribe(emitter: ObservableEmitter<T>) {
            view.setOnClickListener(ForgotPasswordClickEmitter(emitter as ObservableEmitter<Any>))
        }
    }

    /**
     * Same as ForgotPasswordClicks, bound to the register button. Its values end in
     * presenter.showEmpty().
     */
    private class RegisterClicks<T>(private val view: View) : ObservableOnSubscribe<T> {

        private class RegisterClickEmitter(private val emitter: ObservableEmitter<Any>) :
            View.OnClickListener {

            override fun onClick(v: View?) {
                ClickTracer.onClickEnter(v)
                try {
                    emitter.onNext(1)
                } finally {
                    ClickTracer.onClickExit()
                }
            }
        }

        override fun subscribe(emitter: ObservableEmitter<T>) {
            view.setOnClickListener(RegisterClickEmitter(emitter as ObservableEmitter<Any>))
        }
    }

    /**
     * Sign-in counterpart of ForgotPasswordClicks. Its values end in submitLogin.
     */
    private class SignInClicks<T>(private val view: View) : ObservableOnSubscribe<T> {

        private class SignInClickEmitter(private val emitter: ObservableEmitter<Any>) :
            View.OnClickListener {

            override fun onClick(v: View?) {
                ClickTracer.onClickEnter(v)
                try {
                    emitter.onNext(1)
                } finally {
                    ClickTracer.onClickExit()
                }
            }
        }

        override fun subscribe(emitter: ObservableEmitter<T>) {
            view.setOnClickListener(SignInClickEmitter(emitter as ObservableEmitter<Any>))
        }
    }

    /**
     * requireContext throws when the fragment is detached, unlike the context?.let dialogs above.
     */
    override fun showCheapestFare() {
        val context: Context = requireContext()
        showTocDialog(context)
    }

    /**
     * Returns the cached view when one is present. Otherwise it searches the current root view and
     * caches only a hit. A miss, or a call before the view exists, returns null and is retried on
     * the next call.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view != null) return view
        view = this.view?.findViewById<View>(id)
        if (view != null) {
            viewCache[id] = view
        }
        return view
    }

    /**
     * Hides the progress layout. The nullable cast and ?.let make this a no-op when the view is
     * not found.
     */
    override fun showServiceStatus() {
        (findViewCached(ViewIds.progressLayout) as ProgressLayout?)?.let {it.visibility = View.GONE}
    }

    /**
     * Shows the progress layout, the reverse of showServiceStatus.
     */
    override fun showServiceMap() {
        (findViewCached(ViewIds.progressLayout) as ProgressLayout?)?.let {it.visibility = View.VISIBLE}
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(LayoutIds.fragment_login, container, false)

    /**
     * Clearing the cache after the hierarchy is destroyed keeps a later view from being served
     * views of the old layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

}
