package navigator

/**
 * The wallet screen's presenter as the screen sees it: getWallet starts a fetch from the stored
 * wallet's date window, cancel drops the running fetch and ticket sync.
 */
interface WalletPresenterContract {
    fun getWallet()

    fun cancel()
}
