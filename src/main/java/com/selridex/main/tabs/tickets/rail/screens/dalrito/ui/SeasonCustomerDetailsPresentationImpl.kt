/*
 * Binds and drives the season customer details form inside the activity's window. setupView has to
 * run first: it binds the views, stores the context and photocard flag, and builds the title list
 * that every other method relies on. Each text change re-checks the fields and enables or disables
 * Continue, and a valid Continue click builds a post request for the controller. A ViewFlipper
 * switches states: child 0 while loading, 1 for the form, 2 after navigateBack and 3 after
 * hideContent. Config flags decide whether a title is required and whether the postcode field is
 * shown.
 */
package com.selridex.main.tabs.tickets.rail.screens.dalrito.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder
import com.avantiwestcoast.R
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.PostSeasonCustomerDetailsRequest
import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.CustomerDetailModel
import com.selridex.uicomponents.widget.FGTextInputSpinner
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import config.ConfigManager as ConfigManager2
import app.network.requestsize.ClickTracer
import app.config.ResourceProvider
import app.evrator.CustomerView as SeasonCustomerView
import app.dalrito.CustomerView as SeasonCustomerDetailsView

/**
 * The controller receives the close and post callbacks, resources supplies strings, and config
 * supplies the title and postcode flags.
 */
public class SeasonCustomerDetailsPresentationImpl constructor(private val controller: SeasonCustomerView, private val resources: ResourceProvider, private val config: ConfigManager2) : SeasonCustomerDetailsView, View.OnClickListener {
    companion object

    @BindView(R.id.seasonDetailsToolbar)
    lateinit var seasonDetailsToolbar: Toolbar

    @BindView(R.id.continueButton)
    lateinit var continueButton: ConstraintLayout

    @BindView(R.id.titleInputLayout)
    lateinit var titleInputLayout: TextInputLayout

    @BindView(R.id.txtHeader)
    lateinit var headerText: TextView

    @BindView(R.id.dalriToInitials)
    lateinit var dalriToInitials: TextInputEditText

    @BindView(R.id.dalriToPhotocard)
    lateinit var dalriToPhotocard: TextInputEditText

    @BindView(R.id.dalriToPostcode)
    lateinit var dalriToPostcode: TextInputEditText

    @BindView(R.id.dalriToSurname)
    lateinit var dalriToSurname: TextInputEditText

    @BindView(R.id.dalriToTitle)
    lateinit var dalriToTitle: FGTextInputSpinner

    @BindView(R.id.btnActionText)
    lateinit var continueButtonText: TextView

    @BindView(R.id.loggedInState)
    lateinit var loggedInState: TextView

    @BindView(R.id.viewFlipper)
    lateinit var viewFlipper: ViewFlipper

    @BindView(R.id.photocardInputLayout)
    lateinit var inputLayoutPhotocard: TextInputLayout

    @BindView(R.id.postcodeInputLayout)
    lateinit var inputLayoutPostcode: TextInputLayout

    private var unbinder: Unbinder? = null
    /**
     * Copied from the launch extra in setupView, and isFormValid reads it to decide whether a
     * photocard is mandatory.
     */
    private var photocardRequired: Boolean = false

    /**
     * Stays null until setupView runs, and is used only to show the validation toast.
     */
    private var context: Context? = null

    /**
     * Serves both as the spinner's items and as the lookup list when a fetched title is selected.
     */
    private var titles: List<String> = emptyList()

    /**
     * Each clause passes when its field is optional or filled. For example, with the title
     * optional, the photocard optional and pico enabled, initials "A" with an empty surname gives
     * false, and adding surname "B" gives true.
     */
    private fun isFormValid(): Boolean =
            (!config.isCustomerTitleRequired || dalriToTitle.getText().toString().isNotEmpty()) &&
                    dalriToInitials.getText().toString().isNotEmpty() &&
                    dalriToSurname.getText().toString().isNotEmpty() &&
                    (!photocardRequired || dalriToPhotocard.getText().toString().isNotEmpty()) &&
                    (config.isPicoEnabled || dalriToPostcode.getText().toString().isNotEmpty())

    private fun setupToolbar() {
        with(seasonDetailsToolbar) {
            setTitle(R.string.season_customer_details_screen_name)
            setNavigationIcon(R.drawable.ic_close)
            setNavigationContentDescription(R.string.content_description_cancel_season_customer_details)
            // A navigation click goes to onClick, which asks the controller to finish as
            // cancelled.
            setNavigationOnClickListener(this@SeasonCustomerDetailsPresentationImpl)
        }
    }

    private fun updateContinueButton() {
        val enabled = isFormValid()

        continueButton.isEnabled = enabled
        continueButton.isClickable = enabled
    }

    override fun setLoading(isLoading: Boolean) {
        // Child 0 covers the form while a request runs, and child 1 shows the form.
        viewFlipper.displayedChild = when (isLoading) {
            true -> 0
            false -> 1
        }
    }

    override fun showError(name: String?) {
        if (name != null) {
            loggedInState.text = resources.getStringFormatted(R.string.signin_by_user, name)
        } else {
            loggedInState.visibility = View.GONE
        }
    }

    override fun setupView(
        view: View,
        savedInstanceState: Bundle?,
        context: Context,
        photocardIdRequired: Boolean
    ) {
        // Binding comes first because every step below touches a @BindView field.
        unbinder = ButterKnife.bind(this, view)

        setupToolbar()

        this.context = context
        this.photocardRequired = photocardIdRequired

        headerText.text = resources.getString(R.string.dalrito_header_title)

        val titleList = resources.getStringArray(R.array.register_titles).toMutableList()

        if (!config.isCustomerTitleRequired) {
            // A blank first entry lets an optional title stay unselected, giving for example "",
            // then the array's titles.
            titleList.add(0, "")
        }

        if (!photocardIdRequired) {
            inputLayoutPhotocard.hint = resources.getString(R.string.season_customer_details_photocard_optional)
        }

        // With pico enabled the postcode is hidden, and isFormValid and the request both ignore
        // it.
        inputLayoutPostcode.visibility = if (config.isPicoEnabled) View.GONE else View.VISIBLE

        titles = titleList.toList()
        // Picking an item clears any error shown on the title layout.
        dalriToTitle.setItems(titles, { titleInputLayout.error = null })

        continueButtonText.text = resources.getString(R.string.season_customer_details_continue)

        // Sets the starting enabled state, because no text-change event has fired yet.
        updateContinueButton()
    }

    override fun showCustomerDetails(customerDetailModel: CustomerDetailModel?) {
        // indexOf returns -1 for a null title or one missing from the list, and that -1 is passed
        // on as is.
        dalriToTitle.setSelection(titles.indexOf(customerDetailModel?.title))
        dalriToInitials.setText(customerDetailModel?.initials)
        dalriToSurname.setText(customerDetailModel?.surname)
        dalriToPhotocard.setText(customerDetailModel?.photoCardId)
        dalriToPostcode.setText(customerDetailModel?.postCode)

        setLoading(false)
    }

    override fun onClick(view: View) {
        // Exit is in a finally block so it runs even when hideProgress throws.
        ClickTracer.onClickEnter(view)
        try {
            controller.hideProgress()
        } finally {
            ClickTracer.onClickExit()
        }
    }

    @OnClick(R.id.continueButton)
    public fun onSeasonDetailsContinueClicked() {
        // Validity is checked again at click time, and if it fails a toast asks for all details
        // instead of posting.
        if (isFormValid()) {
            // usage and isManual are fixed. The title is sent untrimmed while the other fields are
            // trimmed, and the postcode is sent empty when pico is enabled.
            controller.postCustomerDetails(PostSeasonCustomerDetailsRequest(
                    usage = 1,
                    title = dalriToTitle.getText().toString(),
                    initials = dalriToInitials.getText().toString().trim(),
                    lastName = dalriToSurname.getText().toString().trim(),
                    photoCard = dalriToPhotocard.getText().toString().trim(),
                    postCode = if (config.isPicoEnabled) "" else dalriToPostcode.getText().toString().trim(),
                    isManual = false
            ))
        } else {
            Toast.makeText(
                    context,
                    resources.getString(R.string.season_customer_details_enter_all_details),
                    Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun showContent() {
        // Once unbound, the @BindView fields must not be touched again.
        unbinder?.unbind()
    }

    override fun hideContent() {
        // Child 3 replaces the form while the device is offline.
        viewFlipper.displayedChild = 3
    }

    @OnTextChanged(R.id.dalriToTitle)
    public fun onSeasonCustomerDetailsTitleTextChange() {
        // Every text-change handler here re-runs validation, so the Continue button follows each
        // edit.
        updateContinueButton()
    }

    @OnTextChanged(R.id.dalriToInitials)
    public fun onSeasonCustomerDetailsInitialsTextChange() {
        updateContinueButton()
    }

    @OnTextChanged(R.id.dalriToSurname)
    public fun onSeasonCustomerDetailsSurnameTextChange() {
        updateContinueButton()
    }

    @OnTextChanged(R.id.dalriToPhotocard)
    public fun onSeasonCustomerDetailsPhotocardTextChange() {
        updateContinueButton()
    }

    @OnTextChanged(R.id.dalriToPostcode)
    public fun onSeasonCustomerDetailsPostcodeTextChange() {
        updateContinueButton()
    }


    override fun navigateBack() {
        // Child 2 takes the place of the form before the controller's optional toast.
        viewFlipper.displayedChild = 2
    }
}
