/*
 * A bottom sheet that lists saved payment cards and wallet options, acting as the view for a
 * PaymentCardsPresenter that it gets by injection in onCreate. onResume attaches the view and asks
 * the presenter to observe and fetch cards, and onPause calls the presenter's onDestroy, so the
 * cycle repeats on each resume. A tap on Google Pay, PayPal or a saved card stores it and
 * dismisses the sheet, and onDismiss then reports that choice to the listener. A tap on the
 * new-card item clears the choice, hides the sheet and hands control to the presenter.
 */
package app.injection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.showAlertDialog
import app.alerts.showFragmentErrorAlertWithActions
import com.avantiwestcoast.R.id as ViewIds
import app.payment.checkout.PaymentWebViewFragment
import app.payment.wallet.TicketSelectionView
import app.payment2.CojPaymentCardData as CojPaymentCardItem
import app.payment2.GooglePayItem
import app.payment2.PayPalItem
import app.payment2.PayWithNewCardItem
import app.payment2.PaymentItemAdapter
import app.payment2.PaymentListItem
import app.payment2.SelectablePaymentItem
import app.payment2.createErrorItems
import app.payment2.createItemsWithWallets
import app.ui.extensions.openUrl
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.model.paymentcards.EnrollPaymentCardResponse
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseRequestModel
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel
import com.selridex.net.models.UserFriendlyException
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import login.flow.MyAccountConfigProvider
import modules.PaymentCardsModule

/**
 *
 * @param paymentOption (optional) payment option in use; with "nets-one-click" the card matching [cardNumber] is marked as default
 * @param cardNumber (optional) number of the card to mark as default
 */
open class PaymentCardsDialogFragment(private val purchaseRequest: PurchaseRequestModel? = null,
                                 private val showSaveOption: Boolean = false,
                                 private val showAddCard: Boolean = false,
                                 private val paymentOption: String = "",
                                 private val cardNumber: String = "") :
        BottomSheetDialogFragment(), PaymentCardsView {

    /**
     * Shows either the progress overlay or the card list, never both; requireView throws if called
     * while the fragment has no view.
     */
    override fun setLoading(loading: Boolean) {
        requireView().findViewById<View>(ViewIds.progressOverlay).visibility = if (loading) View.VISIBLE else View.GONE
        requireView().findViewById<View>(ViewIds.paymentCardList).visibility = if (loading) View.GONE else View.VISIBLE
    }

    /**
     * Like the other lateinit fields, reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paymentCardsAdapter: PaymentItemAdapter

    /**
     * Holds only the most recent dialog, each show replacing it, so onStop can close whichever one
     * is still open.
     */
    private var alertDialog: AlertDialog? = null
    private var listener: PaymentCardsDialogListener? = null
    lateinit var presenter: PaymentCardsPresenter
    /**
     * Read in onDismiss to pick the listener callback; null means no callback.
     */
    private var selectedOption: SelectablePaymentItem? = null
    lateinit var ticketSelectionController: TicketSelectionView
    lateinit var myAccountConfigProvider: MyAccountConfigProvider

    /**
     * onDismiss calls onConfirmed for Google Pay, onCancelled for PayPal and onCardSelected for a
     * saved card.
     */
    interface PaymentCardsDialogListener {
        fun onConfirmed()
        fun onCancelled()
        fun onCardSelected(paymentCardItem: PaymentCardModel)
    }

    /**
     * Must run before onViewCreated and onResume, which both use the presenter and adapter.
     */
    private fun injectDependencies() {
        App.getInstance().component
                .plus(PaymentCardsModule(this))
                .inject(this)
    }

    override fun showPaymentCards(paymentCards: List<PaymentCardModel>) {

        // Only this option keeps a default: for cards "1111" and "2222" with cardNumber "2222",
        // just the second is marked. Otherwise every card is cleared. The passed models are
        // changed in place.
        if(paymentOption == "nets-one-click"){
            paymentCards.forEach { paymentCardModel ->
                if(paymentCardModel.cardNumber ==  cardNumber){
                    paymentCardModel.default = true
                }else {
                    paymentCardModel.default = false
                }
            }
        }else {
            paymentCards.forEach { it.default = false }
        }

        // The constructor flags decide which extra rows are built, and the result replaces all
        // adapter rows.
        val items = createItemsWithWallets(paymentCards,showSaveOption, showAddCard, paymentOption)
        paymentCardsAdapter.setItems(items.toTypedArray())
    }

    /**
     * Only the positive button acts; the negative button just closes the alert.
     */
    override fun showPayWithoutSavingDialog() {
        alertDialog = context?.showAlertDialog(
                titleId = R.string.payment_cards_pay_without_saving_dialog_title,
                messageId = R.string.payment_cards_pay_without_saving_dialog_message,
                negativeId = R.string.payment_cards_pay_without_saving_dialog_negative_button,
                positiveId = R.string.payment_cards_pay_without_saving_dialog_positive_button,
                positiveAction = { presenter.onPayWithoutSavingConfirmed() }
        )
    }

    override fun showPaymentFailedDialog() {
        alertDialog = context?.showAlertDialog(
                titleId = R.string.payment_cards_payment_failed_dialog_title,
                messageId = R.string.payment_cards_payment_failed_dialog_message,
                positiveId = R.string.payment_cards_payment_failed_positive_button
        )
    }

    /**
     * Both buttons continue the payment, either without saving or after saving the card.
     */
    override fun showSaveCardDialog() {
        alertDialog = context?.showAlertDialog(
                titleId = R.string.payment_cards_save_card_dialog_title,
                messageId = R.string.payment_cards_save_card_dialog_message,
                negativeId = R.string.payment_cards_save_card_dialog_negative_button,
                positiveId = R.string.payment_cards_save_card_dialog_positive_button,
                negativeAction = { presenter.onPayWithoutSavingConfirmed() },
                positiveAction = { presenter.onSaveCardConfirmed() }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    /**
     * Runs on every dismissal, including dismissDialog. The new-card path leaves selectedOption
     * null and only hides the sheet, so it sends nothing; other SelectablePaymentItem types send
     * nothing either.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        selectedOption?.let {
            when(it){
                is GooglePayItem -> listener?.onConfirmed()
                is PayPalItem -> listener?.onCancelled()
                is CojPaymentCardItem -> listener?.onCardSelected(it.data)
            }

        }
    }

    /**
     * Clears every item, so with setHasOptionsMenu(true) the sheet shows no menu entries.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_payment_cards_dialog, container, false)
    }

    /**
     * Detaching here pairs with attachView in onResume, so presenter results only reach the view
     * between resume and pause.
     */
    override fun onPause() {
        presenter.onDestroy()
        super.onPause()
    }

    /**
     * attachView comes first so results from observing and fetching have a view to reach.
     */
    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        presenter.observeCards()
        presenter.fetchPaymentCards()
    }

    /**
     * Closes any open alert before the fragment stops, so it does not outlive the sheet.
     */
    override fun onStop() {
        if (alertDialog?.isShowing == true) alertDialog?.dismiss()
        super.onStop()
    }

    /**
     * Initial state is loaded before the purchase request is passed, and the request is passed
     * only when one was given.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.loadInitialState()
        purchaseRequest?.let { presenter.setPurchaseRequest(it) }
        setHasOptionsMenu(true)
        paymentCardsAdapter.setItemClickListener { item: PaymentListItem ->
            when (item) {
                is GooglePayItem -> {
                    setSelectedOption(item)
                    this.dismiss()
                }
                is PayPalItem -> {
                    setSelectedOption(item)
                    this.dismiss()
                }
                is CojPaymentCardItem -> {
                    setSelectedOption(item)
                    this.dismiss()
                }
                is PayWithNewCardItem -> {
                    // hide() keeps the dialog alive without dismissing it, so onDismiss does not
                    // fire while the presenter handles the new-card flow.
                    this.setSelectedOption(null)
                    dialog?.hide()
                    presenter.onNewCardSelected()
                }
            }
        }
        view.findViewById<RecyclerView>(ViewIds.paymentCardList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = paymentCardsAdapter
        }
    }

    fun setListener(listener: PaymentCardsDialogListener?) {
        this.listener = listener
    }

    fun setSelectedOption(option: SelectablePaymentItem?){
        this.selectedOption = option
    }

    /**
     * Opens the clipboardText value from the account config as a URL; nothing happens when it is
     * null.
     */
    override fun copyToClipboard() {
        val clipboardTextUrl: String? = myAccountConfigProvider.clipboardText
        if (clipboardTextUrl != null) {
            openUrl(clipboardTextUrl)
        }
    }

    /**
     * The sheet is hidden, not dismissed, after the web view fragment is shown, so no listener
     * callback fires.
     */
    override fun goToPaymentWebView(purchaseRequest: PurchaseRequestModel, enrollAgreement: EnrollPaymentCardResponse.EnrollAgreement?, saveCard : Boolean) {
        ticketSelectionController.showFragment(PaymentWebViewFragment.newEnrollInstance(enrollAgreement,purchaseRequest,saveCard, getString(R.string.payment_webpage_title)))
        dialog?.hide()
    }

    /**
     * Replaces the list with the fallback items from createErrorItems.
     */
    override fun showDefaultPaymentOptions() {
        paymentCardsAdapter.setItems(createErrorItems().toTypedArray())
    }

    override fun showUserFriendlyErrors(userFriendlyException: UserFriendlyException, title: String?, message: String?, positiveAction: (() -> Unit)?, negativeAction: (() -> Unit)?) {
        showFragmentErrorAlertWithActions(this, userFriendlyException, title, message, positiveAction, negativeAction)
    }

    override fun dismissDialog() {
        dismiss()
    }
}
