/*
 * Asks the account manager to refresh club enrolment, with an empty callback, but only when the
 * flavour has my-account enabled.
 */
package app.myaccount

import app.account.AccountManager
import app.config.FlavourProvider

class AccountRefresher(
    private val myAccountDao: AccountManager,
    private val flavourProvider: FlavourProvider,
) {
    fun refreshAccount() {
        if (!flavourProvider.isMyAccountEnabled()) {
            return
        }

        myAccountDao.refreshClubEnrolment {}
    }
}
