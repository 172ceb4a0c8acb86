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
import base.BaseRefundsFragment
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
import views.moveViewToIndex

/**
 * Refund summary screen. The presenter decides what is shown and this class only renders it. Every
 * view access goes through binding?, so calls that arrive after onDestroyView do nothing.
 */
class RefundSummaryFragment : BaseRefundsFragment(), RefundSummaryView {

    @Inject lateinit var presenter: RefundSummaryContract
    @Inject lateinit var flavourProvider: FlavourProvider
    @Inject lateinit var bitmapUtils: BitmapUtils
    @Inject lateinit var validateUser: LoginEmailLookup

    private var binding: FragmentRefundSummaryBinding? = null
    private val args: RefundSummaryFragmentArgs by navArgs()
    /**
     * Message from the most recent login lookup. An empty string means none has been recorded yet.
     */
    private var lastError: String = ""

    // Without a returned content URI the image comes from the camera capture file
    private val imageChooserResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

            val imageUri = result.data?.data
            if (imageUri != null) {
                // The decode runs in the fragment's lifecycleScope, so it is cancelled when the
                // fragment is destroyed.
                lifecycleScope.launch {
                    presenter.onImageSelected(bitmapUtils.decodeBitmap(imageUri))
                }
            } else {
                val file = bitmapUtils.capturedImageFile
                lifecycleScope.launch {
                    presenter.onImageSelected(bitmapUtils.decodeBitmap(Uri.fromFile(file)))
                }
            }
        }

    override fun inject() {
        // The cast requires the host to be a RefundsActivity, or it throws ClassCastException. The
        // activity's presenter is passed into this fragment's subcomponent.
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
        binding = FragmentRefundSummaryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so it does not hold on to the destroyed view hierarchy.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up button goes through the presenter, the same path as the system
                // back press.
                presenter.onBackClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        refundsHost().setTitle(R.string.refunds_label_refund_summary)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached before the refund data is set, so view calls made while handling
        // that data reach this fragment.
        presenter.attachView(this)
        presenter.setRefundData(args.beginRefundData)
        // Sets the initial enabled state of the submit button before any image has been chosen.
        updateSubmitButtonState()
        binding?.buttonRefund?.setOnClickListener {
            validateUser.fetchLoginEmail { message, success ->
                lastError = message
                if (success) {
                    presenter.submitRefund()
                } else {
                    showLoggedOutDialog(message)
                }
            }
            // Shows the last known error again while the user is still logged out
            if (!validateUser.isLoggedIn && lastError.isNotEmpty()) {
                showLoggedOutDialog(lastError)
            }
        }

        // Looks up the login as soon as the view exists and shows the logged-out dialog if the
        // lookup fails.
        observeValidation()
        restoreImage()
    }

    private fun restoreImage() {
        val evidenceImage = binding?.seasonTicketDetails?.imageViewEvidence ?: return
        refundData().evidenceImagePath?.let {
            // The ImageView is empty again after the view is recreated, so the image is reloaded
            // from its stored path. A drawable that is already set is kept. The replace option is
            // shown before the load finishes.
            if (evidenceImage.drawable == null) {
                lifecycleScope.launch {
                    evidenceImage.setImageBitmap(bitmapUtils.loadBitmap(it))
                }
                binding?.seasonTicketDetails?.textViewReplaceImage?.isVisible = true
            }
        }
    }

    private fun observeValidation() {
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
        // Camera capture is offered as an extra entry in the gallery chooser. The grant flags let
        // the camera app write to the output file. The result is handled by imageChooserResult.
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, bitmapUtils.cameraPictureFile)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        imageChooserResult.launch(
            Intent.createChooser(galleryIntent, getString(R.string.refund_season_attach_image_to_request))
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(captureIntent))
        )
    }

    private fun showLoggedOutDialog(message: String) {
        dialog = context?.showAlertDialog(
            titleResId = R.string.logged_out,
            message = message,
            primaryButtonTextResId = R.string.cancel,
            onPrimaryClick = { presenter.attachView(this) },
            secondaryButtonTextResId = R.string.signIn,
            onSecondaryClick = { openMyAccount() }
        )
    }

    override fun showRefundAmounts(
        refundableAmount: String,
        totalPaid: String,
        adminFee: String,
        refundAmount: String
    ) {
        binding?.refundAmountSummary?.run {
            listSummaryViewAdminFee.setLabelEndText(adminFee)
            listSummaryViewRefundableAmount.setLabelEndText(refundableAmount)
            listSummaryViewTotalPaid.setLabelEndText(totalPaid)
            listSummaryViewRefundAmount.setLabelEndText(refundAmount)
        }
    }

    override fun showJourneyDetails(
        refundEligibility: String?,
        journeyStart: String?,
        journeyEnd: String?,
        ticketRef: String?,
        cardNumber: String?,
        returnTicketRequired: Boolean,
        benefitCardType: String?
    ) {
        binding?.tripSummary?.run {
            // If a return ticket is required and the endpoints differ, both are shown on two
            // lines. Otherwise journeyEnd is shown, or journeyStart when journeyEnd is null. If
            // both are null the value is null and the row below is hidden.
            val journeyTextValue =
                if (returnTicketRequired && journeyEnd != journeyStart) getString(
                    R.string.tickets_journey_from_to_break_line, journeyStart, journeyEnd
                ) else journeyEnd ?: journeyStart

            // The outward row is shown only when there is an eligibility value.
            listSummaryViewOutward.visibility = if (refundEligibility != null) View.VISIBLE else View.GONE
            listSummaryViewOutward.setLabelEndText(refundEligibility)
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
            // The benefit card row is hidden when the type is null or empty.
            listSummaryViewBenefitCard.visibility =
                if (!benefitCardType.isNullOrEmpty()) View.VISIBLE else View.GONE
            listSummaryViewBenefitCard.setLabelEndText(benefitCardType)
            listSummaryViewReference.setLabelEndText(ticketRef)
            listSummaryViewCardNumber.setLabelEndText(cardNumber)

        }
    }

    override fun showTripSummary(
        passengers: String?,
        ticketType: String,
        ticketRef: String?
    ) {
        binding?.tripSummary?.run {
            // Some flavours list the ticket type first, so that row is moved to index 0 of the
            // summary layout.
            if (flavourProvider.isTicketTypeFirst()) {
                moveViewToIndex(linearLayoutTripSummary, listSummaryViewTicketType, 0)
            }
            // A null passengers value hides the row.
            if (passengers != null) {
                listSummaryViewPassengers.setLabelEndText(passengers)
            } else {
                listSummaryViewPassengers.visibility = View.GONE
            }
            listSummaryViewTicketType.setLabelEndText(ticketType)
            listSummaryViewTicketRef.setLabelEndText(ticketRef)
            headerViewTripSummary.setMainText(
                getString(
                    if (refundData().isSeasonTicket) R.string.header_ticket_summary
                    else R.string.header_trip_summary
                )
            )
        }
    }

    override fun showSubmitRequest() {
        binding?.run {
            refundPaymentMethodMessage.visibility = View.GONE
            wlRefundMessage.visibility = View.VISIBLE
            refundDisclaimer.setMainText(getString(R.string.refund_disclaimer))
            buttonRefund.setButtonText(getString(R.string.submit_request))
        }
    }

    override fun navigateToHowRefundWorks() {
        findNavController().navigate(RefundSummaryFragmentDirections.actionRefundSummaryFragmentToHowRefundWorksFragment(true))
    }

    override fun navigateToRefundConfirmed() {
        findNavController().navigate(RefundSummaryFragmentDirections.actionRefundSummaryFragmentToRefundConfirmedFragment(true))
    }

    override fun showProgress(show: Boolean) {
        refundsHost().showProgress(show)
    }

    override fun showEvidenceImage(bitmap: Bitmap) {
        binding?.seasonTicketDetails?.imageViewEvidence?.setImageBitmap(bitmap)
    }

    override fun openUrl(url: String) {
        launchUrl(url)
    }

    override fun showGarvoriaAlert(
        title: String?,
        message: String?,
        subtitle: String?,
        secondaryButtonText: String?,
        neutralButtonText: String?,
        primaryButtonText: String?,
        limitedDatesApply: Boolean
    ) {
        dialog = context?.showAlertDialog(
            title = title,
            message = message,
            subtitle = subtitle,
            primaryButtonText = primaryButtonText,
            onPrimaryClick = { presenter.continueRefund(limitedDatesApply) },
            secondaryButtonText = secondaryButtonText,
            onSecondaryClick = {
                if (flavourProvider.isGarvoriaPromptEnabled()) {
                    presenter.addGarvoria(limitedDatesApply)
                } else {
                    presenter.cancelRefund()
                    refundsHost().exit(true)
                }
            },
            neutralButtonText = neutralButtonText,
            onNeutralClick = { presenter.continueRefund(true) }
        )
    }

    override fun navigateToAddGarvoria(refundData: BeginRefundData) {
        findNavController().navigate(
            RefundSummaryFragmentDirections.actionRefundSummaryFragmentToAddYourGarvoRiaFragment(
                refundData
            )
        )
    }

    override fun updateSubmitButtonState() {
        // Submit is disabled only when the gold card option is DESTROY and no evidence image has
        // been stored. For example, DESTROY with a null path is disabled, while any other option
        // with a null path is enabled.
        binding?.buttonRefund?.setButtonEnabled(refundData().goldCardReturnOption != RefundSeasonOption.DESTROY ||
                refundData().evidenceImagePath != null)
    }

    override fun showSeasonTicketDetails(
        journeyName: String?, journeyFrom: String?, journeyTo: String?,
        goldCardReturnOption: RefundSeasonOption
    ) {
        // Every gold card row below is hidden unless the refund is for a gold card.
        val isFeatureEnabled = refundData().isGoldCard

        binding?.seasonTicketDetails?.run {
            root.visibility = View.VISIBLE
            itemViewTicketDetails.run {
                setLine1Text(journeyName)
                setClickListener { presenter.onTicketDetailsClicked() }
            }

            itemViewTicketLastUsed.run {
                setLine1Text(journeyTo)
                setClickListener { presenter.onTicketLastUsedClicked() }
                visibility = if (isFeatureEnabled && !journeyTo.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

            itemViewGoldCardReturnOption.run {
                setLine1Text(getString(goldCardReturnOption.labelResId))
                setClickListener { presenter.onGoldCardReturnOptionClicked() }
                visibility = if (isFeatureEnabled) View.VISIBLE else View.GONE
            }

            layoutDestroyInfo.run {
                setOnClickListener { presenter.onDestroyInfoClicked() }
                visibility = if (isFeatureEnabled && goldCardReturnOption == RefundSeasonOption.DESTROY) View.VISIBLE else View.GONE
            }

            // The divider uses the same condition as the last-used row, so the two must change
            // together.
            dividerItemViewTicketLastUsed.isVisible = isFeatureEnabled && !journeyTo.isNullOrEmpty()
            imageViewEvidence.setOnClickListener { chooseImage() }
            textViewReplaceImage.setOnClickListener { chooseImage() }
        }
    }

    override fun showPaymentMethodMessage(
        paymentMethodMessage: String,
        iban: String?,
        extraMessage: String?
    ) {
        binding?.run {
            refundPaymentMethodMessage.setMainText(
                when {
                    iban != null -> {
                        // The IBAN is appended in bold directly after the message, with no
                        // separator added.
                        SpannableStringBuilder(paymentMethodMessage)
                            .bold { append(iban) }
                    }
                    else -> paymentMethodMessage
                }
            )
            // extraMessage becomes the submit button text and replaces any earlier text.
            buttonRefund.setButtonText(extraMessage)
        }
    }

    override fun navigateBack() {
        findNavController().popBackStack()
    }

    override fun onBackPressed() {
        presenter.onBackClicked()
    }

    override fun showReplaceImageOption() {
        binding?.seasonTicketDetails?.textViewReplaceImage?.isVisible = true
    }

    override fun closeRefund() {
        refundsHost().close()
    }

    private fun openMyAccount() {
        MyAccountContainerActivity.startForResult(this@RefundSummaryFragment, 99)
    }

    fun goBack() {
        presenter.onBackClicked()
    }
}
