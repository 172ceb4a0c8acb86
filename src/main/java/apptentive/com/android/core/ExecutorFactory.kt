package apptentive.com.android.core

import app.executor.Dispatcher

/** Makes the task dispatchers of app.executor (the copied Apptentive dispatcher internals). */
interface ExecutorFactory {
    /** A dispatcher on the main thread. */
    fun a(name: String): Dispatcher

    /** The default serial dispatcher. */
    fun b(): Dispatcher

    /** A dispatcher running up to maxConcurrentTasks tasks at once. */
    fun c(name: String, maxConcurrentTasks: Int?): Dispatcher
}
