/*
 * Shows the user's saved payment cards as a list with extra rows for paying with a new card and a
 * footer, and hands every tap to the injected presenter. The presenter calls back through
 * PaymentCardsView, and the fragment turns each call into new list items, an alert dialog, a
 * loading switch or a push of the payment web view. The purchase request goes in through the
 * arguments bundle from newInstance and is passed to the presenter in onViewCreated. The presenter
 * is attached and refreshed in onResume and released in onPause, so its callbacks only arrive
 * while the screen is resumed.
 */
package app.injection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.showAlertDialog
import app.base.BaseFragment
import app.payment.checkout.PaymentWebViewFragment
import app.payment.wallet.TicketSelectionView
import app.payment2.AccountLinkFooterItem
import app.payment2.PayWithNewCardItem
import app.payment2.PaymentCardData as PaymentCardItem
import app.payment2.PaymentItemAdapter
import app.payment2.createCardItems
import app.payment2.createErrorItems
import app.ui.binding.PaymentCardsBinding
import app.ui.extensions.openUrl
import com.avantiwestcoast.R
import com.selridex.app.App
import com.selridex.app.model.paymentcards.EnrollPaymentCardResponse
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.net.models.PurchaseRequestModel
import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel
import javax.inject.Inject
import login.flow.MyAccountConfigProvider
import modules.PaymentCardsModule

class PaymentCardsFragment : BaseFragment(), PaymentCardsView {

    @Inject
    lateinit var presenter: PaymentCardsPresenter
    @Inject
    lateinit var paymentCardsAdapter: PaymentItemAdapter
    @Inject
    lateinit var ticketSelectionController: TicketSelectionView
    @Inject
    lateinit var myAccountConfigProvider: MyAccountConfigProvider

    /**
     * Builds adapter items with createCardItems and replaces the adapter's whole item set, so
     * earlier rows are dropped.
     */
    override fun showPaymentCards(paymentCards: List<PaymentCardModel>) {
        paymentCardsAdapter.setItems(createCardItems(paymentCards).toTypedArray())
    }

    /**
     * If the fragment has no context, no dialog is shown and dialog becomes null. Only the
     * positive button acts: it continues to payment without saving the card.
     */
    override fun showPayWithoutSavingDialog() {
        dialog = context?.showAlertDialog(
                titleId = R.string.payment_cards_pay_without_saving_dialog_title,
                messageId = R.string.payment_cards_pay_without_saving_dialog_message,
                negativeId = R.string.payment_cards_payment_failed_positive_button,
                positiveId = R.string.payment_cards_pay_without_saving_dialog_positive_button,
                positiveAction = { presenter.onPayWithoutSavingConfirmed() }
        )
    }

    /**
     * Only a dismiss button, with no callback, so the user stays on the card list.
     */
    override fun showPaymentFailedDialog() {
        dialog = context?.showAlertDialog(
                titleId = R.string.payment_cards_payment_failed_dialog_title,
                messageId = R.string.payment_cards_payment_failed_dialog_message,
                negativeId = R.string.payment_cards_payment_failed_positive_button
        )
    }

    /**
     * Child 0 is shown while loading and child 1 otherwise.
     */
    override fun setLoading(isLoading: Boolean) {
        binding.flipper.displayedChild = when (isLoading) {
            true -> 0
            false -> 1
        }
    }

    /**
     * Reached from the presenter's onRetryRequested, when the footer row is tapped. It does
     * nothing when the config has no url.
     */
    override fun copyToClipboard() {
        myAccountConfigProvider.url?.let { openUrl(url = it) }
    }

    /**
     * The web view fragment is pushed through ticketSelectionController. enrollResponse may be
     * null, and isSaveCard tells that fragment whether the card is being enrolled.
     */
    override fun goToPaymentWebView(
            purchaseRequestModel: PurchaseRequestModel,
            enrollResponse: EnrollPaymentCardResponse.EnrollAgreement?,
            isSaveCard: Boolean
    ) {
        ticketSelectionController.showFragment(
                PaymentWebViewFragment.newEnrollInstance(
                        enrollResponse,
                        purchaseRequestModel,
                        isSaveCard,
                        getString(R.string.payment_webpage_title)
                ))
    }

    /**
     * Used when the card fetch fails: the list is replaced with createErrorItems rows.
     */
    override fun showDefaultPaymentOptions() {
        paymentCardsAdapter.setItems(createErrorItems().toTypedArray())
    }

    /**
     * Both buttons lead on to payment: negative pays without saving, and positive starts card
     * enrollment.
     */
    override fun showSaveCardDialog() {
        dialog = context?.showAlertDialog(
                titleId = R.string.payment_cards_save_card_dialog_title,
                messageId = R.string.payment_cards_save_card_dialog_message,
                negativeId = R.string.payment_cards_save_card_dialog_negative_button,
                negativeAction = { presenter.onPayWithoutSavingConfirmed() },
                positiveId = R.string.payment_cards_save_card_dialog_positive_button,
                positiveAction = { presenter.onSaveCardConfirmed() }
        )
    }

    override fun initViews() {
        App.getInstance().component.plus(PaymentCardsModule(this)).inject(this)
    }

    /**
     * Set in onCreateView and read by setLoading and onViewCreated, so neither may run before the
     * view is inflated.
     */
    private lateinit var binding: PaymentCardsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PaymentCardsBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Released before pausing so that no presenter callback reaches a paused screen. onResume
     * attaches it again.
     */
    override fun onPause() {
        presenter.onDestroy()
        super.onPause()
    }

    /**
     * Attaching comes first so that the following calls have a view. observeCards then acts on the
     * stored payment state before the card list is fetched.
     */
    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        presenter.observeCards()
        presenter.fetchPaymentCards()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the argument is missing, no request is set, and the presenter's card and new-card
        // actions then do nothing.
        arguments?.getParcelable<PurchaseRequestModel>(PURCHASE_REQUEST_MODEL)?.let {
            presenter.setPurchaseRequest(it)
        }

        showSnackbar(getString(R.string.payment_cards_title))
        setHasOptionsMenu(true)

        // Taps on any other item type are ignored.
        paymentCardsAdapter.setItemClickListener { item ->
            when (item) {
                is PaymentCardItem -> {
                    presenter.onPaymentCardSelected(item.data)
                }
                is PayWithNewCardItem -> {
                    presenter.onNewCardSelected()
                }
                is AccountLinkFooterItem -> {
                    presenter.onRetryRequested()
                }
            }
        }

        binding.paymentCardList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = paymentCardsAdapter
        }
    }

    /**
     * Navigates back through the activity rather than closing an alert.
     */
    override fun dismissDialog() {
        activity?.onBackPressed()
    }

    /**
     * Clears any items already in the menu, so this screen shows none.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }

    companion object {
        private const val PURCHASE_REQUEST_MODEL = "purchase_request_model"

        /**
         * Stores the model under PURCHASE_REQUEST_MODEL, and onViewCreated reads it back.
         */
        fun newInstance(purchaseRequestModel: PurchaseRequestModel) = PaymentCardsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(PURCHASE_REQUEST_MODEL, purchaseRequestModel)
            }
        }
    }
}
