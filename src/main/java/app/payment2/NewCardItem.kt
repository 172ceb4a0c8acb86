/*
 * Marks the row for entering a new card in the card-on-file list.
 */
package app.payment2

import com.avantiwestcoast.R

class NewCardItem : PaymentListItem(R.layout.item_pay_with_new_card_coj)
