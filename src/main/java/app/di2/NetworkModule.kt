package app.di2

import api.TransportApi
import app.network.Analytics
import app.network.ApiOkHttpClientBuilder
import app.network.AppVersionInterceptor
import app.network.AuthAnalytics
import app.network.AuthInterceptor
import app.network.CertificatePinnerFactory
import app.network.ContentTypeInterceptor
import app.network.DefaultInterceptor
import app.network.FallbackInterceptor
import app.network.OkHttpClientBuilder
import app.network.SessionAuthenticator
import app.network.SessionIdInterceptor
import app.network.TokenInterceptor
import app.network.WorldlineAuthenticator
import config.ConfigManager as ConfigManager2
import com.selridex.app.persistence.SecureStorageManager
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

internal class NetworkModule {

  val versionName: String
    get() = "4.49.0"

  fun createDefaultInterceptor(): Interceptor {
    return DefaultInterceptor()
  }

  fun createSessionIdInterceptor(): SessionIdInterceptor {
    return SessionIdInterceptor()
  }

  fun createClientBuilder(
    contentTypeInterceptor: ContentTypeInterceptor,
    loggingInterceptor: Interceptor,
    apiKeyInterceptor: Interceptor,
    appVersionInterceptor: AppVersionInterceptor
  ): OkHttpClientBuilder {

    return ApiOkHttpClientBuilder(
        contentTypeInterceptor,
        loggingInterceptor,
        apiKeyInterceptor,
        appVersionInterceptor
    )
  }

  fun createAuthenticator(
    okHttpClientBuilder: OkHttpClientBuilder,
    configManager: ConfigManager2,
    secureStorageManager: SecureStorageManager,
    sessionIdInterceptor: SessionIdInterceptor
  ): Authenticator {

    return SessionAuthenticator(
        okHttpClientBuilder, configManager, secureStorageManager, sessionIdInterceptor
    )
  }

  /**
   * Returns its argument unchanged, typed as Authenticator so the concrete class can be supplied
   * wherever the interface is requested.
   */
  fun asAuthenticator(worldlineAuthenticator: WorldlineAuthenticator): Authenticator {

    return worldlineAuthenticator
  }

  /**
   * Same pattern as asAuthenticator: exposes AuthInterceptor as a plain Interceptor.
   */
  fun asInterceptor(interceptor: AuthInterceptor): Interceptor {

    return interceptor
  }

  fun provideAnalytics(authAnalytics: AuthAnalytics): Analytics {

    return authAnalytics
  }

  fun createHttpClient(
    okHttpClientBuilder: OkHttpClientBuilder,
    retailHubSessionIdInterceptor: Interceptor,
    tokenInterceptor: TokenInterceptor,
    picoAuthenticator: Authenticator,
    rhubAuthenticator: Authenticator,
    sessionIdInterceptor: SessionIdInterceptor,
    configManager: ConfigManager2,
    certficatePinnerFactory: CertificatePinnerFactory,
    certificatePinningEnabled: Boolean
  ): OkHttpClient {

    // The two branches are exclusive. Pico gets the token and session-id interceptors plus
    // picoAuthenticator. Otherwise the client gets only the retail-hub session interceptor and
    // rhubAuthenticator.
    if (configManager.isPicoEnabled) {
      okHttpClientBuilder.addInterceptor(tokenInterceptor)
      okHttpClientBuilder.addInterceptor(sessionIdInterceptor)
      okHttpClientBuilder.addAuthenticator(picoAuthenticator)
    } else {
      okHttpClientBuilder.addInterceptor(retailHubSessionIdInterceptor)
      okHttpClientBuilder.addAuthenticator(rhubAuthenticator)
    }
    if (certificatePinningEnabled) {
      // Pin certificates when a pinner is available, otherwise use the fallback interceptor
      certficatePinnerFactory.create()?.let {
        okHttpClientBuilder.addCertificatePinner(it)
      } ?: run {
        okHttpClientBuilder.addInterceptor(FallbackInterceptor())
      }
    }

    return okHttpClientBuilder.build()
  }

  fun createApi(builder: Retrofit.Builder): TransportApi {

    val retrofit = builder.build()
    return retrofit.create(TransportApi::class.java)
  }

  /**
   * Returns the unbuilt builder; createApi calls build(), so more factories can still be added in
   * between.
   */
  fun createRetrofit(client: OkHttpClient, baseUrl: String): Retrofit.Builder {

    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
        .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
  }

  fun createLoggingInterceptor(): Interceptor {

    val httpLoggingInterceptor = HttpLoggingInterceptor(HttpLogger)
    // BODY logs headers and full bodies of every request and response, all passed to HttpLogger.
    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)

    return httpLoggingInterceptor
  }

  private object HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
      timber.log.Timber.d(message)
    }
  }

  val baseUrl: String
    get() {
      // Retrofit requires a base URL ending in '/'. Relative endpoint paths then resolve under
      // it. The build sets it; the system property app.base.url points a local run elsewhere.
      return com.avantiwestcoast.BuildConfig.BASE_URL
    }
}
