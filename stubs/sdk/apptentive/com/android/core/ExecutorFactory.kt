package apptentive.com.android.core

import app.executor.Dispatcher

/** Stand-in for the Apptentive SDK's (not served) ExecutorFactory: makes the task dispatchers. */
interface ExecutorFactory {
    /** A dispatcher on the main thread. */
    fun a(name: String): Dispatcher

    /** The default serial dispatcher. */
    fun b(): Dispatcher

    /** A dispatcher running up to maxConcurrentTasks tasks at once. */
    fun c(name: String, maxConcurrentTasks: Int?): Dispatcher
}
