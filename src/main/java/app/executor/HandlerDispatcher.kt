package app.executor

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.log.Log
import app.log.LogTags
import apptentive.com.android.core.toMilliseconds

/**
 * Dispatcher using a [Handler] supporting delayed execution.
 */
internal class HandlerDispatcher : Dispatcher {
    private val handler: Handler
    private val thread: HandlerThread?

    /**
     * Create new handler dispatcher with a new thread
     */
    constructor(name: String) : super(name) {
        // The thread must be started before its looper is read to build the Handler.
        thread = HandlerThread(name).apply { start() }
        handler = Handler(thread.looper)
    }

    /**
     * Create new handler dispatcher on existing looper
     */
    constructor(looper: Looper, name: String) : super(name) {
        handler = Handler(looper)
        thread = null
    }

    override fun dispatchDelayed(delayMillis: Double, task: () -> Unit) {
        // Zero or negative delays are posted at once; posted tasks run in order on the looper
        // thread.
        if (delayMillis > 0) {
            handler.postDelayed({
                runScheduled(task)
            }, toMilliseconds(delayMillis))
        } else {
            handler.post {
                runImmediate(task)
            }
        }
    }


    /**
     * Actually invoke the task and catch any exceptions
     */
    private fun runTask(task: () -> Unit) {
        // Only Exception is caught and logged; Errors still reach the looper thread.
        try { task() }
        catch (e: Exception) { Log.e(LogTags.dispatcher, "Exception while dispatching task", e) }
    }

    private fun runScheduled(task: () -> Unit) {
        runTask(task)
    }

    private fun runImmediate(task: () -> Unit) {
        runTask(task)
    }
}
