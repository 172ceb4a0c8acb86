/*
 * Shows a list of DirectoryMenuItem rows in a RecyclerView under a toolbar, and answers the
 * DirectoryView calls from the injected HomePresenter. Most of those calls open a URL, replace the
 * fragment in MyAccountContainerActivity or show an alert dialog. Items come from create before
 * the view exists or from the presenter through showDirectoryItems, and the menuItems observer
 * pushes later changes into the adapter. Tapping a row opens a new DirectoryFragment for it, and
 * login navigation and loading state go through the host's Listener.
 */
package directory

import app.account.AccountService
import app.alerts.showAlertDialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di2.SecureFragment
import app.changepassword.ChangePasswordFragment
import com.selridex.myaccount.MyAccountContainerActivity
import io.LoyaltyClubFragment as ClubEnrolmentFragment
import extensions.openUrl
import javax.inject.Inject
import kotlin.properties.Delegates
import login.flow.LoginPresenterImpl
import login.R
import pushnotifications.messages.MessageListFragment
import app.calrenia.CommunicationPreferencesFragment
import app.network.requestsize.ClickTracer
import app.myaccount.LoginEmailLookup

class DirectoryFragment : SecureFragment(), DirectoryView {

    /**
     * The observer runs after every assignment but only reaches the adapter when the list changed
     * and is non-null, so assigning null or an equal list leaves the rows alone. Before
     * onViewCreated the adapter is null, so the list is only stored until the adapter is built
     * from it.
     */
    var menuItems: List<DirectoryMenuItem>? by Delegates.observable<List<DirectoryMenuItem>?>(null) { _, oldValue, value ->
        if (oldValue != value && value != null) adapter?.setItems(value)
    }

    /**
     * Used for both the toolbar and the activity title; null falls back to R.string.home.
     */
    @StringRes var titleResId: Int? = null

    private var adapter: DirectoryAdapter? = null

    /**
     * Stays null unless the attaching context implements Listener, in which case every listener
     * call below does nothing.
     */
    private var listener: Listener? = null

    @Inject
    lateinit var validateEmail: LoginEmailLookup
    @Inject
    lateinit var presenter: HomePresenter
    @Inject
    lateinit var tracker: AccountService
    override fun shouldInject(): Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate puts the result listener in place before a child screen can send
        // its result, and the same call also starts the login email check.
        registerFragmentResults()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_directory_recyclables, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before the adapter exists: items the presenter delivers during this call are
        // only stored in menuItems, and the orEmpty seed below still shows them.
        presenter.attachView(this)

        view.findViewById<RecyclerView>(R.id.fragment_directory_recyclerview).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            this@DirectoryFragment.adapter = DirectoryAdapter(menuItems.orEmpty()) { items, position ->
                handleItemClick(items, position)
            }
            // Inside apply, a bare adapter means the RecyclerView's property, so the qualified
            // name is needed to read the fragment's field.
            adapter = this@DirectoryFragment.adapter
        }

        view.findViewById<Toolbar>(R.id.fragment_directory_toolbar).apply {
            (activity as? AppCompatActivity)?.setSupportActionBar(this)
            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            (activity as? AppCompatActivity)?.setTitle(titleResId ?: R.string.home)
            setNavigationOnClickListener(::onNavigationClick)
            setTitle(titleResId ?: R.string.home)
        }

        // The back-key listener is installed only if the fragment is already visible, not hidden
        // and resumed when its view is created; otherwise the view gets none.
        if (isVisible && !isHidden && isResumed) {
            view.isFocusableInTouchMode = true
            view.requestFocus()
            view.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true consumes the back key after clearing the search flag, so
                    // default back handling does not run for this view.
                    presenter.disableSearchFlag()
                    true
                } else false
            }
        }
    }

    /**
     * Only a result that carries the flag set to true removes the club enrolment row; a missing
     * key or false leaves the list as it is.
     */
    private fun registerFragmentResults() = setFragmentResultListener(FRAGMENT_RESULT_REQUEST_KEY) { _, result ->
        if (result.containsKey(UPDATE_DIRECTORY_ARGUMENT_KEY) && result.getBoolean(UPDATE_DIRECTORY_ARGUMENT_KEY))
            adapter?.removeItem(R.string.directory_menu_club_enrolment)
    }.also {
        // Runs on each onCreate after the result listener is registered; an invalid lookup shows
        // the sign-in prompt with the returned message.
        validateEmail.fetchLoginEmail { message, isValid ->
            if (!isValid) showSignInPrompt(message)
        }
    }

    /**
     * Does nothing while detached from a context. Cancel clears the host's loading state and sign
     * in sends the host to the LOGIN step.
     */
    private fun showSignInPrompt(message: String) = context?.showAlertDialog(
        titleId = R.string.sign_in_prompt_title,
        message = message,
        negativeId = R.string.cancel,
        negativeAction = { listener?.setLoading(false) },
        positiveId = R.string.sign_in,
        positiveAction = { listener?.navigateTo(LoginPresenterImpl.Step.LOGIN) }
    )

    private fun handleItemClick(items: List<DirectoryMenuItem>, position: Int) = openDirectory(items, position)

    /**
     * The tag carries the tapped position, so tapping row 2 gives Directory_2.
     */
    private fun openDirectory(items: List<DirectoryMenuItem>, positionOfParent: Int) = openFragment(
        create(items, positionOfParent), "Directory_$positionOfParent"
    )

    /**
     * Only a MyAccountContainerActivity host can swap fragments; under any other activity the call
     * does nothing.
     */
    private fun openFragment(fragment: Fragment, tag: String? = null, addToBackStack: Boolean = true) {
        (activity as? MyAccountContainerActivity)?.replaceFragment(fragment, tag, addToBackStack)
    }

    private fun openUrlFor(url: String) = openUrl(fragment = this, url = url)

    /**
     * The finally block keeps enter and exit paired even if handleBack throws.
     */
    private fun onNavigationClick(view: View) {
        ClickTracer.onClickEnter(view)
        try {
            handleBack(view)
        } finally {
            ClickTracer.onClickExit()
        }
    }

    /**
     * Pops one back stack entry when there is any; only with an empty stack does it clear the
     * search flag instead.
     */
    private fun handleBack(view: View) {
        if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
            requireActivity().supportFragmentManager.popBackStack()
            return
        }
        presenter.disableSearchFlag()
    }

    override fun showSubtitle(url: String) = openUrlFor(url)

    override fun showNoResults() = openFragment(ClubEnrolmentFragment.newInstance())

    /**
     * The elvis to Unit keeps the return type Unit when no listener is attached.
     */
    override fun setSearchEnabled(enabled: Boolean) = listener?.setLoading(enabled) ?: Unit

    /**
     * Confirmation dialog with no negative action; only the positive button clears the presenter's
     * search history.
     */
    override fun showDirectory() {
        context?.showAlertDialog(
        titleId = R.string.my_activity_delete_messages_option,
        messageId = R.string.delete_messages_message,
        negativeId = R.string.delete_messages_cancel,
        positiveId = R.string.push_notifications_delete_all_messages,
        positiveAction = { presenter.clearSearchHistory() },
        )
    }

    /**
     * Replaces without a back stack entry, so back does not return to this screen.
     */
    override fun hideDirectory() = openFragment(CommunicationPreferencesFragment.newInstance(true), addToBackStack = false)

    override fun showPhoneNumber(url: String) = openUrlFor(url)

    override fun showCallPrompt() =
        listener?.navigateBack() ?: Unit

    override fun showEmail(url: String) = openUrlFor(url)

    override fun showWebsite(url: String) = openUrlFor(url)

    override fun showAddress(url: String) = openUrlFor(url)

    override fun showFax(url: String) = openUrlFor(url)

    // The back stack tag is the class name of the companion object, not of the fragment.
    override fun dismissDialog() = MessageListFragment.run { openFragment(create(), javaClass.name) }

    override fun showTelephone(url: String) = openUrlFor(url)

    override fun showRetry() = openFragment(ChangePasswordFragment.newInstance())

    override fun showSearchHint(url: String) = openUrlFor(url)


    // Items set when the fragment was created take precedence.
    override fun showDirectoryItems(items: List<DirectoryMenuItem>) {
        // If create stored list A, a later call with B keeps A and the adapter is not touched; if
        // menuItems was null, B is stored and the observer loads it into the adapter.
        menuItems = menuItems ?: items
    }


    companion object {
        /**
         * Values go straight into fields before any view exists; a null resId later shows
         * R.string.home.
         */
        fun create(items: List<DirectoryMenuItem>? = null, @StringRes resId: Int? = null) =
            DirectoryFragment().apply {
                menuItems = items
                titleResId = resId
            }
        /**
         * Request key a child screen must use for its result to reach registerFragmentResults.
         */
        private const val FRAGMENT_RESULT_REQUEST_KEY = "clubEnrolment"
        private const val UPDATE_DIRECTORY_ARGUMENT_KEY = "removeClubEnrolmentItem"
    }

    /**
     * Implemented by the host activity and looked up once in onAttach.
     */
    interface Listener {
        fun setLoading(loading: Boolean)
        fun navigateTo(step: LoginPresenterImpl.Step)
        fun navigateBack()
    }
}
