package app.realtime

import api.NetworkApiClient
import app.di2.NetworkModule
import app.network.ApiOkHttpClientBuilder
import app.network.AppVersionInterceptor
import app.network.ContentTypeInterceptor
import app.network.DefaultInterceptor
import app.network.SessionIdInterceptor
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import okhttp3.Interceptor

/**
 * The live screens' presenters against the run's replacement backend: NetworkApiClient on the app's own
 * OkHttp chain, with requests and main-thread work run in place and the polling clock
 * (computation) under the test's control.
 */
object LiveBackend {

    val client: NetworkApiClient by lazy {
        val base = System.getProperty("app.base.url")!!
        val okHttp = ApiOkHttpClientBuilder(
            ContentTypeInterceptor(), Interceptor { it.proceed(it.request()) }, DefaultInterceptor(), AppVersionInterceptor("4.49.0")
        ).addInterceptor(SessionIdInterceptor()).build()
        val module = NetworkModule()
        NetworkApiClient(module.createApi(module.createRetrofit(okHttp, base)))
    }

    /** Sets the schedulers; returns the clock that drives interval polling and retry delays. */
    fun inlineSchedulers(): TestScheduler {
        val clock = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        return clock
    }

    fun resetSchedulers() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }
}
