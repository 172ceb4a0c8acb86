package app.executor

/**
 * Minimal posting contract; Dispatcher builds delayed posting on top of it.
 */
interface TaskDispatcher {
    /**
     * post work to the dispatch queue
     */
    fun dispatch(task: () -> Unit)
}
