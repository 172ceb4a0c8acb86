package app.tickets.net

/**
 * What a wallet fetch ends in: fresh data (Success, or Updated when the server's date window moved),
 * the stored wallet kept after a failure (FallbackWithData), nothing to show (Empty), or a failure
 * that cleared the stored wallet (Failure).
 */
sealed class WalletOutcome<out T> {
    data class Success<T>(val data: T) : WalletOutcome<T>()
    data class Updated<T>(val data: T) : WalletOutcome<T>()
    data class FallbackWithData<T>(val error: Throwable, val data: T) : WalletOutcome<T>()
    data class Empty(val error: Throwable) : WalletOutcome<Nothing>()
    data class Failure(val error: Throwable) : WalletOutcome<Nothing>()
}
