/*
 * Shows the refund summary screen: it inflates its binding, passes the navigation argument to an
 * injected presenter, and then draws whatever the presenter sends back through the
 * RefundSummaryView callbacks (prices, validity, passengers, requested refund, claim text, dialogs
 * and navigation). The claim button first checks the login through LoginEmailLookup and asks the
 * presenter to update the summary only on success; a failed check opens a logged-out dialog
 * offering sign-in. Evidence images are picked from a gallery or camera chooser, decoded to
 * bitmaps in lifecycleScope and handed to the presenter. Every view access goes through the
 * nullable binding, so callbacks that arrive after onDestroyView do nothing.
 */
package com.selridex.feature.refunds.refundsummary.mvp

import app.myaccount.LoginEmailLookup
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.bold
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import refundbase.BaseFragment as BaseRefundsFragment
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.feature.refunds.models.BeginRefundData
import com.selridex.feature.refunds.parent.RefundsActivity
import com.selridex.myaccount.MyAccountContainerActivity
import databinding.FragmentRefundSummaryBinding
import feature.refunds.di.RefundSummaryModule
import dialogs.showAlertDialog
import app.config.FlavourProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.bitmap.BitmapUtils
import app.bitmap.RefundSummaryContract
import refundsummary.RefundSummaryFragmentArgs
import refundsummary.RefundSummaryFragmentDirections
import app.bitmap.RefundSummaryView
import sytavan.RefundSeasonOption
import app.ui.extensions.reinsertViewAt

class RefundSummaryFragment : BaseRefundsFragment(), RefundSummaryView {

    /**
     * Receives every user action from this screen and drives the view callbacks below.
     */
    @Inject lateinit var presenter: RefundSummaryContract
    @Inject lateinit var flavourProvider: FlavourProvider
    @Inject lateinit var bitmapUtils: BitmapUtils
    /**
     * Called once when the view is created and again on each claim click; each callback overwrites
     * lastError.
     */
    @Inject lateinit var validateUser: LoginEmailLookup

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: FragmentRefundSummaryBinding? = null
    private val args: RefundSummaryFragmentArgs by navArgs()
    /**
     * Latest message from fetchLoginEmail; while it is empty, the click handler has nothing to
     * show again.
     */
    private var lastError: String = ""

    // Without a returned content URI the image comes from the camera capture file
    private val imageChooserResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

            // A gallery pick returns a content URI in the result data, while the camera capture
            // returns none, which selects the file branch below.
            val imageUri = result.data?.data
            if (imageUri != null) {
                lifecycleScope.launch {
                    // Decoding runs in a coroutine tied to the fragment lifecycle, so if that
                    // lifecycle ends first the bitmap never reaches the presenter.
                    presenter.onImageResultReceived(bitmapUtils.getBitmap(imageUri))
                }
            } else {
                // Read through a file URI rather than the URI that chooseImage gave the camera as
                // EXTRA_OUTPUT.
                val file = bitmapUtils.getCameraPictureFile()
                lifecycleScope.launch {
                    presenter.onImageResultReceived(bitmapUtils.getBitmap(Uri.fromFile(file)))
                }
            }
        }

    override fun inject() {
        // The cast throws if the host activity is not a RefundsActivity; the host's presenter goes
        // into the subcomponent along with the module that wraps this fragment.
        App.getInstance().component.bindSubcomponent46(
            RefundSummaryModule(this),
            (activity as RefundsActivity).presenter
        ).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRefundSummaryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding stops the fragment from holding views past the view lifecycle.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow takes the same presenter path as a back press; returning true
            // consumes the event.
            android.R.id.home -> {
                presenter.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // The title is set on every start, so it comes back after returning from another screen in
        // the same host.
        refundsHost().setTitle(R.string.refunds_label_refund_summary)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached first so that any callbacks triggered by setRefundData2 have a
        // target.
        presenter.attachView(this)
        presenter.setRefundData2(args.beginRefundData)
        // Sets the initial enabled state from refundData() before the user can click.
        updateSubmitButtonState()
        binding?.claimRefundButton?.setOnClickListener {
            // The result comes through a callback; on success the presenter updates the summary,
            // otherwise the logged-out dialog shows the returned message.
            validateUser.fetchLoginEmail { message, success ->
                lastError = message
                if (success) {
                    presenter.updateSummary()
                } else {
                    showLoggedOutDialog(message)
                }
            }
            // Shows the last known error again while the user is still logged out
            if (!validateUser.isLoggedIn() && lastError.isNotEmpty()) {
                // Uses the message kept from an earlier check, because this runs right after the
                // fetch call and does not wait for its callback.
                showLoggedOutDialog(lastError)
            }
        }

        // A login check made once on view creation, separate from any click.
        observeValidation()
        // Runs after the listeners are set, putting back a previously chosen evidence image.
        restoreImage()
    }

    private fun restoreImage() {
        // Returns early when the view or layout is gone.
        val evidenceImage = binding?.layoutRequestedRefund?.goldCardImageView ?: return
        // The stored path is decoded as base64. Decoding happens only when the image view is still
        // empty, so an image already shown is not decoded again.
        refundData().evidenceImagePath?.let {
            if (evidenceImage.drawable == null) {
                lifecycleScope.launch {
                    evidenceImage.setImageBitmap(bitmapUtils.base64ToBitmap(it))
                }
                // The replace button is shown at once, before the coroutine finishes decoding.
                binding?.layoutRequestedRefund?.replaceImageButton?.isVisible = true
            }
        }
    }

    private fun observeValidation() {
        // Only failures are shown here; on success the message is just stored.
        validateUser.fetchLoginEmail { message, success ->
            lastError = message
            if (!success) {
                showLoggedOutDialog(message)
            }
        }
    }

    private fun chooseImage() {
        val galleryIntent = Intent(Intent.ACTION_OPEN_DOCUMENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            .apply { type = "image/*" }
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            // The camera app writes the full-size image to this URI; the grant flags let it read
            // and write that URI.
            putExtra(MediaStore.EXTRA_OUTPUT, bitmapUtils.getImageUri())
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // The chooser offers the gallery as its main intent and the camera as an extra initial
        // option; either result arrives in imageChooserResult.
        imageChooserResult.launch(
            Intent.createChooser(galleryIntent, getString(R.string.refund_season_attach_image_to_request))
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(captureIntent))
        )
    }

    private fun showLoggedOutDialog(message: String) {
        // Stored in the dialog property. Cancel attaches this view to the presenter again, and
        // sign-in opens My Account.
        dialog = context?.showAlertDialog(
            titleResId = R.string.logged_out,
            message = message,
            primaryButtonTextResId = R.string.cancel,
            onPrimaryClick = { presenter.attachView(this) },
            secondaryButtonTextResId = R.string.signIn,
            onSecondaryClick = { openMyAccount() }
        )
    }

    override fun showPriceSummary(
        refundableAmount: String?,
        totalPaid: String?,
        adminFee: String?,
        refundAmount: String?
    ) {
        // Each formatted amount goes to its own compact row; a null amount is passed on as null.
        binding?.layoutPriceDetails?.run {
            compactAdminFee.setLabelEndText(adminFee)
            compactRefundableAmount.setLabelEndText(refundableAmount)
            compactTotalPaid.setLabelEndText(totalPaid)
            compactRefundAmount.setLabelEndText(refundAmount)
        }
    }

    override fun showValidity(
        refundEligibility: String?,
        journeyStart: String?,
        journeyEnd: String?,
        ticketRef: String?,
        cardNumber: String?,
        returnTicketRequired: Boolean,
        benefitCardType: String?
    ) {
        binding?.layoutTripSummary?.run {
            // Example: if a return is required with start "A" and end "B", the break-line from/to
            // string is used; if start equals end or no return is required, end is used, falling
            // back to start; if both are null, the row is hidden.
            val journeyTextValue =
                if (returnTicketRequired && journeyEnd != journeyStart) getString(
                    R.string.tickets_journey_from_to_break_line, journeyStart, journeyEnd
                ) else journeyEnd ?: journeyStart

            listSummaryViewOutward.visibility = if (refundEligibility != null) View.VISIBLE else View.GONE
            listSummaryViewOutward.setLabelEndText(refundEligibility)
            // For season tickets both rows switch to valid-from and expires labels.
            listSummaryViewOutward.setLabelStartText(
                if (refundData().isSeasonTicket) getString(R.string.season_valid_from_label)
                else getString(R.string.label_outward)
            )
            listSummaryViewReturn.visibility = if (journeyTextValue != null) View.VISIBLE else View.GONE
            listSummaryViewReturn.setLabelEndText(journeyTextValue)
            listSummaryViewReturn.setLabelStartText(
                if (refundData().isSeasonTicket) getString(R.string.season_expires_label)
                else getString(R.string.label_return)
            )
            // Hidden when the card type is null or empty.
            listSummaryLastUsedDate.visibility =
                if (!benefitCardType.isNullOrEmpty()) View.VISIBLE else View.GONE
            listSummaryLastUsedDate.setLabelEndText(benefitCardType)
            // The Departing row shows ticketRef here and the Arriving row shows cardNumber.
            listSummaryViewDeparting.setLabelEndText(ticketRef)
            listSummaryViewArriving.setLabelEndText(cardNumber)

        }
    }

    override fun showPassengerDetails(
        passengers: String?,
        ticketType: String?,
        ticketRef: String?
    ) {
        binding?.layoutTripSummary?.run {
            // In the isAwc flavour, the ticket type row is moved to index 0 of the trip summary
            // list.
            if (flavourProvider.isAwc()) {
                linearLayoutTripSummary.reinsertViewAt(listSummaryViewTicketType, 0)
            }
            // A null value hides the row, and this method never makes it visible again.
            if (passengers != null) {
                listSummaryViewPassengers.setLabelEndText(passengers)
            } else {
                listSummaryViewPassengers.visibility = View.GONE
            }
            listSummaryViewTicketType.setLabelEndText(ticketType)
            listSummaryViewBookingReference.setLabelEndText(ticketRef)
            headerViewTripSummary.setHeaderTextWithSuffix(
                getString(
                    if (refundData().isSeasonTicket) R.string.header_ticket_summary
                    else R.string.header_trip_summary
                )
            )
        }
    }

    override fun hideClaimText() {
        // Hides the payment method message, shows wlRefundMessage, and replaces the disclaimer and
        // button text.
        binding?.run {
            refundPaymentMethodMessage.visibility = View.GONE
            wlRefundMessage.visibility = View.VISIBLE
            refundDisclaimerMessage.mainText = getString(R.string.refund_disclaimer)
            claimRefundButton.setButtonText(getString(R.string.submit_request))
        }
    }

    override fun navigateToHowRefundWorks() {
        // Both navigation actions pass true to their destination.
        findNavController().navigate(RefundSummaryFragmentDirections.actionRefundSummaryFragmentToHowRefundWorksFragment(true))
    }

    override fun navigateToRefundConfirmed() {
        findNavController().navigate(RefundSummaryFragmentDirections.actionRefundSummaryFragmentToRefundConfirmedFragment(true))
    }

    override fun setLoading(show: Boolean) {
        // The show flag is passed straight to setCloseable on the host.
        refundsHost().setCloseable(show)
    }

    override fun showImage(bitmap: Bitmap) {
        binding?.layoutRequestedRefund?.goldCardImageView?.setImageBitmap(bitmap)
    }

    override fun openUrl(url: String) {
        openWebUrl(url)
    }

    override fun showFailureDialog(
        title: String?,
        message: String?,
        subtitle: String?,
        secondaryButtonText: String?,
        neutralButtonText: String?,
        primaryButtonText: String?,
        limitedDatesApply: Boolean
    ) {
        // Primary cancels with limitedDatesApply, neutral cancels with true, and secondary depends
        // on isRailcardPromptEnabled.
        dialog = context?.showAlertDialog(
            title = title,
            message = message,
            subtitle = subtitle,
            primaryButtonText = primaryButtonText,
            onPrimaryClick = { presenter.onCancel(limitedDatesApply) },
            secondaryButtonText = secondaryButtonText,
            onSecondaryClick = {
                if (flavourProvider.isRailcardPromptEnabled()) {
                    presenter.onSupportClicked(limitedDatesApply)
                } else {
                    // Without the prompt flag, the refund is cancelled and the host is closed with
                    // true.
                    presenter.onCancel(true)
                    refundsHost().closeAndCancel(true)
                }
            },
            neutralButtonText = neutralButtonText,
            onNeutralClick = { presenter.onCancel(true) }
        )
    }

    override fun showConfirmation(refundData: BeginRefundData) {
        findNavController().navigate(
            RefundSummaryFragmentDirections.actionRefundSummaryFragmentToAddYourGarvoRiaFragment(
                refundData
            )
        )
    }

    override fun updateSubmitButtonState() {
        // Enabled unless DESTROY is chosen with no evidence image: DESTROY with a null path
        // disables it, DESTROY with a path enables it, and any other option enables it.
        binding?.claimRefundButton?.setButtonEnabled(refundData().goldCardReturnOption != RefundSeasonOption.DESTROY ||
                refundData().evidenceImagePath != null)
    }

    override fun showSummary(
        journeyName: String?, journeyFrom: String?, journeyTo: String?,
        goldCardReturnOption: RefundSeasonOption
    ) {
        // Gold card refunds alone show the return-method, last-used and evidence rows.
        val isFeatureEnabled = refundData().isGoldCard

        binding?.layoutRequestedRefund?.run {
            root.visibility = View.VISIBLE
            itemViewReasonForRefund.run {
                setLine1Text(journeyName)
                setClickListener { presenter.onTicketDetailsClicked() }
            }

            itemViewTicketLastUsedDate.run {
                setLine1Text(journeyTo)
                setClickListener { presenter.onTicketLastUsedClicked() }
                // Needs a gold card and a non-empty journeyTo; the divider below uses the same
                // test.
                visibility = if (isFeatureEnabled && !journeyTo.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

            itemViewGoldCardReturnMethod.run {
                // The option's text is treated as a string resource ID.
                setLine1Text(getString(goldCardReturnOption.text))
                setClickListener { presenter.onGoldCardReturnOptionClicked() }
                visibility = if (isFeatureEnabled) View.VISIBLE else View.GONE
            }

            itemViewEvidenceForDestruction.run {
                setOnClickListener { presenter.onDestroyInfoClicked() }
                // The evidence row appears only for a gold card with the DESTROY option, the case
                // in which updateSubmitButtonState needs an image.
                visibility = if (isFeatureEnabled && goldCardReturnOption == RefundSeasonOption.DESTROY) View.VISIBLE else View.GONE
            }

            dividerItemViewTicketLastUsed.isVisible = isFeatureEnabled && !journeyTo.isNullOrEmpty()
            // Both the image and the replace button open the same chooser.
            goldCardImageView.setOnClickListener { chooseImage() }
            replaceImageButton.setOnClickListener { chooseImage() }
        }
    }

    override fun showClaimText(
        paymentMethodMessage: String,
        iban: String?,
        extraMessage: String?
    ) {
        binding?.run {
            refundPaymentMethodMessage.mainText =
                when {
                    // The IBAN is appended in bold right after the message, for example the
                    // message followed by a bold account number; with no IBAN the plain message is
                    // used.
                    iban != null -> {
                        SpannableStringBuilder(paymentMethodMessage)
                            .bold { append(iban) }
                    }
                    else -> paymentMethodMessage
                }
            claimRefundButton.setButtonText(extraMessage)
        }
    }

    override fun navigateBack() {
        // Returns to the previous destination in this navigation graph.
        findNavController().popBackStack()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showReplaceImageOption() {
        binding?.layoutRequestedRefund?.replaceImageButton?.isVisible = true
    }

    override fun closeScreen() {
        refundsHost().dismiss()
    }

    private fun openMyAccount() {
        // Launched with request code 99.
        MyAccountContainerActivity.launchFromFragment(this@RefundSummaryFragment, 99)
    }

    fun goBack() {
        // Public entry point for the same presenter back handling used by onBackPressed and the up
        // arrow.
        presenter.onBackPressed()
    }
}
