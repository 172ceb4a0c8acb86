package app.scheduling

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Background work on RxJava's io and computation pools; results delivered on the main thread.
 */
class SchedulerProviderImpl @Inject constructor() : SchedulerProvider {
    override fun io(): Scheduler = Schedulers.io()

    override fun computation(): Scheduler = Schedulers.computation()

    override fun ui(): Scheduler = AndroidSchedulers.mainThread()

    override fun main(): Scheduler = AndroidSchedulers.mainThread()

    override fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
