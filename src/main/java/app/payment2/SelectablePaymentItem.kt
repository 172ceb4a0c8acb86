/*
 * A payment row whose selected flag can change after the row is created.
 */
package app.payment2

open class SelectablePaymentItem(viewType: Int, var selected: Boolean) : PaymentListItem(viewType)
