package app.scheduling

import io.reactivex.Scheduler

/**
 * The schedulers presenters and repositories subscribe and observe on. ui(), main() and
 * mainThread() are the same Android main thread under the names the callers use.
 */
interface SchedulerProvider {
    fun io(): Scheduler

    fun computation(): Scheduler

    fun ui(): Scheduler

    fun main(): Scheduler

    fun mainThread(): Scheduler
}
