/*
 * Runs the loyalty club screen, where the user ticks a checkbox, opens the club terms and submits.
 * Each tap goes to the presenter, and the fragment draws whatever the presenter calls back.
 * Ticking the box shows the submit button. Submit asks the presenter to fetch the session, which
 * answers with loading, an error or showStatusDialog, and that last call swaps this screen for the
 * communication preferences screen. Click subscriptions live in the disposable bag, which is
 * cleared in onStop and rebuilt in onStart when empty, so views must be bound before any listener
 * is set.
 */
package io

import app.alerts.showAlertDialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.selridex.myaccount.MyAccountContainerActivity
import com.selridex.uicomponents.progress.ProgressLayout
import app.di2.SecureFragment
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import extensions.getTintedDrawableFromColorRes
import extensions.openUrl
import login.flow.MyAccountConfigProvider
import myaccount.R
import network.isNetworkAvailable
import app.calrenia.CommunicationPreferencesFragment
import io.reactivex.Observable as EventStream
import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadScheduler
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.avantiwestcoast.R as ThemeR

class LoyaltyClubFragment : SecureFragment(), LoyaltyClubView {

    private lateinit var loyaltyClubCheckBox: CheckBox
    private lateinit var loyaltyClubTermsLink: TextView
    private lateinit var submitButton: Button
    private lateinit var loadingLayout: ProgressLayout
    /**
     * Holds the two click subscriptions. Its size is what onStart checks to decide whether
     * listeners need rebuilding after onStop cleared them.
     */
    private val disposables by lazy { DisposableBag() }

    @Inject
    lateinit var presenter: LoyaltyClubPresenter

    @Inject
    lateinit var config: MyAccountConfigProvider

    override fun shouldInject(): Boolean = true

    private fun bindViews(view: View) {
        loyaltyClubCheckBox = view.findViewById(R.id.loyaltyClubCheckBox)
        loyaltyClubTermsLink = view.findViewById(R.id.loyaltyClubTermsLink)
        submitButton = view.findViewById(R.id.btnSubmit)
        loadingLayout = view.findViewById(R.id.progressLayout)
    }

    /**
     * Must run after bindViews, because every listener here touches the lateinit views.
     */
    private fun bindListeners() {
        // Submit is shown while the box is ticked and hidden while it is not, so the button can
        // only be pressed with a checked box.
        loyaltyClubCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            submitButton.isVisible = isChecked
        }

        // Taps on the terms text become events. throttleFirst passes the first tap and drops any
        // more within the next two seconds, so a double tap opens the page once.
        disposables.add(
            EventStream.create<Int> { subscriber ->
                loyaltyClubTermsLink.setOnClickListener { subscriber.onNext(1) }
            }
                .throttleFirst(2L, TimeUnit.SECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe { presenter.onSubmitClicked() }
        )

        // Submit gets the same two second throttle, so repeated taps do not start overlapping
        // session fetches. The checkbox state is read when the event arrives.
        disposables.add(
            EventStream.create<Int> { subscriber ->
                submitButton.setOnClickListener { subscriber.onNext(1) }
            }
                .throttleFirst(2L, TimeUnit.SECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe { presenter.checkStatus(loyaltyClubCheckBox.isChecked) }
        )
    }

    private fun setTermsText() {
        // When the fragment has no context, buildTermsText returns null and the text is cleared.
        loyaltyClubTermsLink.text = buildTermsText(R.string.loyalty_club_terms_message, R.string.loyalty_club_terms_link)
    }

    private fun setupToolbar(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.setTitle(R.string.loyalty_club_title)
        // The up arrow takes the same path as the hardware back key: presenter.onBackPressed, then
        // navigateBack.
        toolbar.setNavigationOnClickListener {
            presenter.onBackPressed()
        }
        toolbar.setTitle(R.string.loyalty_club_title)
    }

    // Message, underlined link and a trailing tinted icon, all drawn in the accent colour.
    private fun buildTermsText(@StringRes message: Int, @StringRes link: Int): SpannableStringBuilder? {
        // Returns null while the fragment is not attached to a context.
        val context = context ?: return null
        val result = SpannableStringBuilder(getString(message))
        val colorResId = ThemeR.color.accent
        val spanColor = ForegroundColorSpan(ContextCompat.getColor(context, colorResId))
        // Worked example with message "Read" and link "terms": spanPosition is 4, the space makes
        // the length 5 so linkPosition is 5, and the link ends at 10 and is underlined over 5..10.
        // The two spaces bring the length to 12, the icon replaces 11..12, and the colour covers
        // 4..12, so the message keeps its default colour.
        val spanPosition = result.length

        result.append(" ")
        val linkSpan = UnderlineSpan()

        val linkPosition = result.length
        result.append(getString(link))
        result.setSpan(linkSpan, linkPosition, result.length, SPAN_INCLUSIVE_EXCLUSIVE)
        // The first space separates link and icon; the second is the character the ImageSpan draws
        // over.
        result.append("  ")
        val arrowIcon =
            getTintedDrawableFromColorRes(context, R.drawable.ic_arrow, colorResId)
        result.setSpan(
            ImageSpan(arrowIcon),
            result.length - 1,
            result.length,
            SPAN_INCLUSIVE_EXCLUSIVE
        )
        result.setSpan(spanColor, spanPosition, result.length, SPAN_INCLUSIVE_EXCLUSIVE)
        return result
    }

    override fun showStatusDialog(value: Boolean) {
        // Opens only when hosted by MyAccountContainerActivity; in any other host nothing happens.
        // The club screen's back stack entry goes with it, so Back from the menu shown after the
        // preferences leaves My Account, as from the menu.
        val fragment = CommunicationPreferencesFragment.newInstance(false, value)
        (activity as? MyAccountContainerActivity)?.run { supportFragmentManager.popBackStack(); replaceFragment(fragment, null, false) }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, because onStop calls presenter.onDestroy each time the screen
        // stops.
        presenter.attachView(this)
        // On the first start onViewCreated has already filled the bag, so this size check keeps
        // the listeners from subscribing twice; after onStop cleared it, they are rebuilt.
        if (view != null && disposables.size() == 0) {
            bindListeners()
        }
    }

    override fun onStop() {
        // Runs on every stop, not only when the fragment is destroyed, paired with attachView in
        // onStart.
        presenter.onDestroy()
        disposables.clear()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupToolbar(view)
        setTermsText()
        bindListeners()

        // The key listener is set only if the fragment is already visible, not hidden and resumed
        // when its view is created; otherwise no key listener is set.
        if (isVisible && !isHidden && isResumed) {
            // Focusable in touch mode lets the view take focus and so receive key events.
            view.isFocusableInTouchMode = true
            view.requestFocus()
            // Handle the hardware back key while this view has focus.
            view.setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    presenter.onBackPressed()
                    // Returning true consumes the back key. Any other key returns false and passes
                    // on.
                    return@setOnKeyListener true
                }
                false
            }
        }
    }

    override fun showError(@StringRes errorMessage: Int) {
        // requireContext throws if the fragment is detached. When the device is offline, the
        // presenter's message is replaced by the no connection message.
        requireContext().let {
            val errorText =
                if (isNetworkAvailable(it)) errorMessage else R.string.no_connection_message

            context?.showAlertDialog(
                titleId = R.string.error_dialog_title,
                messageId = errorText,
                positiveId = android.R.string.ok
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_loyalty_club, container, false)
    }

    override fun openUrl() {
        val url = config.loyaltyClubTermsUrl()
        // With no terms URL configured, the tap does nothing.
        url?.let {
            openUrl(this, url)
        }
    }

    companion object {
        fun newInstance() = LoyaltyClubFragment()
    }

    override fun hideLoading() {
        // The presenter calls showLoading before fetchSession and hideLoading when the callback
        // arrives.
        loadingLayout.isVisible = false
    }

    override fun showLoading() {
        loadingLayout.isVisible = true
    }

    override fun navigateBack() {
        // Goes through the activity's back-press dispatcher, so registered callbacks run before
        // the default handling.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
