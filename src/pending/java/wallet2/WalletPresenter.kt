package wallet2

import app.config.FlavourProvider
import app.tickets.net.TicketApi
import tickets.WalletResult
import com.selridex.app.persistence.SecureStorageManager
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.toWalletData
import mytickets2.WalletView
import rz.b_2
import wallet.WalletTicketRepository

class WalletPresenter constructor(
    private val controller: WalletView,
    private val networkDao: TicketApi,
    private val flavourProvider: FlavourProvider,
    private val secureStorage: SecureStorageManager,
    private val loadTicketManager: WalletTicketRepository
) : WalletContract {

    private var walletSubscription: b_2? = null
    private var loadTicketsSubscription: b_2? = null

    /**
     * The stored wallet is read only for its earliest and latest values; with nothing stored, both
     * are passed as null.
     */
    override fun getWallet() {
        val storedWalletJson = secureStorage.getWallet()
        val cachedWallet = if (storedWalletJson != null) storedWalletJson.toWalletData() else null
        val earliest = cachedWallet?.attributes?.earliest
        val latest = cachedWallet?.attributes?.latest
        fetchWallet(earliest, latest)
    }

    /**
     * Both references are nulled, and disposeSubscription skips null, so calling cancel twice is
     * harmless.
     */
    override fun cancel() {
        disposeSubscription(walletSubscription)
        disposeSubscription(loadTicketsSubscription)
        walletSubscription = null
        loadTicketsSubscription = null
    }

    fun fetchWallet(earliest: String?, latest: String?) {
        // The previous wallet subscription goes through a() before this reference is overwritten.
        cancelWalletSubscription()
        walletSubscription = networkDao.fetchWallet(earliest, latest)
            .p(i00.a_2.b())
            .j(qz.a_2.a())
            .n(
                { walletResult -> handleWalletResult(walletResult) },
                { error -> handleWalletError(error) }
            )
    }

    private fun handleWalletResult(result: WalletResult) {
        when (result) {
            is WalletResult.Refresh -> loadTickets()
            is WalletResult.Cached -> {
                // This calls getWallet again, which starts a new fetch; the cycle repeats for as
                // long as results come back Cached.
                controller.onCachedWalletLoaded()
                getWallet()
            }
            is WalletResult.Loaded -> {
                // Unless remember-login is enabled, the saved login email is removed whenever a
                // wallet loads, including an empty one.
                if (!flavourProvider.isRememberLoginEnabled()) {
                    secureStorage.removeLoginEmail()
                }
                controller.onWalletLoaded(result.dto)
            }
            is WalletResult.Failed -> controller.onWalletError(result.dto, result.error)
            is WalletResult.Empty -> {
                if (!flavourProvider.isRememberLoginEnabled()) {
                    secureStorage.removeLoginEmail()
                }
                // An empty wallet is reported as a load with null data, not as an error.
                controller.onWalletLoaded(null)
            }
            is WalletResult.Error -> handleError(result.error)
        }
    }

    /**
     * Stream errors and Error results share one path: onWalletError with no dto.
     */
    private fun handleWalletError(error: Throwable) {
        handleError(error)
    }

    private fun handleError(error: Throwable) {
        controller.onWalletError(null, error)
    }

    private fun loadTickets() {
        // Any earlier sync subscription is handled first, so only the latest sync reports back.
        disposeSubscription(loadTicketsSubscription)
        loadTicketsSubscription = loadTicketManager.syncTickets()
            .f(i00.a_2.b())
            .c(qz.a_2.a())
            .d(
                {
                    onTicketsLoaded()
                },
                {
                    onTicketsError(it)
                })
    }

    /**
     * Success and failure of the ticket sync both end in onWalletOffline; the error is not passed
     * on.
     */
    private fun onTicketsLoaded() {
        controller.onWalletOffline()
    }

    private fun onTicketsError(error: Throwable) {
        controller.onWalletOffline()
    }

    private fun cancelWalletSubscription() {
        walletSubscription?.a()
    }

    private fun disposeSubscription(subscription: b_2?) {
        if (subscription != null) {
            subscription.a()
        }
    }

}
