/*
 * Dagger module that assembles the app's HTTP stack. A fresh OkHttpClientBuilder starts with
 * content-type, logging, API-key and app-version interceptors. createHttpClient then adds one auth
 * scheme, optionally pins certificates and builds a singleton OkHttpClient. A Retrofit builder
 * combines that client with the base URL, Gson conversion and RxJava2 call adapters, and createApi
 * turns it into TransportApi. Named qualifiers keep the several Interceptor and Authenticator
 * bindings apart.
 */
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
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
internal class NetworkModule {

  /**
   * Fixed version string, injected only where the "versionName" qualifier is requested, so it
   * never clashes with the unqualified baseUrl String.
   */
  @get:Provides @get:Named("versionName")
  val versionName: String
    get() = "4.49.0"

  /**
   * Unscoped, so each injection of "apiKeyInterceptor" gets a new DefaultInterceptor.
   */
  @Provides @Named("apiKeyInterceptor")
  fun createDefaultInterceptor(): Interceptor {
    return DefaultInterceptor()
  }

  /**
   * Singleton, so the same SessionIdInterceptor instance goes to SessionAuthenticator and into the
   * client in Pico mode.
   */
  @Provides @Singleton
  fun createSessionIdInterceptor(): SessionIdInterceptor {
    return SessionIdInterceptor()
  }

  /**
   * Unscoped: each consumer, including createAuthenticator and createHttpClient, receives its own
   * ApiOkHttpClientBuilder instance.
   */
  @Provides
  fun createClientBuilder(
    contentTypeInterceptor: ContentTypeInterceptor,
    @Named("loggingInterceptor") loggingInterceptor: Interceptor,
    @Named("apiKeyInterceptor") apiKeyInterceptor: Interceptor,
    appVersionInterceptor: AppVersionInterceptor
  ): OkHttpClientBuilder {

    return ApiOkHttpClientBuilder(
        contentTypeInterceptor,
        loggingInterceptor,
        apiKeyInterceptor,
        appVersionInterceptor
    )
  }

  @Provides @Named("picoAuthenticator")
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
   * Exposes the injected WorldlineAuthenticator under the "rhubAuthenticator" name, so
   * createHttpClient can request it as a plain Authenticator.
   */
  @Provides @Named("rhubAuthenticator")
  fun asAuthenticator(worldlineAuthenticator: WorldlineAuthenticator): Authenticator {

    return worldlineAuthenticator
  }

  @Provides @Named("retailHubSessionIdInterceptor")
  fun asInterceptor(interceptor: AuthInterceptor): Interceptor {

    return interceptor
  }

  @Provides
  fun provideAnalytics(authAnalytics: AuthAnalytics): Analytics {

    return authAnalytics
  }

  @Provides @Singleton
  fun createHttpClient(
    okHttpClientBuilder: OkHttpClientBuilder,
    @Named("retailHubSessionIdInterceptor") retailHubSessionIdInterceptor: Interceptor,
    tokenInterceptor: TokenInterceptor,
    @Named("picoAuthenticator") picoAuthenticator: Authenticator,
    @Named("rhubAuthenticator") rhubAuthenticator: Authenticator,
    sessionIdInterceptor: SessionIdInterceptor,
    configManager: ConfigManager2,
    certficatePinnerFactory: CertificatePinnerFactory,
    certificatePinningEnabled: Boolean
  ): OkHttpClient {

    // Exactly one scheme is installed: in Pico mode the token and session-id interceptors plus
    // SessionAuthenticator, otherwise the retail-hub interceptor plus the Worldline authenticator.
    // Both authenticators are still constructed, because Dagger resolves every parameter first.
    if (configManager.isPicoEnabled) {
      okHttpClientBuilder.addInterceptor(tokenInterceptor)
      okHttpClientBuilder.addInterceptor(sessionIdInterceptor)
      okHttpClientBuilder.addAuthenticator(picoAuthenticator)
    } else {
      okHttpClientBuilder.addInterceptor(retailHubSessionIdInterceptor)
      okHttpClientBuilder.addAuthenticator(rhubAuthenticator)
    }
    // certificatePinningEnabled comes from an unqualified Boolean binding; when it is false,
    // neither a pinner nor the fallback interceptor is added.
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

  @Provides
  fun createApi(builder: Retrofit.Builder): TransportApi {

    // Unscoped, so each TransportApi injection builds a new Retrofit instance, all sharing the
    // singleton client.
    val retrofit = builder.build()
    return retrofit.create(TransportApi::class.java)
  }

  /**
   * baseUrl resolves to the unqualified String binding at the end of this module.
   */
  @Provides
  fun createRetrofit(client: OkHttpClient, baseUrl: String): Retrofit.Builder {

    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
        .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
  }

  @Provides @Named("loggingInterceptor")
  fun createLoggingInterceptor(): Interceptor {

    val httpLoggingInterceptor = HttpLoggingInterceptor(HttpLogger)
    // BODY level logs request and response lines, headers and bodies, all sent to Timber at debug
    // level.
    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)

    return httpLoggingInterceptor
  }

  /**
   * Whether these lines appear depends on which Timber trees are planted.
   */
  private object HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
      timber.log.Timber.d(message)
    }
  }

  @get:Provides
  val baseUrl: String
    get() {
      // Retrofit requires a base URL ending in '/'. Relative endpoint paths then resolve under
      // it. The build sets it; the system property app.base.url points a local run elsewhere.
      return com.avantiwestcoast.BuildConfig.BASE_URL
    }
}
