/*
 * Hosts the account screens in one fragment container and lets an injected LoginPresenter drive
 * them through the view and listener callbacks below. Launches go through the companion helpers.
 * They put extras that onCreate reads to pick the first step and to fill the companion-level
 * position, previous position and delivery option. These three values are static, so all instances
 * share them and they outlive any one activity. The screen closes in one of two ways:
 * finishWithResult returns RESULT_OK with an action code, and the back path returns
 * RESULT_CANCELED carrying the positions.
 */
package com.selridex.myaccount

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.alerts.ValueCheck
import app.alerts.showAlertDialog
import app.config.FlavourProvider
import app.config.ResourceProvider
import app.di2.SecureActivity
import app.myaccount.RegisterError
import app.phone.MessageDialog
import app.phone.RegisterFragment
import app.calrenia.CommunicationPreferencesFragment
import app.ticket.presentation.LoginFragment
import directory.DirectoryFragment
import login.flow.FeatureToggles
import login.flow.LoginPresenter
import login.flow.LoginPresenterImpl
import login.flow.LoginView
import login.flow.MyAccountConfigProvider
import login.flow.LayoutIds
import login.flow.StringIds
import login.flow.ViewIds
import nectar.card.NectarCardFragment
import app.scheduling.SchedulerProvider
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import to.LoginTabParentFragment

class MyAccountContainerActivity : SecureActivity(), LoginView, DirectoryFragment.Listener,
    CommunicationPreferencesFragment.Listener, LoginFragment.LoginListener, RegisterFragment.RegisterListener,
    NectarCardFragment.Host, HasAndroidInjector {

    /** Injects the account screens this activity shows. */
    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    /**
     * Fragments hosted here are injected through this injector, so it must be set before any
     * fragment is attached.
     */
    override fun androidInjector(): DispatchingAndroidInjector<Any> = fragmentInjector

    /**
     * Only onSaved reads this. It is true only when a caller passes true to
     * launchWithCloseAfterReg.
     */
    private val closeAfterReg: Boolean by lazy {
        intent.getBooleanExtra("closeAfterReg", false)
    }

    @Inject
    lateinit var presenter: LoginPresenter

    @Inject
    lateinit var tracker: SchedulerProvider

    @Inject
    lateinit var navigator: ResourceProvider

    @Inject
    lateinit var config: MyAccountConfigProvider

    @Inject
    lateinit var featureToggle: FeatureToggles

    @Inject
    lateinit var flavourProvider: FlavourProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate because fragments restored there ask
        // androidInjector for fragmentInjector. If it were still unset, that lateinit read would
        // throw.
        AndroidInjection.inject(this)
        super<SecureActivity>.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityMyAccountContainer)

        // The statics change only when the extras hold "position", and every companion launcher
        // puts it. For example, launchFromFragment resets position and previousPosition to 0 and
        // deliveryOption to "". A missing delivery_option leaves the old value in place.
        intent.extras?.let {
            if (it.containsKey("position")) {
                previousPosition = it.getInt("previous_position")
                MyAccountContainerActivity.position = it.getInt("position")
                it.getString("delivery_option")?.let { option ->
                    deliveryOption = option
                }
            }
        }

        // The presenter is attached only on the first creation, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            presenter.attachView(this)
        }

        // Screen type 1 selects the login step, 2 the directory and 3 registration. A missing
        // extra (-1) or any other value selects nothing.
        when (intent.getIntExtra("screenType", -1)) {
            1 -> presenter.setLoginStep()
            2 -> presenter.setDirectoryStep()
            3 -> presenter.showRegister()
        }
    }

    /**
     * With native registration on, this refreshes the tab parent through the fragment tag set in
     * navigateTo and showStep. A missing fragment is ignored. Otherwise it opens the registration
     * URL in a viewer, and a null URL does nothing.
     */
    override fun onRetry() {
        if (featureToggle.isNativeRegistrationEnabled()) {
            val fragment = supportFragmentManager.findFragmentByTag("LoginTabParentFragment")
            (fragment as? LoginTabParentFragment)?.refresh()
        } else {
            config.getRegistrationUrl()?.let {
                startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(it) })
            }
        }
    }

    /**
     * Pressing OK asks the presenter to refresh the feature state again.
     */
    override fun showConnectionError() {
        showErrorDialog(StringIds.connectionErrorTitle, StringIds.connectionErrorMessage, { presenter.refreshFeatureState() })
    }

    override fun onSeatAvailability() {
        presenter.checkLoginState()
    }

    /**
     * The result action codes used here are 1 for the start screen, 2 for this case and 20 for
     * navigateBack.
     */
    override fun clearLoginError() {
        finishWithResult(2)
    }

    override fun showAccountNotFound() {
        showErrorDialog(StringIds.accountNotFoundTitle, StringIds.accountNotFoundMessage, { presenter.checkLoginState() })
    }

    override fun showServerError() {
        MessageDialog.show(supportFragmentManager)
    }

    override fun navigateBack() = finishWithResult(20)

    /**
     * true clears the presenter's error; false closes the activity.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            presenter.clearError()
        } else finish()
    }

    override fun showHome() {
        replaceFragment(DirectoryFragment.create(), "Directory", false)
    }

    override fun showStartScreen() = finishWithResult(1)

    override fun closeScreen() = presenter.onFeatureToggled()

    /**
     * The argument equals the negation of isDefaultFlavour. A default flavour makes takeIf return
     * false, which is passed as is. Any other flavour makes it return null, so the elvis operator
     * supplies true.
     */
    override fun showNativeLogin() =
        replaceFragment(CommunicationPreferencesFragment.newInstance(false.takeIf { flavourProvider.isDefaultFlavour() }
            ?: true), "CommunicationPreferences", false)

    override fun showPicoLogin() {
        replaceFragment(NectarCardFragment.newInstance(), "Nectar", false)
    }

    /**
     * Closes only when the launch asked for it; otherwise it continues to the directory.
     */
    override fun onSaved() {
        if (closeAfterReg) {
            finish()
        } else {
            presenter.showDirectory()
        }
    }

    override fun didCompleteRegistration(success: Boolean, error: RegisterError) {
        presenter.onLoginResult(success, error)
    }

    override fun onDismissed() {
        presenter.resetToLogin()
    }

    /**
     * REGISTER opens tab 1 and every other step opens tab 0. The index is used only for the native
     * tabbed parent, whose fragment tag onRetry looks up.
     */
    override fun navigateTo(step: LoginPresenterImpl.Step) {
        val tabIndex = if (step == LoginPresenterImpl.Step.REGISTER) 1 else 0
        if (featureToggle.isNativeRegistrationEnabled()) {
            replaceFragment(LoginTabParentFragment.newInstance(tabIndex), "LoginParent", false, "LoginTabParentFragment")
        } else {
            replaceFragment(LoginFragment.newInstance(), "Login", false)
        }
    }

    /**
     * Same as navigateTo, except that a null step falls through to tab 0.
     */
    override fun showStep(step: LoginPresenterImpl.Step?) {
        val tabIndex = if (step == LoginPresenterImpl.Step.REGISTER) 1 else 0
        if (featureToggle.isNativeRegistrationEnabled()) {
            replaceFragment(LoginTabParentFragment.newInstance(tabIndex), "LoginParent", false, "LoginTabParentFragment")
        } else {
            replaceFragment(LoginFragment.newInstance(), "Login", false)
        }
    }

    /**
     * A visible ValueCheck fragment that reports isValid consumes the press. Only the first such
     * fragment is asked.
     */
    override fun onBackPressed() {
        val handledByFocus = supportFragmentManager.fragments.filter {
            it is app.alerts.ValueCheck && !it.isHidden
        }.firstOrNull()

        if (handledByFocus is app.alerts.ValueCheck && handledByFocus.isValid()) return
        // Every replaceFragment call in this class passes false, so any back-stack entries come
        // from other callers.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            // A nonzero position is handed back as a cancelled result. Both statics are reset to 0
            // so a later launch does not inherit them.
            if (MyAccountContainerActivity.position != 0) {
                val intent = Intent()
                intent.putExtra("position", MyAccountContainerActivity.position)
                intent.putExtra("previous_position", previousPosition)
                MyAccountContainerActivity.position = 0
                previousPosition = 0
                this.setResult(Activity.RESULT_CANCELED, intent)
                finish()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * The result takes position and deliveryOption from the statics and does not reset them. For
     * example, after launchWithDelivery with position 3, clearLoginError returns action 2 with
     * position 3.
     */
    private fun finishWithResult(action: Int) {
        val intent = Intent(this, MyAccountContainerActivity::class.java).apply {
            putExtra("action", action)
            putExtra("position", MyAccountContainerActivity.position)
            putExtra("delivery_option", deliveryOption)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun showErrorDialog(titleRes: Int, messageRes: Int, action: () -> Unit) {
        showAlertDialog(
            titleId = titleRes,
            messageId = messageRes,
            positiveId = android.R.string.ok,
            positiveAction = action
        )
    }

    /**
     * tag names the back-stack entry and is used only when addToBackstack is true. fragmentTag is
     * the FragmentManager tag that findFragmentByTag matches. Committing after the state has been
     * saved throws.
     */
    fun replaceFragment(fragment: Fragment, tag: String?, addToBackstack: Boolean = true, fragmentTag: String? = null) {
        val transaction = supportFragmentManager.beginTransaction().replace(ViewIds.fragmentContainer, fragment, fragmentTag)
        if (addToBackstack) {
            transaction.addToBackStack(tag)
        }
        transaction.commit()
    }

    /**
     * These are process-wide: onCreate writes them and only the back path resets them.
     */
    companion object {
        private var deliveryOption: String = ""
        private var position: Int = 0
        private var previousPosition: Int = 0
        private fun startActivityForScreen(
            fragment: Fragment,
            screenType: Int,
            requestCode: Int? = null,
            position: Int = 0,
            previousPosition: Int = 0,
            deliveryOption: String = "",
            closeAfterReg: Boolean = false
        ) {
            val intent = Intent(fragment.context, MyAccountContainerActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT

            intent.putExtra("position", position)
            intent.putExtra("previous_position", previousPosition)
            intent.putExtra("delivery_option", deliveryOption)
            intent.putExtra("screenType", screenType)
            intent.putExtra("closeAfterReg", closeAfterReg)

            // Without a request code nothing is delivered back to the calling fragment.
            if (requestCode != null) {
                fragment.startActivityForResult(intent, requestCode)
            } else {
                fragment.startActivity(intent)
            }
        }

        @JvmStatic
        fun launchFromFragment(fromFragment: Fragment, requestCode: Int? = null) =
            startActivityForScreen(fromFragment, 1, requestCode, deliveryOption = "", closeAfterReg = false)

        @JvmStatic
        fun launchWithDelivery(fromFragment: Fragment, position: Int, previousPosition: Int, deliveryOption: String, requestCode: Int?) =
            startActivityForScreen(fromFragment, 1, requestCode, position, previousPosition, deliveryOption, false)

        /**
         * Opens the directory as the first screen, with default position data.
         */
        @JvmStatic
        fun launchSecondary(fromFragment: Fragment, requestCode: Int?) =
            startActivityForScreen(fromFragment, 2, requestCode, deliveryOption = "", closeAfterReg = false)

        fun launchWithCloseAfterReg(fromFragment: Fragment, requestCode: Int?, closeAfterReg: Boolean) =
            startActivityForScreen(fromFragment, 3, requestCode, deliveryOption = "", closeAfterReg = closeAfterReg)
    }
}
