package login.flow

/**
 * Outcome holding either a value or an error.
 */
sealed class Result<out V> {
    /**
     * Failure is a Result<Nothing>, so out variance lets it stand for any Result<V>.
     */
    data class Success<out V>(val value: V) : Result<V>()
    data class Failure(val error: Throwable) : Result<Nothing>()
}
