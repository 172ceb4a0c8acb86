/*
 * Runs the change-password screen. It sets up the toolbar, places a password form in a child
 * container and sends valid submissions to an injected presenter. The presenter then reports back
 * through the view methods that show progress, success and errors. Submissions arrive two ways:
 * from the form's editor-done callback, and from save-button taps throttled to one per two
 * seconds. Both end in submitChangePassword. The presenter is attached and the tap subscription
 * created in onStart, and both are released in onStop.
 */
package app.changepassword

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import app.alerts.showAlertDialog
import app.di2.SecureFragment
import app.password.PasswordFragment
import app.ui.extensions.hideKeyboard
import app.ui.extensions.letAll2 as letAll
import com.selridex.net.models.FGErrorCode
import com.selridex.net.models.UserFriendlyException
import com.selridex.uicomponents.progress.ProgressLayout
import network.ConnectivityChecker
import login.flow.LayoutIds
import login.flow.StringIds
import login.flow.ViewIds
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.alerts.showFragmentErrorAlertWithActions
import app.network.requestsize.ClickTracer
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ChangePasswordFragment : SecureFragment(), ChangePasswordView, PasswordFragment.OnEditorDoneListener {

    override fun shouldInject(): Boolean = true

    /**
     * Listener callback from the embedded password form. It takes the same path as a save tap, but
     * without the two-second throttle.
     */
    override fun onEditorDone() {
        submitChangePassword()
    }

    @Inject
    lateinit var presenter: ChangePasswordPresenter
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Built once per fragment instance, so every view creation puts this same form object into the
     * container.
     */
    private val passwordForm = PasswordFragment.newInstance(PasswordFragment.ViewType.CHANGE_PASSWORD)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! fails at once if the inflated layout has no toolbar.
        val toolbar = view.findViewById<Toolbar>(ViewIds.toolbar)!!
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.setTitle(StringIds.change_password_title)
        // Up-arrow clicks go through onNavigationClick, so they are traced and reach
        // presenter.goBack just as the hardware back key does.
        toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        toolbar.setTitle(StringIds.change_password_title)

        // The back-key interception is installed only if the fragment is already visible, shown
        // and resumed when its view is created. Focus in touch mode lets the root view receive key
        // events.
        if (isVisible && !isHidden && isResumed) {
            this.view?.apply {
                isFocusableInTouchMode = true
                requestFocus()
                setOnKeyListener({ _: View, keyCode: Int, _: KeyEvent ->
                    when (keyCode) {
                        // Returning true consumes the back key, so the presenter alone decides
                        // what back does. Any other key returns false and falls through to default
                        // handling.
                        KeyEvent.KEYCODE_BACK -> {
                            presenter.goBack()
                            return@setOnKeyListener true
                        }
                    }
                    return@setOnKeyListener false
                })
            }
        }
        // replace rather than add, so a recreated view holds a single form, not a stacked
        // duplicate.
        childFragmentManager.beginTransaction().replace(ViewIds.passwordContainer, passwordForm).commit()
    }

    override fun onStart() {
        super.onStart()
        presenter.attachView(this)
        // Observable.create only installs the click listener once subscribed, so each onStart sets
        // a fresh listener on the button. With throttleFirst, taps at 0s, 1s and 2.5s submit
        // twice: at 0s and at 2.5s.
        val txtConfirmChange = requireView().findViewById<Button>(ViewIds.saveButton)!!
        // Ignore repeated taps on the save button within two seconds
        val subscription = Observable.create(ViewClicksOnSubscribe(txtConfirmChange))
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { submitChangePassword() }
        // Kept in the composite so onStop can dispose of it.
        disposables.add(subscription)
    }

    private fun submitChangePassword() {
        passwordForm.apply {
            // The presenter is called only when the form reports valid input. The keyboard is
            // hidden first through the host activity and the root view.
            if (validateAndSubmit()) {
                letAll(this@ChangePasswordFragment.activity, this@ChangePasswordFragment.view,
                        { activity: FragmentActivity, view: View -> activity.hideKeyboard(view.rootView) })

                // A null current password is sent as an empty string. The new and confirmation
                // values are passed as the form returns them.
                this@ChangePasswordFragment.presenter.changePassword(
                        currentPassword = this.getCurrentPassword() ?: "",
                        newPassword = this.getNewPassword(),
                        confirmNewPassword = this.getConfirmPassword()
                )
            }
        }
    }

    override fun onStop() {
        // The presenter is released before the click subscription is cleared.
        presenter.onDestroy()
        disposables.clear()
        super.onStop()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.fragment_change_password, container, false)
    }

    override fun showErrors(errors: List<FGErrorCode>) {
        // With no context, the fragment is detached and nothing is shown. Each error code becomes
        // its description string before formatting.
        context?.apply {
            this.showAlertDialog(
                    titleId = StringIds.change_password_errors_title,
                    message = buildErrorText(errors.map { it -> this.resources.getString(it.descriptionResource) }),
                    positiveId = android.R.string.ok
            )
        }
    }

    /**
     * Formats the messages for the error dialog. One message is returned plain. For several, each
     * line ends in a newline and gets a BulletSpan with a gap of 20 over its first character, and
     * the final newline is then removed. Example: ["A", "B"] becomes "A\nB\n", then "A\nB", with
     * two bullets. The presenter only calls this path with a non-empty list.
     */
    private fun buildErrorText(errors: List<String>): SpannableStringBuilder {
        val errorBuilder = SpannableStringBuilder()

        if (errors.size == 1) {
            errorBuilder.append(errors.single())
        } else {
            errors.forEach {
                SpannableString("$it\n").apply {
                    setSpan(BulletSpan(20), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }.let {
                    errorBuilder.append(it)
                }
            }
            errorBuilder.delete(errorBuilder.length - 1, errorBuilder.length)
        }
        return errorBuilder
    }

    override fun closeScreen() {
        activity?.finish()
    }

    override fun hideProgress() {
        with(requireView()) {
            // Both progress toggles need a live view and a progress layout in it; requireView and
            // !! throw otherwise.
            findViewById<ProgressLayout>(ViewIds.progressLayout)!!.visibility = View.GONE
        }
    }

    override fun showProgress() {
        with(requireView()) {
            findViewById<ProgressLayout>(ViewIds.progressLayout)!!.visibility = View.VISIBLE
        }
    }

    override fun showSuccess() {
        // Pressing OK sends the user back through presenter.goBack, so leaving the screen takes
        // the same route as a back press.
        context?.apply {
            this.showAlertDialog(
                    messageId = StringIds.change_password_success,
                    positiveId = android.R.string.ok,
                    positiveAction = {
                        presenter.goBack()
                    })
        }
    }

    override fun showError(exception: Throwable) {
        if (exception is UserFriendlyException) {
            // A user-friendly exception supplies its own alert content. Other failures pick a
            // message by checking connectivity when the error is shown.
            showFragmentErrorAlertWithActions(this, exception, positiveText = getString(android.R.string.ok))
        } else {
            @StringRes val messageId = if (ConnectivityChecker.isOnline(requireContext())) StringIds.generic_error else StringIds.no_connection_error
            context?.apply {
                this.showAlertDialog(
                        messageId = messageId,
                        positiveId = android.R.string.ok
                )
            }
        }
    }

    override fun showLoginRequired(exception: Exception) {
        if (exception is UserFriendlyException) {
            // Both branches route to presenter.close, which finishes the activity. For a
            // user-friendly exception it is bound to the negative action; otherwise it runs on OK.
            showFragmentErrorAlertWithActions(this, exception, positiveText = getString(android.R.string.ok), negativeAction = { presenter.close() })
        } else {
            context?.apply {
                this.showAlertDialog(
                        messageId = StringIds.login_required_error,
                        positiveId = android.R.string.ok,
                        positiveAction = {
                            presenter.close()
                        })
            }
        }
    }

    override fun navigateBack() {
        // Leaves it to the activity's own back handling to pop a fragment or finish.
        activity?.onBackPressed()
    }

    private fun onNavigationClick(v: View) {
        ClickTracer.onClickEnter(v)
        // The finally makes sure the trace exit is recorded even if goBack throws.
        try {
            presenter.goBack()
        } finally {
            ClickTracer.onClickExit()
        }
    }

    /**
     * Bridges button clicks into the observable: subscribing sets a listener that emits on each
     * click.
     */
    private class ViewClicksOnSubscribe(private val view: View) : ObservableOnSubscribe<Int> {
        override fun subscribe(subscriber: ObservableEmitter<Int>) {
            view.setOnClickListener(ViewClickListener(subscriber))
        }
    }

    private class ViewClickListener(private val subscriber: ObservableEmitter<Int>) : View.OnClickListener {

        override fun onClick(v: View) {
            ClickTracer.onClickEnter(v)
            try {
                // The emitted value is ignored downstream; only the click event matters.
                subscriber.onNext(1)
            } finally {
                ClickTracer.onClickExit()
            }
        }
    }

    companion object {

        /**
         * Produces an instance of the change password screen.
         *
         * @return a [ChangePasswordFragment] instance.
         */
        fun newInstance(): ChangePasswordFragment {
            return ChangePasswordFragment()
        }
    }
}
