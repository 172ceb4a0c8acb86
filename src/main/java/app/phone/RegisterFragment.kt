/*
 * Drives a registration form: it collects title, names, email, phone, password, date of birth,
 * marketing choices and opt-ins, hands them to an injected TicketPresenter, and renders whatever
 * the presenter calls back through the TicketView methods. Taps on the register button and the
 * legal links arrive through small RxJava click sources. These are subscribed in onStart,
 * throttled to one tap per two seconds, and cleared in onStop, when the presenter is also
 * detached. Text watchers set in onViewCreated clear field errors as the user types and feed names
 * and email to a child PasswordFragment used as the validator. Each error callback writes its
 * message onto a field and records that field's y position through set; showEmptyState then
 * scrolls to the highest recorded field and resets the target.
 */
package app.phone

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.alerts.DatePickerFragment
import app.alerts.showAlertDialog
import app.alerts.showTocDialog
import app.config.FlavourProvider
import app.di2.SecureFragment
import quanetix.MarketingPreferencesFragment
import app.myaccount.RegisterError
import app.password.PasswordFragment
import app.ui.extensions.getTintedDrawableFromColorRes
import app.ui.extensions.hideKeyboard
import app.ui.extensions.letAll2
import app.ui.extensions.openUrl
import login.LoginParent
import com.selridex.myaccount.nectar.mvp.PrefixSuffixEditText
import com.selridex.net.models.ErrorItem
import com.selridex.net.models.FGErrorCode
import com.selridex.uicomponents.progress.ProgressLayout
import com.selridex.uicomponents.widget.FGTextInputSpinner
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import network.isNetworkAvailable
import design.ColorIds
import design.DesignStringIds
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import login.flow.DrawableIds
import login.flow.LayoutIds
import login.flow.MyAccountConfigProvider
import login.flow.StringIds
import login.flow.ViewIds
import io.reactivex.ObservableEmitter as Emitter
import io.reactivex.ObservableOnSubscribe as OnSubscribe
import io.reactivex.Observable as Single
import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadScheduler

/**
 * Acts as the TicketView the presenter drives. Most callbacks reach widgets through requireView,
 * which throws when no view exists, so the presenter must only call them between onStart attaching
 * it and onStop detaching it.
 */
class RegisterFragment : SecureFragment(), TicketView {

    /**
     * Host callback for the registration outcome. It stays null when the host does not implement
     * RegisterListener, and every call made through it is then skipped.
     */
    private var listener: RegisterListener? = null

    interface RegisterListener {
        /**
         * error defaults to an empty RegisterError, so success paths such as onRetry and showLogin
         * can pass only the flag.
         */
        fun didCompleteRegistration(success: Boolean, error: RegisterError = RegisterError())
    }

    /**
     * Receives every submission, validation and link tap, and answers by calling the TicketView
     * methods of this fragment.
     */
    @Inject lateinit var presenter: TicketPresenter

    /**
     * Supplies the terms, privacy and loyalty-club URLs that showWarning, showRetry and
     * hideLoading open; a null URL opens nothing.
     */
    @Inject lateinit var config: MyAccountConfigProvider

    /**
     * Target of the OK button in showPrice and of cancelAction; both navigate to login.
     */
    @Inject
    lateinit var loginParent: LoginParent

    /**
     * Decides in updateFlavourVisibility whether the clubAvanti section is shown.
     */
    @Inject lateinit var flavourProvider: FlavourProvider

    /**
     * Holds the five click subscriptions made in onStart. onStop calls clear rather than dispose,
     * so the same bag still accepts new subscriptions on the next onStart.
     */
    private val disposables = DisposableBag()

    /**
     * Null until showTitleOptions installs the child fragment. While it is null,
     * submitRegistration sends a null status and a preferences-valid flag of false.
     */
    private var marketingPreferences: MarketingPreferencesFragment? = null

    /**
     * Created together with this fragment and placed as a child in onViewCreated. The name
     * watchers and submitRegistration all talk to this one instance.
     */
    private val validator : PasswordFragment = PasswordFragment.newInstance(PasswordFragment.ViewType.REGISTER)

    /**
     * Float.MAX_VALUE means no field is marked. set keeps the smallest y seen, so errors marked at
     * y 820 and then 340 leave 340, and showEmptyState scrolls there and resets the value.
     */
    private var pendingScrollY = Float.MAX_VALUE

    companion object Factory {
        /**
         * Takes no arguments, so nothing needs to go into a Bundle.
         */
        fun newInstance(): RegisterFragment = RegisterFragment()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements the interface becomes the listener; any other host leaves
        // listener null.
        if (context is RegisterFragment.RegisterListener) {
            listener = context
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    = inflater.inflate(LayoutIds.fragment_register, container, false)


    override fun onStart() {
        super.onStart()
        // The presenter is attached before the click streams exist, so the first tap already
        // reaches a presenter that has a view.
        presenter.attachView(this)

        // Each click stream lets through only the first tap in any two-second window
        disposables.add(Single.create(ButtonClickSource(requireView().findViewById(ViewIds.registerButton)))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(object : Consumer<Int> {
                    // The emitted 1 carries no meaning; any tap that passes the throttle submits
                    // the form.
                    override fun accept(t: Int) {
                        submitRegistration()
                    }
                }))

        // Terms link taps go to presenter.refreshTickets, with the same two-second throttle.
        disposables.add(Single.create(TermsClickSource(requireView().findViewById(ViewIds.termsAndConditionsLink)))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(object : Consumer<Int> {
                    // Taps that pass the throttle are forwarded without looking at the value.
                    override fun accept(t: Int) {
                        presenter.refreshTickets()
                    }
                }))

        // Privacy link taps go to presenter.onConfirmClicked.
        disposables.add(Single.create(PrivacyClickSource(requireView().findViewById(ViewIds.privacyPolicyLink)))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(object : Consumer<Int> {
                    override fun accept(t: Int) {
                        presenter.onConfirmClicked()
                    }
                }))

        // Retry button taps go to presenter.onCancel.
        disposables.add(Single.create(RetryClickSource(requireView().findViewById(ViewIds.retry_button)))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(object : Consumer<Int> {
                    override fun accept(t: Int) {
                        presenter.onCancel()
                    }
                }))

        // The link sits inside the clubAvanti include, so it is looked up through that view first.
        // Its taps go to presenter.onStart.
        disposables.add(Single.create(ClubTermsClickSource(requireView().findViewById<View>(ViewIds.clubAvanti).findViewById(ViewIds.clubAvantiTermsAndConditionsLink)))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(object : Consumer<Int> {
                    override fun accept(t: Int) {
                        presenter.onStart()
                    }
                }))
    }

    override fun onStop() {
        // Tears down in reverse order of onStart: the presenter is detached first, then the click
        // subscriptions are dropped.
        presenter.onDestroy()
        // clear disposes every subscription but keeps the bag usable, which onStart relies on.
        disposables.clear()
        super.onStop()
    }

    override fun onDestroyView () {
        // Adds nothing beyond the base class.
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Animates size changes of the form, for example when error texts or the phone rule rows
        // appear or disappear.
        requireView().findViewById<ConstraintLayout>(ViewIds.formLayout).layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        // commit is asynchronous, so the validator's own view may not exist yet when onViewCreated
        // returns.
        childFragmentManager.beginTransaction()
                .replace(ViewIds.passwordValidationContainer, validator).commit()

        // Editing the date of birth only clears its error; it does not validate.
        requireView().findViewById<TextInputEditText>(ViewIds.dateOfBirthEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextInputLayout>(ViewIds.dateOfBirthInputLayout).error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Forwards the untrimmed first name to the validator, although submitRegistration trims
        // the value it submits.
        requireView().findViewById<TextInputEditText>(ViewIds.firstNameEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val firstName = s.toString()
                requireView().findViewById<TextInputLayout>(ViewIds.firstNameInputLayout).error = null
                validator.setFirstName(firstName)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Works like the first-name watcher: it clears the error and forwards the raw last name.
        requireView().findViewById<TextInputEditText>(ViewIds.lastNameEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val lastName = s.toString()
                requireView().findViewById<TextInputLayout>(ViewIds.lastNameInputLayout).error = null
                validator.setLastName(lastName)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The email goes to the validator as typed, with no trimming.
        requireView().findViewById<TextInputEditText>(ViewIds.emailEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val email = s.toString()
                requireView().findViewById<TextInputLayout>(ViewIds.emailInputLayout).error = null
                validator.setEmail(email)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The confirm-email field is not sent to the validator; editing it only clears its error.
        requireView().findViewById<TextInputEditText>(ViewIds.confirmEmailEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextInputLayout>(ViewIds.confirmEmailInputLayout).error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Passes the checkbox state to presenter.setLoading each time it is toggled.
        requireView().findViewById<AppCompatCheckBox>(ViewIds.termsAndConditionsCheckBox).setOnCheckedChangeListener { _, loading ->
            presenter.setLoading(loading)
        }

        // Validates the mobile number on every edit.
        requireView().findViewById<TextInputEditText>(ViewIds.mobileNumberEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val inputString = s.toString()
                // A leading international "00" is shown as "+"
                if (inputString.startsWith("00")) {
                    // Only the first "00" is replaced, so "0044 7700" becomes "+44 7700". setText
                    // fires this watcher again with text that no longer starts with "00", which
                    // sends the "+" form through the else branch as well.
                    val internationalPrefix: String = inputString.replaceFirst("00", "+")
                    requireView().findViewById<TextInputEditText>(ViewIds.mobileNumberEditText).setText(internationalPrefix)
                    // setText would leave the cursor at the start, so it is moved to the end of
                    // the rewritten number.
                    requireView().findViewById<TextInputEditText>(ViewIds.mobileNumberEditText).setSelection(internationalPrefix.length)
                    presenter.isValidPhoneNumber(internationalPrefix)
                } else {
                    presenter.isValidPhoneNumber(inputString)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Runs on both gaining and losing focus. It reveals the format rules and sends the current
        // text to the presenter.
        requireView().findViewById<TextInputEditText>(ViewIds.mobileNumberEditText).setOnFocusChangeListener { view, hasFocus ->
            requireView().findViewById<Group>(ViewIds.phoneNumberFormatRulesGroup).visibility = View.VISIBLE
            presenter.setPhoneNumber(requireView().findViewById<TextInputEditText>(ViewIds.mobileNumberEditText).text.toString())
        }

        // The rules stay hidden until the first focus change or onResult. This line runs after the
        // listeners are set up, so nothing shows them earlier.
        requireView().findViewById<Group>(ViewIds.phoneNumberFormatRulesGroup).visibility = View.GONE

        // Each link reads prefix, space, underlined link, then chevron; buildLinkText returns null
        // without a context, which leaves the text empty.
        requireView().findViewById<AppCompatTextView>(ViewIds.termsAndConditionsLink).text = buildLinkText(StringIds.legal_link_prefix, StringIds.terms_and_conditions_link)
        requireView().findViewById<AppCompatTextView>(ViewIds.privacyPolicyLink).text = buildLinkText(StringIds.legal_link_prefix, StringIds.privacy_policy_link)
        requireView().findViewById<View>(ViewIds.clubAvanti).findViewById<AppCompatTextView>(ViewIds.clubAvantiTermsAndConditionsLink).text = buildLinkText(StringIds.club_avanti_terms_prefix, StringIds.club_avanti_terms_link)

        // Runs last so the clubAvanti layout starts in the state the current flavour needs.
        updateFlavourVisibility()

    }

    /**
     * Reads every field at the moment of the tap and hands them to the presenter in one call; the
     * validity checks are done there.
     */
    private fun submitRegistration () {
        letAll2(activity, view) { activity, view -> activity.hideKeyboard(view.rootView) }
        val title = requireView().findViewById<FGTextInputSpinner>(ViewIds.titleSpinner).text.toString()
        // Names are trimmed, but email, confirm email and phone are sent as typed.
        val firstName = requireView().findViewById<TextInputEditText>(ViewIds.firstNameEditText).text.toString().trim()
        val lastName = requireView().findViewById<TextInputEditText>(ViewIds.lastNameEditText).text.toString().trim()
        val email = requireView().findViewById<TextInputEditText>(ViewIds.emailEditText).text.toString()
        val confirmEmail = requireView().findViewById<TextInputEditText>(ViewIds.confirmEmailEditText).text.toString()
        val phoneNumber = requireView().findViewById<TextInputEditText>(ViewIds.mobileNumberEditText).text.toString()
        val password = validator.getNewPassword()
        val preferencesStatus = marketingPreferences?.getMarketingPreferencesStatus()
        // Reads the validator's verdict; its result goes to the presenter as passwordValid.
        val passwordValid = validator.validateAndSubmit()
        // Without the marketing fragment, preferences count as invalid.
        val prefencesValid = marketingPreferences?.isValid() ?: false
        val nectarValue = requireView().findViewById<PrefixSuffixEditText>(ViewIds.nestedNectarEditText).text.toString()
        val termsAccepted = requireView().findViewById<AppCompatCheckBox>(ViewIds.termsAndConditionsCheckBox).isChecked
        // An empty mobile number counts as valid; see isMobileValid.
        val mobileValid = isMobileValid()
        val dateOfBirth = requireView().findViewById<TextInputEditText>(ViewIds.dateOfBirthEditText).text.toString()
        val clubAvantiOptIn = requireView().findViewById<View>(ViewIds.clubAvanti).findViewById<AppCompatCheckBox>(ViewIds.clubAvantiCheckBox).isChecked

        // All fifteen values are positional, so their order must match submitDetails exactly.
        presenter.submitDetails(title,
                firstName,
                lastName,
                email,
                confirmEmail,
                phoneNumber,
                password,
                preferencesStatus,
                passwordValid,
                prefencesValid,
                nectarValue,
                termsAccepted,
                mobileValid,
                dateOfBirth,
                clubAvantiOptIn)
    }

    /**
     * Adapts a view's clicks to an Observable. Each subscribe installs a fresh listener, and
     * setOnClickListener replaces any earlier one, so the stream made in the latest onStart is the
     * one that receives clicks.
     */
    class ButtonClickSource(private val source: View): OnSubscribe<Int> {

        override fun subscribe(subscriber: Emitter<Int>) {
            source.setOnClickListener(ButtonClickListener(subscriber))
        }

        /**
         * Emitter<in Int> lets the listener push Int values into any emitter that accepts them.
         */
        class ButtonClickListener(private val subscriber: Emitter<in Int>): View.OnClickListener {

            override fun onClick(v: View) {
                // Emits a constant; subscribers only care that a click happened.
                subscriber.onNext(1)
            }
        }
    }

    /**
     * Same pattern as ButtonClickSource, used for the terms link.
     */
    class TermsClickSource(private val source: View): OnSubscribe<Int> {

        override fun subscribe(subscriber: Emitter<Int>) {
            // The outer-class qualifier names the same nested class that a bare TermsClickListener
            // would.
            source.setOnClickListener(TermsClickSource.TermsClickListener(subscriber))
        }

        class TermsClickListener(private val subscriber: Emitter<in Int>): View.OnClickListener {
            override fun onClick(v: View) {
                subscriber.onNext(1)
            }
        }
    }

    /**
     * Same pattern, used for the privacy link.
     */
    class PrivacyClickSource(private val source: View): OnSubscribe<Int> {

        override fun subscribe(subscriber: Emitter<Int>) {
            source.setOnClickListener(PrivacyClickListener(subscriber))
        }

        class PrivacyClickListener(private val subscriber: Emitter<in Int>): View.OnClickListener {
            override fun onClick(v: View) {
                subscriber.onNext(1)
            }
        }
    }

    /**
     * Same pattern, used for the retry button.
     */
    class RetryClickSource(private val source: View): OnSubscribe<Int> {

        override fun subscribe(subscriber: Emitter<Int>) {
            source.setOnClickListener(RetryClickListener(subscriber))
        }

        class RetryClickListener(private val subscriber: Emitter<in Int>): View.OnClickListener {
            override fun onClick(v: View) {
                subscriber.onNext(1)
            }
        }
    }

    /**
     * Same pattern, used for the clubAvanti terms link.
     */
    class ClubTermsClickSource(private val source: View): OnSubscribe<Int> {

        override fun subscribe(subscriber: Emitter<Int>) {
            source.setOnClickListener(ClubTermsClickListener(subscriber))
        }

        class ClubTermsClickListener(private val subscriber: Emitter<in Int>): View.OnClickListener {
            override fun onClick(v: View) {
                subscriber.onNext(1)
            }
        }
    }


    /**
     * Reveals the nestedNectar input and fills its hint from a format string that gets a fixed
     * number and "-" as arguments. Each later edit of the field calls presenter.showError.
     */
    private fun setupNectarField() {
        requireView().findViewById<View>(ViewIds.nestedNectarLayout).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.nectarHintTextView).apply {
            text = getString(StringIds.nectar_card_hint, 98263000, "-")
        }
        requireView().findViewById<PrefixSuffixEditText>(ViewIds.nestedNectarEditText).apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Fires after every change, including deletions and pastes.
                    presenter.showError()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })
        }
    }

    /**
     * Makes the message view visible and sets its text; clearErrors calls this before
     * setupNectarField.
     */
    private fun showNectarMessage() {
        requireView().findViewById<TextView>(ViewIds.nectarMessageTextView).apply {
            visibility = View.VISIBLE
            text = getString(StringIds.nectar_message)
        }
    }

    /**
     * Traced with prefix "Read our" and link "terms": s is 8, the space makes the length 9, the
     * link starts at 9 and ends at 14, and two spaces make the length 16. The underline covers 9
     * to 14, the chevron covers 15 to 16, and the colour covers 8 to 16.
     */
    private fun buildLinkText (@StringRes text: Int, @StringRes link: Int): SpannableStringBuilder? =
            context?.let { context ->
                SpannableStringBuilder(getString(text)).apply {
                    @ColorRes val linkColorRes = ColorIds.link_text
                    @ColorInt val splitTextColor = ContextCompat.getColor(context, linkColorRes)
                    val colorTheWholeStringSpan = ForegroundColorSpan(splitTextColor)

                    // The colour span starts at the end of the prefix, so the prefix keeps the
                    // normal text colour.
                    val s = this.length
                    this.append(" ")
                    val underLineSpan = UnderlineSpan()
                    val span = this.length
                    this.append(getString(link))

                    // The underline covers only the link words, not the spaces or the icon.
                    this.setSpan(underLineSpan, span, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    this.append("  ")
                    val expandIcon = context.getTintedDrawableFromColorRes(DrawableIds.ic_link_chevron, linkColorRes)
                    // The ImageSpan covers only the last of the two appended spaces, leaving one
                    // plain space between the link and the chevron.
                    this.setSpan(ImageSpan(expandIcon), this.length-1, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    // Applied last so the colour reaches the icon position; the chevron is tinted
                    // separately with the same colour resource.
                    this.setSpan(colorTheWholeStringSpan, s, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                }
            }

    /**
     * An empty field is treated as valid without asking the presenter. Any other text is judged by
     * presenter.isValidPhoneNumber.
     */
    private fun isMobileValid(): Boolean = if (requireView().findViewById<TextInputEditText>(ViewIds.mobileNumberEditText).text.toString().isEmpty()) true else presenter.isValidPhoneNumber(requireView().findViewById<TextInputEditText>(ViewIds.mobileNumberEditText).text.toString())

    private fun updateFlavourVisibility() {
        // Hides the clubAvanti layout with GONE, so it takes no space when the flavour disables
        // it.
        requireView().findViewById<LinearLayout>(ViewIds.clubAvantiLayout).visibility = if (flavourProvider.isClubAvantiEnabled()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        flavourProvider.isClubAvantiEnabled()
    }

    private fun setRuleColor(view: TextView, focused: Boolean, valid: Boolean) {
        // A met rule is always green. An unmet rule stays secondary while the field is focused or
        // empty, and turns to the error colour only after the user leaves a non-empty number.
        view.setTextColor(ContextCompat.getColor(view.context, when {
            valid -> ColorIds.success
            focused || requireView().findViewById<TextInputEditText>(ViewIds.mobileNumberEditText).text.toString().isEmpty() -> ColorIds.text_secondary
            else -> ColorIds.error
        }))
    }

    // Tints the unfocused, non-empty number field when it fails validation and clears the tint otherwise
    private fun updatePhoneNumberTint(phoneNumberValidation: PhoneNumberValidation) {
        val mobileNumberEditText = requireView().findViewById<TextInputEditText>(ViewIds.mobileNumberEditText)
        if (!phoneNumberValidation.isValid()
                && !mobileNumberEditText.isFocused
                && mobileNumberEditText.text.toString().isNotEmpty()) {
            // mutate gives this field its own drawable state, so the error filter does not spread
            // to other views that share the background. Without a context no tint is applied, but
            // the method still returns.
            context?.let { context ->
                mobileNumberEditText.background.mutate()
                        .setColorFilter(ContextCompat.getColor(context, ColorIds.error), PorterDuff.Mode.SRC_ATOP)
            }
            return
        }
        // Every other case clears the tint: a valid number, a focused field or an empty field.
        DrawableCompat.clearColorFilter(requireView().findViewById<TextInputEditText>(ViewIds.mobileNumberEditText).background)
    }


    override fun showProgress() {
        // Shows the format error on the nestedNectar input layout.
        requireView().findViewById<TextInputLayout>(ViewIds.nestedNectarInputLayout).error = getString(StringIds.nectar_error_format)
    }

    override fun showNectarError() {
        // Shows the general error on the same nestedNectar input layout.
        requireView().findViewById<TextInputLayout>(ViewIds.nestedNectarInputLayout).error = getString(StringIds.nectar_error)
    }

    override fun disableButton() {
        // Removes any error from the nestedNectar input layout.
        requireView().findViewById<TextInputLayout>(ViewIds.nestedNectarInputLayout).error = null
    }

    override fun enableButton() {
        // Shows the flipper and switches it to the loading child.
        requireView().findViewById<ViewFlipper>(ViewIds.quaneTixFlipper).let { flipper ->
            flipper.visibility = View.VISIBLE
            flipper.displayedChild = flipper.indexOfChild(requireView().findViewById<View>(ViewIds.quaneTixLoading))
        }
    }

    override fun showMarketingPreferencesError() {
        // Shows the flipper and switches it to the error child.
        requireView().findViewById<ViewFlipper>(ViewIds.quaneTixFlipper).let { flipper ->
            flipper.visibility = View.VISIBLE
            flipper.displayedChild = flipper.indexOfChild(requireView().findViewById<View>(ViewIds.quaneTixError))
        }
    }

    override fun clearInputs() {
        // Shows the confirm email error and marks the confirm email field as the scroll target.
        requireView().findViewById<TextInputLayout>(ViewIds.confirmEmailInputLayout).error = getString(StringIds.register_error_confirm_email)
        set(requireView().findViewById<TextInputLayout>(ViewIds.confirmEmailInputLayout))
    }

    override fun showRetryDialog() {
        // Shows the required message on confirm email and marks that field as the scroll target.
        requireView().findViewById<TextInputLayout>(ViewIds.confirmEmailInputLayout).error = getString(StringIds.register_error_confirm_email_required)
        set(requireView().findViewById<TextInputLayout>(ViewIds.confirmEmailInputLayout))
    }

    override fun showCancelled() {
        // Puts the mismatch message on both email fields. Both are marked, and set keeps the
        // higher one as the scroll target.
        requireView().findViewById<TextInputLayout>(ViewIds.emailInputLayout).error = getString(StringIds.register_error_email_mismatch)
        requireView().findViewById<TextInputLayout>(ViewIds.confirmEmailInputLayout).error = getString(StringIds.register_error_email_mismatch)
        set(requireView().findViewById<TextInputLayout>(ViewIds.emailInputLayout))
        set(requireView().findViewById<TextInputLayout>(ViewIds.confirmEmailInputLayout))
    }

    override fun showStep(step: Int) {
        // step is a string resource whose text becomes the mobile field's error.
        requireView().findViewById<TextInputLayout>(ViewIds.mobileNumberInputLayout).error = getString(step)
        set(requireView().findViewById<TextInputLayout>(ViewIds.mobileNumberInputLayout))
    }

    override fun showWarning() {
        // Opens the configured terms URL, if there is one.
        config.termsAndConditionsUrl()?.let { openUrl(it) }
    }

    override fun showSummary() {
        // Shows the last-name required error and marks that field.
        requireView().findViewById<TextInputLayout>(ViewIds.lastNameInputLayout).error = getString(StringIds.register_error_last_name_required)
        set(requireView().findViewById<TextInputLayout>(ViewIds.lastNameInputLayout))
    }

    override fun showWaiting() {
        // Shows the title required error and marks the title layout.
        requireView().findViewById<TextInputLayout>(ViewIds.titleInputLayout).error = getString(StringIds.register_error_title_required)
        set(requireView().findViewById<TextInputLayout>(ViewIds.titleInputLayout))
    }

    /**
     * Only marks the mobile layout as a scroll target; no message is shown.
     */
    override fun showTerms() {
        set(requireView().findViewById<TextInputLayout>(ViewIds.mobileNumberInputLayout))
    }

    override fun hidePrice() {
        // Shows the date-of-birth error and marks that layout.
        requireView().findViewById<TextInputLayout>(ViewIds.dateOfBirthInputLayout).error = getString(StringIds.register_error_date_of_birth)
        set(requireView().findViewById<TextInputLayout>(ViewIds.dateOfBirthInputLayout))
    }

    override fun onConfirmClicked() {
        // The terms error is a separate TextView rather than an input layout, so it is made
        // visible and marked directly.
        requireView().findViewById<TextView>(ViewIds.termsAndConditionsErrorTextView).let { policy ->
            policy.text = getString(StringIds.register_error_terms_and_conditions)
            policy.visibility = View.VISIBLE
            set(policy)
        }
    }

    override fun hideTermsAndConditionsError() {
        // Hiding with GONE removes the error's space from the form.
        requireView().findViewById<TextView>(ViewIds.termsAndConditionsErrorTextView).visibility = View.GONE
    }

    /**
     * The presenter reloads the marketing preferences only while the fragment is added.
     */
    fun reloadPresenter() {
        if (isAdded) {
            presenter.onCancel()
        }
    }

    override fun setDescription(character: String) {
        // The offending character is passed through localiseCharacter before it goes into the
        // message.
        requireView().findViewById<TextInputLayout>(ViewIds.firstNameInputLayout).error = getString(StringIds.register_error_first_name_invalid_character, localiseCharacter(character))
        set(requireView().findViewById<TextInputLayout>(ViewIds.firstNameInputLayout))
    }

    private fun localiseCharacter(char: String): String =
            when {
                // A space would be invisible in the message, so it is replaced by a word from
                // resources: " " becomes that string, while "!" stays "!".
                char == " " -> getString(StringIds.register_error_space)
                else -> char
            }

    override fun showMessage(character: String) {
        // Another first-name character error, using a different message string.
        requireView().findViewById<TextInputLayout>(ViewIds.firstNameInputLayout).error = getString(StringIds.register_error_first_name_character, localiseCharacter(character))
        set(requireView().findViewById<TextInputLayout>(ViewIds.firstNameInputLayout))
    }

    override fun showError() {
        // Shows the email error on the email field and marks it.
        requireView().findViewById<TextInputLayout>(ViewIds.emailInputLayout).error = getString(StringIds.register_error_email)
        set(requireView().findViewById<TextInputLayout>(ViewIds.emailInputLayout))
    }

    override fun reloadPage() {
        // Shows the invalid-email message from this module's strings.
        requireView().findViewById<TextInputLayout>(ViewIds.emailInputLayout).error = getString(StringIds.register_error_email_invalid)
        set(requireView().findViewById<TextInputLayout>(ViewIds.emailInputLayout))
    }

    override fun refresh() {
        // Shows the invalid-email message from the shared design strings.
        requireView().findViewById<TextInputLayout>(ViewIds.emailInputLayout).error = getString(DesignStringIds.error_email_invalid)
        set(requireView().findViewById<TextInputLayout>(ViewIds.emailInputLayout))
    }

    override fun setRouteName(character: String) {
        // Shows a last-name character error, with the character localised.
        requireView().findViewById<TextInputLayout>(ViewIds.lastNameInputLayout).error = getString(StringIds.register_error_last_name_character, localiseCharacter(character))
        set(requireView().findViewById<TextInputLayout>(ViewIds.lastNameInputLayout))
    }

    override fun showCode(character: String) {
        // Shows a last-name invalid-character error, with the character localised.
        requireView().findViewById<TextInputLayout>(ViewIds.lastNameInputLayout).error = getString(StringIds.register_error_last_name_invalid_character, localiseCharacter(character))
        set(requireView().findViewById<TextInputLayout>(ViewIds.lastNameInputLayout))
    }

    override fun setTitle(message: Int) {
        // message is a string resource shown on the first-name field.
        requireView().findViewById<TextInputLayout>(ViewIds.firstNameInputLayout).error = getString(message)
        set(requireView().findViewById<TextInputLayout>(ViewIds.firstNameInputLayout))
    }

    override fun showRetry() {
        // Opens the configured privacy URL, if there is one.
        config.privacyPolicyUrl()?.let { openUrl(it) }
    }

    override fun showDialog(success: Boolean, error: RegisterError) {
        // Passes the presenter's result straight to the host; with no listener nothing happens.
        listener?.didCompleteRegistration(success, error)
    }

    override fun hideLoading() {
        // Opens the configured loyalty-club terms URL, if there is one.
        config.loyaltyClubTermsUrl()?.let { openUrl(it) }
    }

    override fun showErrorMessage(error: Int) {
        // error is a string resource shown on the last-name field.
        requireView().findViewById<TextInputLayout>(ViewIds.lastNameInputLayout).error = getString(error)
        set(requireView().findViewById<TextInputLayout>(ViewIds.lastNameInputLayout))
    }

    override fun navigateBack() {
        // Shows the first-name required error and marks that field.
        requireView().findViewById<TextInputLayout>(ViewIds.firstNameInputLayout).error = getString(StringIds.register_error_first_name_required)
        set(requireView().findViewById<TextInputLayout>(ViewIds.firstNameInputLayout))
    }

    override fun showPrice() {
        // Shows a success alert whose OK button navigates to login; with no context nothing is
        // shown.
        context?.showAlertDialog(
                titleId = StringIds.register_success_title,
                messageId = StringIds.register_success_login_message,
                positiveId = android.R.string.ok,
                positiveAction = { loginParent.navigateToLogin() }
        )
    }

    override fun showNoNetwork() {
        // Clears the errors on title, names, mobile, both emails and date of birth, and hides the
        // terms error. The nestedNectar error is left as it is.
        requireView().findViewById<TextInputLayout>(ViewIds.titleInputLayout).error = null
        requireView().findViewById<TextInputLayout>(ViewIds.firstNameInputLayout).error = null
        requireView().findViewById<TextInputLayout>(ViewIds.lastNameInputLayout).error = null
        requireView().findViewById<TextInputLayout>(ViewIds.mobileNumberInputLayout).error = null
        requireView().findViewById<TextInputLayout>(ViewIds.emailInputLayout).error = null
        requireView().findViewById<TextInputLayout>(ViewIds.confirmEmailInputLayout).error = null
        requireView().findViewById<TextView>(ViewIds.termsAndConditionsErrorTextView).let { textView ->
            textView.visibility = View.GONE
            requireView().findViewById<TextInputLayout>(ViewIds.dateOfBirthInputLayout).error = null
        }
    }

    override fun showEmptyState() {
        // Focus moves to the root layout before scrolling.
        requireView().findViewById<ConstraintLayout>(ViewIds.rootLayout).requestFocus()
        // With no field marked, toInt turns Float.MAX_VALUE into Int.MAX_VALUE.
        requireView().findViewById<ScrollView>(ViewIds.scrollView).smoothScrollTo(0, pendingScrollY.toInt())
        // Resets the target so the next round of errors starts from scratch.
        pendingScrollY = Float.MAX_VALUE
    }

    override fun showErrors(errors: List<ErrorItem>) {
        context?.showAlertDialog(
                titleId = StringIds.register_error_title,
                message = errors.mapNotNull { it.errorDesc }.buildErrorMessage(),
                positiveId = android.R.string.ok
        )
    }

    override fun showIcon(message: Int) {
        // When the device is offline, the no-network text replaces the presenter's message.
        val messageRes = if (isNetworkAvailable(requireContext())) message else StringIds.error_no_network
        context?.showAlertDialog(
                titleId = StringIds.register_error_title,
                messageId = messageRes,
                positiveId = android.R.string.ok
        )
    }

    /**
     * Only marks the password validator container as the scroll target; title is not used.
     */
    override fun showTitle(title: Int) {
        set(requireView().findViewById(ViewIds.passwordValidationContainer))
    }

    /**
     * Only marks the password container; the validator itself shows the password errors.
     */
    override fun onPasswordError() {
        set(requireView().findViewById(ViewIds.passwordValidationContainer))
    }

    /**
     * Public and not an override; it also only marks the password container.
     */
    fun onPasswordConfirmationError() {
        set(requireView().findViewById(ViewIds.passwordValidationContainer))
    }

    /**
     * The getter builds a new lambda on each read, and each one navigates to login.
     */
    override val cancelAction: () -> Unit
        get() = {
            loginParent.navigateToLogin()
        }

    private fun showTitleOptions(titles: List<String>) {
        val marketingPreferenceFragment = MarketingPreferencesFragment.newInstance(
            titles,
            getString(StringIds.marketing_preferences_title),
            getString(StringIds.marketing_preferences_description)
        )
        // Replaces any earlier preferences fragment. commit is asynchronous, but the reference is
        // stored at once so submitRegistration can query it.
        childFragmentManager.beginTransaction()
            .replace(ViewIds.quaneTixContainer, marketingPreferenceFragment)
            .commit()
        marketingPreferences = marketingPreferenceFragment
    }

    /**
     * Reports success with the default RegisterError.
     */
    override val onRetry: (() -> Unit)
        get() = {
            listener?.didCompleteRegistration(true)
        }


    override fun showRestrictions(titleOptions: List<String>) {
        // Fills the title spinner; choosing an item clears the title error.
        requireView().findViewById<FGTextInputSpinner>(ViewIds.titleSpinner).setItems(titleOptions) {
            requireView().findViewById<TextInputLayout>(ViewIds.titleInputLayout).error = null
        }
    }

    /**
     * Tells the base class to inject this fragment's dependencies.
     */
    override fun shouldInject(): Boolean = true

    override fun close() {
        // Uses view? rather than requireView, so it does nothing instead of throwing when the view
        // is gone.
        view?.findViewById<ProgressLayout>(ViewIds.progressLayout)?.visibility = View.GONE
    }

    override fun showSnackbar() {
        // Shows the progress overlay, again doing nothing when there is no view.
        view?.findViewById<ProgressLayout>(ViewIds.progressLayout)?.visibility = View.VISIBLE
    }

    override fun hideErrors() {
        // Hides the whole marketing section, both its title and the flipper.
        requireView().findViewById<TextView>(ViewIds.quaneTixTitle).visibility = View.GONE
        requireView().findViewById<ViewFlipper>(ViewIds.quaneTixFlipper).visibility = View.GONE
    }

    override fun hideTicketTypes() {
        // Reveals the date-of-birth layout and makes taps on its field open the picker.
        requireView().findViewById<TextInputLayout>(ViewIds.dateOfBirthInputLayout).let {
            it.visibility = View.VISIBLE
            requireView().findViewById<TextInputEditText>(ViewIds.dateOfBirthEditText).let {
                it.setOnClickListener { showDatePicker() }
            }
        }
    }

    override fun showTicketTypes(preferenceOption: List<String>) {
        // Switches the flipper to the container before the preferences fragment is placed into it.
        requireView().findViewById<ViewFlipper>(ViewIds.quaneTixFlipper).let { flipper ->
            flipper.visibility = View.VISIBLE
            flipper.displayedChild = flipper.indexOfChild(requireView().findViewById<FrameLayout>(ViewIds.quaneTixContainer))
        }
        showTitleOptions(preferenceOption)
    }

    override fun scrollToTop() {
        // Makes both the flipper and its loading child visible, then shows the loading child.
        requireView().findViewById<ViewFlipper>(ViewIds.quaneTixFlipper).let { flipper ->
            flipper.visibility = View.VISIBLE
            requireView().findViewById<View>(ViewIds.quaneTixLoading).visibility = View.VISIBLE
            flipper.displayedChild = flipper.indexOfChild(requireView().findViewById<View>(ViewIds.quaneTixLoading))
        }
    }

    override fun onResult(phoneNumberValidation: PhoneNumberValidation) {
        // Every validation result reveals the rule rows, even if no focus change has happened yet.
        requireView().findViewById<Group>(ViewIds.phoneNumberFormatRulesGroup).visibility = View.VISIBLE
        // Focus is read once here and used for both rule colours.
        val focused = requireView().findViewById<TextInputEditText>(ViewIds.mobileNumberEditText).isFocused
        setRuleColor(requireView().findViewById(ViewIds.phoneNumberFormatRule1), focused, phoneNumberValidation.startWithPlusOrZero)
        setRuleColor(requireView().findViewById(ViewIds.phoneNumberFormatRule2), focused, phoneNumberValidation.validLength)
        // The tint is applied after a 10 ms delay on the field's message queue, so
        // updatePhoneNumberTint reads the focus state at that later time.
        requireView().findViewById<TextInputEditText>(ViewIds.mobileNumberEditText)
                .postDelayed({ updatePhoneNumberTint(phoneNumberValidation) }, 10L)
    }

    override fun clearErrors() {
        // The message is shown first, then the input is revealed and gets its text watcher.
        showNectarMessage()
        setupNectarField()
    }

    // Remembers the highest field with an error so it can be scrolled to later
    private fun set(view: View) { pendingScrollY = Math.min(pendingScrollY, view.y) }

    override fun showErrorCodes(errors: List<FGErrorCode>) {
        // The error's own title is used only when the list has exactly one entry. Two entries, or
        // an empty list, fall back to the generic registration title.
        context?.showAlertDialog(
                title = getString(errors.firstOrNull()
                        ?.titleResource
                        ?.takeIf { errors.size == 1 } ?: StringIds.register_error_title),
                message = errors.map { it.descriptionResource }
                        .map { requireContext().resources.getString(it) }
                        .buildErrorMessage(),
                positiveId = android.R.string.ok)
    }

    override fun openSettings() {
        // Shows the dialog only while the fragment has an activity.
        activity?.let { showTocDialog(it) }
    }

    override fun showLogin() {
        // Success alert whose OK button tells the host that registration succeeded.
        context?.showAlertDialog(
                titleId = StringIds.register_success_title,
                messageId = StringIds.register_success_message,
                positiveId = android.R.string.ok,
                positiveAction = { listener?.didCompleteRegistration(true) }
        )
    }

    override fun showEmpty() {
        // The OK button scrolls to the marketing section's title so the user can fill in the
        // preferences.
        context?.showAlertDialog(
                messageId = StringIds.marketing_preferences_required,
                positiveId = android.R.string.ok,
                positiveAction = { requireView().findViewById<ScrollView>(ViewIds.scrollView).smoothScrollTo(0, requireView().findViewById<TextView>(ViewIds.quaneTixTitle).y.toInt()) }
        )
    }

    /**
     * One entry is added plain. Several entries each get a newline and a 20-pixel bullet, and the
     * final newline is removed, so ["A", "B"] becomes "A\nB\n" and then "A\nB". An empty list
     * gives an empty builder.
     */
    private fun List<String>.buildErrorMessage(): SpannableStringBuilder =
            SpannableStringBuilder().also { base ->
                if (size == 1) {
                    base.append(single())
                } else if (isNotEmpty()) {
                    forEach {
                        base.append(SpannableString("$it\n").apply {
                            setSpan(BulletSpan(20), 0, it.length-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        })
                    }
                    base.delete(base.length-1, base.length)
                }
            }

    /**
     * Writes the picked date as month and year only, so month 3 in 1990 gives "3/1990", and the
     * day is ignored. The picker is shown under the tag "MonthYearPickerDialog".
     */
    override fun showDatePicker() {
        DatePickerFragment().apply {
            titleResId = StringIds.date_of_birth_picker_title
            setOnDateSetListener { _, year, month, _ ->
                this@RegisterFragment.requireView().findViewById<TextInputEditText>(ViewIds.dateOfBirthEditText).setText(String.format("%d/%d", month, year))
            }
        }.show(requireFragmentManager(), "MonthYearPickerDialog")
    }

}
