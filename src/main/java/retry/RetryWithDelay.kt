package retry

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * The retryWhen handler of the polling screens: after an error the source is subscribed again
 * once [delaySeconds] have passed, for as long as the subscription lives.
 * (retry.RetryPolicy, app.retry.RetryPolicy and app.rx.RetryFactory are this class.)
 */
class RetryWithDelay(private val delaySeconds: Int) :
    Function<Observable<Throwable>, ObservableSource<*>> {

    override fun apply(errors: Observable<Throwable>): ObservableSource<*> =
        errors.flatMap { Observable.timer(delaySeconds.toLong(), TimeUnit.SECONDS) }
}
