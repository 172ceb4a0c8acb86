/*
 * Runs tasks on a fixed-size scheduled thread pool, either at once or after a delay. The
 * constructor sizes the pool and names its threads, dispatchDelayed chooses between scheduling and
 * immediate execution, and each task passes through runTask, which logs any Exception instead of
 * letting it reach the pool thread.
 */
package app.executor

import app.log.Log
import app.log.LogTags
import apptentive.com.android.core.toMilliseconds
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

internal class ThreadPoolDispatcher(name: String, maxConcurrentTasks: Int?) : Dispatcher(name) {
    companion object {
        private val availableCores = Runtime.getRuntime().availableProcessors()
    }

    private val threadCounter = AtomicInteger(0)
    private val threadGroup: ThreadGroup

    private val executor: ScheduledExecutorService

    init {
        // A null limit falls back to the processor count, e.g. 8 threads on an eight-core device;
        // 0 or a negative value is rejected below.
        val maxConcurrentTasks = maxConcurrentTasks ?: availableCores
        if (maxConcurrentTasks < 1) {
            throw IllegalArgumentException("Invalid number of max concurrent tasks: $maxConcurrentTasks")
        }

        threadGroup = ThreadGroup(name)
        executor = ScheduledThreadPoolExecutor(maxConcurrentTasks, ThreadFactory {
            newThread(name, it)
        }).apply {
            maximumPoolSize = maxConcurrentTasks
        }
    }

    override fun dispatchDelayed(delayMillis: Double, task: () -> Unit) {
        // Any delay of zero or less runs the task as soon as a pool thread is free.
        if (delayMillis > 0) {
            executor.schedule(
                { runScheduled(task) },
                toMilliseconds(delayMillis),
                TimeUnit.MILLISECONDS
            )
        } else {
            executor.execute { runImmediate(task) }
        }
    }

    private fun newThread(name: String, runnable: Runnable): Thread {
        // The shared atomic counter keeps names unique, e.g. name "io" gives "io (thread-1)", then
        // "io (thread-2)".
        return Thread(threadGroup, runnable, "$name (thread-${threadCounter.incrementAndGet()})")
    }

    private fun runScheduled(task: () -> Unit) {
        runTask(task)
    }

    private fun runImmediate(task: () -> Unit) {
        runTask(task)
    }

    /**
     * Actually invoke the task and catch any exceptions
     */
    private fun runTask(task: () -> Unit) {
        try { task() }
        catch (e: Exception) { Log.e(LogTags.dispatcher, "Exception while dispatching task", e) }
    }
}
