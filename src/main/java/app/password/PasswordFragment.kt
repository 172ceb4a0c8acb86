/*
 * Shows a password form for registration or a password change and sends each edit to an injected
 * presenter, which answers through the PasswordView callbacks this fragment implements.
 * onViewCreated reads the view type from the arguments, and that type decides which fields, hints
 * and rule rows appear. Text watchers on the three fields and a focus listener on the new password
 * field pass input to the presenter, and the callbacks then set error texts and color the rule
 * rows. First name, last name and email come in through the setters and go with every new password
 * check. The presenter is attached in onResume, and presenter.onDestroy is called in onPause.
 */
package app.password

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.di2.SecureFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import common.ColorIds
import common.MessageIds
import config.ConfigManager
import resources.LayoutIds
import resources.StringIds
import resources.ViewIds
import javax.inject.Inject

class PasswordFragment : SecureFragment(), PasswordView {
    @Inject
    lateinit var presenter: PasswordPresenter
    @Inject
    lateinit var configManager: ConfigManager

    /**
     * Set only in onViewCreated, so getCurrentPassword, validateAndSubmit or any callback that
     * reads it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewType: ViewType
    /**
     * Can be saved in onAttach before any view exists; onViewCreated then attaches it to the
     * confirm field once the layout is inflated.
     */
    private var listener: OnEditorDoneListener? = null

    /**
     * These three stay empty until the setters are called, and they are sent with every new
     * password validation and with the submit check.
     */
    private var firstName: String = ""
    private var lastName: String = ""
    private var email: String = ""

    companion object Factory {
        /**
         * Stores the type under its enum name; onViewCreated turns the name back into a constant
         * with valueOf.
         */
        fun newInstance(viewType:ViewType): PasswordFragment = PasswordFragment().apply{
            arguments = Bundle().apply {
                putString("password_view_type", viewType.name)
            }
        }
    }

    enum class ViewType {
        REGISTER,
        CHANGE_PASSWORD
    }

    override fun shouldInject(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(LayoutIds.fragmentPassword, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument falls back to CHANGE_PASSWORD, while a name that matches no constant
        // makes valueOf throw IllegalArgumentException.
        viewType = arguments?.getString("password_view_type")
            ?.let { ViewType.valueOf(it) }
            ?: ViewType.CHANGE_PASSWORD

        val currentPasswordEditText = requireView().findViewById<TextInputEditText>(ViewIds.currentPasswordEditText)!!
        // Every edit of the current password field calls checkPasswordStrength, which in
        // PasswordPresenterImpl only clears the current password field's error.
        currentPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val currentPassword = s.toString()
                presenter.checkPasswordStrength(currentPassword)
            }
        })

        val confirmPasswordEditText = requireView().findViewById<TextInputEditText>(ViewIds.confirmPasswordEditText)!!
        // The confirm field's text goes to validateEmail, which in PasswordPresenterImpl only
        // clears the confirm field's error, so typing here removes any mismatch, required or email
        // message shown on it.
        confirmPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val newPassword = s.toString()
                presenter.validateEmail(newPassword)
            }
        })

        val newPasswordEditText = requireView().findViewById<TextInputEditText>(ViewIds.newPasswordEditText)!!
        // Each edit of the new password field sends its text, with the stored names and email, to
        // the presenter, whose PasswordView callbacks then update the rule rows.
        newPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val confirmNewPassword = s.toString()
                presenter.validateNewPassword(confirmNewPassword, firstName, lastName, email)
            }
        })
        // Both gaining and losing focus start a validation, and setValidationColor and
        // applyPasswordFieldTint read this field's focus to choose their colors.
        newPasswordEditText.setOnFocusChangeListener { currentView, hasFocus ->
            onPasswordFocusChanged(currentView, hasFocus)
        }
        // The rule rows stay hidden until the new password field first changes focus or a
        // validation result arrives.
        requireView().findViewById<Group>(ViewIds.validationGroup)!!.visibility = View.GONE
        when (viewType) {
            ViewType.REGISTER -> showRegisterHints()
            ViewType.CHANGE_PASSWORD -> showChangePasswordHints()
        }

        // Covers the case where onAttach found a listener while the view did not yet exist and so
        // could not reach the confirm field.
        listener?.let { setActionListener(it) }
    }

    /**
     * Change mode shows the current password field and gives the other two fields the new-password
     * wording.
     */
    private fun showChangePasswordHints() {
        requireView().findViewById<TextInputLayout>(ViewIds.currentPasswordInputLayout)!!.visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(ViewIds.confirmPasswordInputLayout)!!.hint = getString(StringIds.confirmNewPasswordHint)
        requireView().findViewById<TextInputLayout>(ViewIds.newPasswordInputLayout)!!.hint = getString(StringIds.newPasswordHint)
    }

    /**
     * Registration hides the current password field, and getCurrentPassword returns null in this
     * mode.
     */
    private fun showRegisterHints() {
        requireView().findViewById<TextInputLayout>(ViewIds.currentPasswordInputLayout)!!.visibility = View.GONE
        requireView().findViewById<TextInputLayout>(ViewIds.confirmPasswordInputLayout)!!.hint = getString(StringIds.confirmPasswordHint)
        requireView().findViewById<TextInputLayout>(ViewIds.newPasswordInputLayout)!!.hint = getString(StringIds.passwordHint)
    }

    /**
     * A passed rule gets the valid color; a failed rule gets the pending color while the new
     * password field has focus and the error color once focus has left it. For example, isValid
     * false with focus gives pendingColor, and the same result after focus moves away gives
     * errorColor.
     */
    private fun setValidationColor(view: TextView, isValid: Boolean) {
        val isHasFocus = requireView().findViewById<TextInputEditText>(ViewIds.newPasswordEditText)!!.isFocused
        val colorId = if (isValid) {
            ColorIds.validColor
        } else if (isHasFocus) {
            ColorIds.pendingColor
        } else {
            ColorIds.errorColor
        }
        val context = view.context
        view.setTextColor(ContextCompat.getColor(context, colorId))
    }

    /**
     * Follows the same focus logic for the field background, which is tinted with the error color
     * only when the result is invalid and the field has no focus.
     */
    private fun applyPasswordFieldTint(passwordValidation: PasswordValidation) {
        if (passwordValidation.isValid || requireView().findViewById<TextInputEditText>(ViewIds.newPasswordEditText)!!.isFocused) {
            DrawableCompat.clearColorFilter(requireView().findViewById<TextInputEditText>(ViewIds.newPasswordEditText)!!.background)
        } else {
            context?.let {
                // mutate gives this background its own drawable state, so the color filter does
                // not spread to other views sharing the same drawable.
                requireView().findViewById<TextInputEditText>(ViewIds.newPasswordEditText)!!.background.mutate().setColorFilter(
                    ContextCompat.getColor(it, ColorIds.errorColor), PorterDuff.Mode.SRC_ATOP
                )
            }
        }
    }


    /**
     * Resets the new password styling: it clears that field's error, takes its focus, removes its
     * tint and returns the title and five rule rows to the default color. validatePasswordRules
     * calls it before the rules are checked.
     */
    override fun showValidationError() {
        requireView().findViewById<TextInputLayout>(ViewIds.newPasswordInputLayout)!!.error = null
        requireView().findViewById<TextInputEditText>(ViewIds.newPasswordEditText)!!.clearFocus()
        DrawableCompat.clearColorFilter(requireView().findViewById<TextInputEditText>(ViewIds.newPasswordEditText)!!.background)
        // Skipped when the fragment is detached, because context is null then.
        context?.run {
            val validationColor =  ContextCompat.getColor(this, ColorIds.defaultColor)
            requireView().findViewById<TextView>(ViewIds.validationTitle)!!.setTextColor(validationColor)
            requireView().findViewById<TextView>(ViewIds.validationLengthTextView)!!.setTextColor(validationColor)
            requireView().findViewById<TextView>(ViewIds.validationLowerCaseTextView)!!.setTextColor(validationColor)
            requireView().findViewById<TextView>(ViewIds.validationUpperCaseTextView)!!.setTextColor(validationColor)
            requireView().findViewById<TextView>(ViewIds.validationNumberTextView)!!.setTextColor(validationColor)
            requireView().findViewById<TextView>(ViewIds.validationSpecialTextView)!!.setTextColor(validationColor)
        }

    }

    override fun showMismatchError() {
        requireView().findViewById<TextInputLayout>(ViewIds.newPasswordInputLayout)!!.error = getString(MessageIds.mismatchError)
        requireView().findViewById<TextInputLayout>(ViewIds.confirmPasswordInputLayout)!!.error = getString(MessageIds.mismatchError)
    }

    /**
     * Keeps any error already on the new password field, such as the mismatch text, and only fills
     * it when it is empty; the confirm field's error is always replaced.
     */
    override fun showRequiredError() {
        if (requireView().findViewById<TextInputLayout>(ViewIds.newPasswordInputLayout)!!.error == null) {
            requireView().findViewById<TextInputLayout>(ViewIds.newPasswordInputLayout)!!.error = getString(MessageIds.requiredError)
        }
        requireView().findViewById<TextInputLayout>(ViewIds.confirmPasswordInputLayout)!!.error = getString(MessageIds.requiredError)
    }

    /**
     * Only clears the current password field's error; checkPasswordStrength and
     * validatePasswordRules call it for that.
     */
    override fun showPasswordSaved() {
        requireView().findViewById<TextInputLayout>(ViewIds.currentPasswordInputLayout)!!.error = null
    }

    /**
     * Only clears the confirm field's error; validateEmail and validatePasswordRules call it.
     */
    override fun showPasswordRules() {
        requireView().findViewById<TextInputLayout>(ViewIds.confirmPasswordInputLayout)!!.error = null
    }

    override fun showEmailError() {
        requireView().findViewById<TextInputLayout>(ViewIds.confirmPasswordInputLayout)!!.error = getString(MessageIds.emailError)
    }

    /**
     * The first-name message is shown on the current password field's layout.
     */
    override fun showFirstNameError() {
        requireView().findViewById<TextInputLayout>(ViewIds.currentPasswordInputLayout)!!.error = getString(MessageIds.firstNameError)
    }

    override fun showEmailInvalidError() {
        requireView().findViewById<TextInputLayout>(ViewIds.confirmPasswordInputLayout)!!.error = getString(MessageIds.emailInvalidError)
    }

    /**
     * In REGISTER the special-character row passes only when both flags are true, so true and
     * false gives a failed row. In CHANGE_PASSWORD each flag colors its own row.
     */
    override fun updateSpecialCharacterState(hasNewContain: Boolean, hasForbiddenCharacter: Boolean) {
        when (viewType) {
            ViewType.REGISTER -> {
                setValidationColor(requireView().findViewById<TextView>(ViewIds.validationSpecialTextView)!!, hasNewContain && hasForbiddenCharacter)
            }
            ViewType.CHANGE_PASSWORD -> {
                setValidationColor(requireView().findViewById<TextView>(ViewIds.validationSpecialTextView)!!, hasNewContain)
                setValidationColor(requireView().findViewById<TextView>(ViewIds.validationForbiddenCharacters)!!, hasForbiddenCharacter)
            }
        }
    }

    /**
     * Shows the rule rows and then colors each one from the result. The name-and-email row is
     * colored only when the config applies that rule and is hidden otherwise, which overrides the
     * REGISTER step that just made it visible.
     */
    override fun showValidationResult(passwordValidation: PasswordValidation) {
        requireView().findViewById<Group>(ViewIds.validationGroup)!!.visibility = View.VISIBLE
        when (viewType) {
            ViewType.REGISTER -> requireView().findViewById<TextView>(ViewIds.validationEmailAndName)!!.visibility = View.VISIBLE
            ViewType.CHANGE_PASSWORD -> requireView().findViewById<TextView>(ViewIds.validationForbiddenCharacters)!!.visibility = View.VISIBLE
        }

        setValidationColor(requireView().findViewById<TextView>(ViewIds.validationTitle)!!, passwordValidation.isValid)
        setValidationColor(requireView().findViewById<TextView>(ViewIds.validationLengthTextView)!!, passwordValidation.isLengthValid)
        setValidationColor(requireView().findViewById<TextView>(ViewIds.validationLowerCaseTextView)!!, passwordValidation.atLeastOneLowerCase)
        setValidationColor(requireView().findViewById<TextView>(ViewIds.validationUpperCaseTextView)!!, passwordValidation.atLeastOneUpperCase)
        setValidationColor(requireView().findViewById<TextView>(ViewIds.validationNumberTextView)!!, passwordValidation.atLeastOneNumber)

        if(configManager.isNoNameRuleAppliedToPasswordValidation){
            setValidationColor(requireView().findViewById<TextView>(ViewIds.validationEmailAndName)!!, passwordValidation.notEqualToNameOrEmail)
        }else{
            requireView().findViewById<TextView>(ViewIds.validationEmailAndName)!!.visibility = View.GONE
        }

        // The new password field tint is applied after a 10 ms delay
        requireView().findViewById<TextInputEditText>(ViewIds.newPasswordEditText)!!.postDelayed({
            // The tint reads the field's focus at the moment the callback runs, not at the moment
            // the result arrived.
            applyPasswordFieldTint(passwordValidation)
        }, 10)
    }

    /**
     * Revalidates only when the new password field has text, so setting names or email on an empty
     * form shows no rule results.
     */
    private fun onNewPasswordChanged() {
        val newPassword = requireView().findViewById<TextInputEditText>(ViewIds.newPasswordEditText)!!.text.toString()

        if (newPassword.isNotEmpty()) {
            // First name, last name or email may change after the new password was entered, so it is validated again
            presenter.validateNewPassword(newPassword, firstName, lastName, email)
        }
    }

    /**
     * Every focus change shows the rule rows and runs validatePassword on the new password field's
     * current text with the stored names and email.
     */
    private fun onPasswordFocusChanged(view: View, hasFocus: Boolean) {
        requireView().findViewById<Group>(ViewIds.validationGroup)!!.visibility = View.VISIBLE
        when (viewType) {
            ViewType.REGISTER -> requireView().findViewById<TextView>(ViewIds.validationEmailAndName)!!.visibility = View.VISIBLE
            ViewType.CHANGE_PASSWORD -> {}
        }
        presenter.validatePassword(requireView().findViewById<TextInputEditText>(ViewIds.newPasswordEditText)!!.text.toString(), firstName, lastName, email)
    }

    /**
     * Each setter needs the view to exist, because onNewPasswordChanged calls requireView, which
     * throws IllegalStateException before onCreateView or after onDestroyView.
     */
    fun setEmail(email: String) {
        this.email = email
        onNewPasswordChanged()
    }

    fun setFirstName(firstName: String) {
        this.firstName = firstName
        onNewPasswordChanged()

    }

    fun setLastName(lastName: String) {
        this.lastName = lastName
        onNewPasswordChanged()
    }

    /**
     * Returning true for Done or Go consumes the action, while other actions return false and keep
     * their default handling.
     */
    private fun setActionListener(listener: OnEditorDoneListener) {
        this.listener = listener

        // Uses view? instead of requireView because onAttach calls this before the view exists;
        // the listener is still saved here and applied again from onViewCreated.
        view?.findViewById<EditText>(ViewIds.confirmPasswordEditText)?.apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                    this@PasswordFragment.listener?.onEditorDone()
                    return@setOnEditorActionListener true
                }
                false
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity is checked first and then the parent fragment; if neither implements
        // the interface, no editor action is set.
        val listener = context as? OnEditorDoneListener ?: parentFragment as? OnEditorDoneListener

        listener?.let { setActionListener(it) }
    }

    /**
     * Collects the three field values and returns the presenter's full rule check, passing a null
     * current password in REGISTER.
     */
    fun validateAndSubmit(): Boolean {
        val currentPassword = getCurrentPassword()
        val newPassword = getNewPassword()
        val confirmPassword = getConfirmPassword()
        return presenter.validatePasswordRules(currentPassword, newPassword, confirmPassword, firstName, lastName, email)
    }

    fun getCurrentPassword(): String? {
        return when (viewType) {
            ViewType.CHANGE_PASSWORD -> requireView().findViewById<TextInputEditText>(ViewIds.currentPasswordEditText)!!.text.toString()
            else -> null
        }
    }

    fun getNewPassword() = requireView().findViewById<TextInputEditText>(ViewIds.newPasswordEditText)!!.text.toString()

    fun getConfirmPassword() = requireView().findViewById<TextInputEditText>(ViewIds.confirmPasswordEditText)!!.text.toString()

    interface OnEditorDoneListener {
        fun onEditorDone()
    }

    /**
     * The presenter gets this view only while the fragment is resumed, and onPause calls
     * presenter.onDestroy to pair with this call.
     */
    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    override fun onPause() {
        presenter.onDestroy()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
