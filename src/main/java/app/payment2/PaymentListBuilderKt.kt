/*
 * Builds the row lists for the payment adapter in three shapes: saved cards with wallet options,
 * saved cards only, and an error state. Each returns a fresh LinkedList whose order is the
 * on-screen order.
 */
package app.payment2

import com.selridex.main.tabs.tickets.rail.screens.elviria.net.model.PaymentCardModel
import java.util.LinkedList

fun createItemsWithWallets(
    cards: List<PaymentCardModel>,
    googlePayEnabled: Boolean,
    payPalEnabled: Boolean,
    paymentOptionValue: String
): LinkedList<PaymentListItem> {

    // The card rows come first; the wallet rows are then put in front of them.
    val items: LinkedList<PaymentListItem> = when {
        cards.isNotEmpty() -> LinkedList(cards.map { CojPaymentCardData(data = it) })
        else -> LinkedList()
    }

    // A wallet row starts selected only when paymentOptionValue names that wallet.
    if (googlePayEnabled) {
        val googlePaySelected = paymentOptionValue == "nets-googlepay"

        items.addFirst(
            GooglePayItem(
                defaultSelected = googlePaySelected
            )
        )
    }

    // Added after Google Pay with addFirst, so PayPal comes first. With two cards and both wallets
    // on, the order is [PayPal, GooglePay, card1, card2, NewCard].
    if (payPalEnabled) {
        val payPaySelected = paymentOptionValue == "nets-paypal"

        items.addFirst(
            PayPalItem(
                defaultSelected = payPaySelected
            )
        )
    }

    // The new-card row is always last, even when there are no cards and no wallets.
    items.add(NewCardItem())

    return items
}

fun createCardItems(cards: List<PaymentCardModel>): LinkedList<PaymentListItem> {
    val items: LinkedList<PaymentListItem> = when {
        cards.isNotEmpty() -> LinkedList(cards.map(::PaymentCardData))
        else -> LinkedList()
    }

    items.add(PayWithNewCardItem())

    // With no cards the list is just [PayWithNewCard]; with cards the account-link footer closes
    // the list.
    if (cards.isNotEmpty()) {
        items.add(AccountLinkFooterItem())
    }

    return items
}

/**
 * Used when cards could not be fetched, so the user can still pay with a new card, and the error
 * footer follows.
 */
fun createErrorItems(): LinkedList<PaymentListItem> {
    val items = LinkedList<PaymentListItem>()
    items.add(PayWithNewCardItem())
    items.add(FetchErrorFooterItem())
    return items
}
