/*
 * Fixes the view type of the account-payments presenters to AccountPaymentsView.
 */
package app.accountpayments

import app.mvp.BasePresenter

abstract class AccountPaymentsBasePresenter : BasePresenter<AccountPaymentsView>()
