/*
 * Marks the footer row shown when saved cards could not be loaded.
 */
package app.payment2

import com.avantiwestcoast.R

class FetchErrorFooterItem : PaymentListItem(R.layout.item_fetch_error_footer)
