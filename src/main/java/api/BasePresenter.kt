package api

/**
 * A presenter that holds network subscriptions; cancel() drops them (the screen calls it when it
 * stops or goes away).
 */
interface BasePresenter {
    fun cancel()
}
