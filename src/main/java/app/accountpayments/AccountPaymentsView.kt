/*
 * Screen contract that the account-payments presenter drives: open a page or show an error.
 */
package app.accountpayments

import app.mvp.ErrorDisplay

interface AccountPaymentsView : ErrorDisplay {

    fun openUrl(url: String)

    fun showError()
}
