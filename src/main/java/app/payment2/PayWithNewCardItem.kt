/*
 * Marks the row for paying with a new card in the plain card list.
 */
package app.payment2

import com.avantiwestcoast.R

class PayWithNewCardItem : PaymentListItem(R.layout.item_pay_with_new_card)
