/*
 * Answers the loyalty club screen: back and terms taps go straight back to the view, and submit
 * fetches the session and reports enrollment or an error.
 */
package io

import app.account.AccountService
import app.mvp.BasePresenter
import myaccount.R
import login.flow.Result

class LoyaltyClubPresenterImpl(
    private val dao: AccountService
) : BasePresenter<LoyaltyClubView>(), LoyaltyClubPresenter {

    /**
     * Every callback goes through this nullable reference, so after setView(null) any later result
     * from fetchSession is dropped.
     */
    private var attachedView: LoyaltyClubView? = null

    override fun checkStatus(value: Boolean) {
        attachedView?.showLoading()
        dao.fetchSession {
            // Loading is hidden before branching, so it clears on both success and failure.
            attachedView?.hideLoading()
            when (it) {
                is Result.Success -> {
                    attachedView?.showStatusDialog(
                        it.value.data.isEnrolled
                    )
                }
                is Result.Failure -> {
                    onLoadError(it.error)
                }
            }
        }
    }

    // Every failure is reported with the same message.
    private fun onLoadError(error: Throwable) {
        showErrorMessage(R.string.loyalty_club_error)
    }

    private fun showErrorMessage(error: Int) {
        attachedView?.showError(error)
    }

    override fun onBackPressed() {
        attachedView?.navigateBack()
    }

    override fun onSubmitClicked() {
        attachedView?.openUrl()
    }

    fun currentView(): LoyaltyClubView? = attachedView

    override fun setView(view: LoyaltyClubView?) {
        attachedView = view
    }
}
