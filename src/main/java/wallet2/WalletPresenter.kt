/*
 * Loads the wallet from the ticket API and routes each outcome to the wallet view. getWallet takes
 * the earliest and latest bounds from any wallet in secure storage and calls fetchWallet. An
 * Updated outcome starts a ticket sync instead of reporting directly. Both the wallet and sync
 * subscriptions are held in fields, so a new request replaces an old one and cancel stops both.
 */
package wallet2

import app.config.FlavourProvider
import app.tickets.net.TicketApi
import app.tickets.net.WalletOutcome as WalletResult
import com.selridex.app.persistence.SecureStorageManager
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.WalletData
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.toWalletData
import mytickets2.WalletListener as WalletView
import io.reactivex.disposables.Disposable
import navigator.WalletPresenterContract as WalletContract
import wallet.WalletTicketRepository
import javax.inject.Inject

class WalletPresenter @Inject constructor(
    private val controller: WalletView,
    private val networkDao: TicketApi,
    private val flavourProvider: FlavourProvider,
    private val secureStorage: SecureStorageManager,
    private val loadTicketManager: WalletTicketRepository
) : WalletContract {

    private var walletSubscription: Disposable? = null
    private var loadTicketsSubscription: Disposable? = null

    override fun getWallet() {
        val storedWalletJson = secureStorage.getWallet()
        // With no stored wallet, both bounds below become null and the fetch runs without them.
        val cachedWallet = if (storedWalletJson != null) storedWalletJson.toWalletData() else null
        val earliest = cachedWallet?.attributes?.earliest
        val latest = cachedWallet?.attributes?.latest
        fetchWallet(earliest, latest)
    }

    override fun cancel() {
        disposeSubscription(walletSubscription)
        disposeSubscription(loadTicketsSubscription)
        walletSubscription = null
        loadTicketsSubscription = null
    }

    fun fetchWallet(earliest: String?, latest: String?) {
        // Disposes any fetch still in flight, so only the latest request's result reaches the
        // view.
        cancelWalletSubscription()
        walletSubscription = networkDao.fetchWallet(earliest, latest)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { walletResult -> handleWalletResult(walletResult) },
                { error -> handleWalletError(error) }
            )
    }

    private fun handleWalletResult(result: WalletResult<WalletData>) {
        when (result) {
            is WalletResult.Updated -> loadTickets()
            is WalletResult.Success -> {
                // When remember-login is off, the stored login email is removed before the view is
                // told the wallet loaded.
                if (!flavourProvider.isRememberLoginEnabled()) {
                    secureStorage.removeLoginEmail()
                }
                controller.onWalletLoaded(result.data)
            }
            is WalletResult.FallbackWithData -> controller.onWalletError(result.data, result.error)
            is WalletResult.Empty -> {
                if (!flavourProvider.isRememberLoginEnabled()) {
                    secureStorage.removeLoginEmail()
                }
                // An empty result is reported as a successful load with a null wallet.
                controller.onWalletLoaded(null)
            }
            is WalletResult.Failure -> handleError(result.error)
        }
    }

    private fun handleWalletError(error: Throwable) {
        handleError(error)
    }

    /**
     * Stream errors and Failure outcomes both end here, so the view gets null data plus the
     * throwable.
     */
    private fun handleError(error: Throwable) {
        controller.onWalletError(null, error)
    }

    private fun loadTickets() {
        // Stops any sync still running before starting a new one, so two syncs never report at
        // once.
        disposeSubscription(loadTicketsSubscription)
        loadTicketsSubscription = loadTicketManager.syncTickets()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onTicketsLoaded()
                },
                {
                    onTicketsError(it)
                })
    }

    private fun onTicketsLoaded() {
        // A finished sync is reported as onWalletOffline.
        controller.onWalletOffline()
    }

    private fun onTicketsError(error: Throwable) {
        // A failed sync makes the same view call as a successful one, and the error is not passed
        // on.
        controller.onWalletOffline()
    }

    private fun cancelWalletSubscription() {
        // The field is not cleared here because fetchWallet assigns it straight after.
        walletSubscription?.dispose()
    }

    private fun disposeSubscription(subscription: Disposable?) {
        if (subscription != null) {
            subscription.dispose()
        }
    }

}
