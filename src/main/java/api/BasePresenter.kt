package api

/**
 * A presenter that holds network subscriptions; cancel() drops them (the screen calls it when it
 * stops or goes away). Presenters that let their requests finish (payment requests) keep the
 * default, which drops nothing.
 */
interface BasePresenter {
    fun cancel() {}
}
