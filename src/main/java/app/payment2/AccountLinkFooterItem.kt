/*
 * Marks the footer row shown under saved cards, drawn from the account-link footer layout.
 */
package app.payment2

import com.avantiwestcoast.R

class AccountLinkFooterItem : PaymentListItem(R.layout.item_account_link_footer)
