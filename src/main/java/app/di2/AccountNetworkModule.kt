package app.di2

import app.account.AccountManager
import app.account.AccountNetwork
import app.account.AccountService
import app.account.PostLoginAction
import app.account.PostLogoutAction
import app.analytics.Logger2
import app.auth.AuthRepositoryImpl
import app.auth.CustomerApi
import app.config.FlavourProvider
import app.faults.FaultReportApi
import app.http.CookieHelper
import app.scheduling.SchedulerProvider
import app.storage.AuthDao
import com.selridex.app.persistence.SecureStorageManager
import dagger.Module
import dagger.Provides
import javax.inject.Named
import login.flow.FeatureToggles
import retrofit2.Retrofit

/**
 * The account service over the customer API, and the fault reporter's upload API. Both are built
 * on the API's Retrofit builder (NetworkModule.createRetrofit): the customer API shares its base,
 * the fault upload's absolute path resolves against the same host.
 */
@Module
class AccountNetworkModule {

    /** The builder the account module's customer API is created from. */
    @Provides
    @myaccount.di.Named(myaccount.di.Named.AXA_AUTH)
    fun provideAuthRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder = builder

    /** The brand name goes with every login and registration request. */
    @Provides
    fun provideAccountNetwork(
        schedulers: SchedulerProvider,
        api: CustomerApi,
        authDao: AuthDao,
        @Named("brandName") brand: String,
        featureToggles: FeatureToggles,
        crashReporter: Logger2,
        flavourProvider: FlavourProvider
    ): AccountNetwork = AuthRepositoryImpl(schedulers, api, authDao, brand, featureToggles, crashReporter, flavourProvider)

    @Provides
    fun provideAccountService(
        network: AccountNetwork,
        secureStorage: SecureStorageManager,
        cookieHelper: CookieHelper,
        postLoginActions: Set<@JvmSuppressWildcards PostLoginAction>,
        postLogoutActions: Set<@JvmSuppressWildcards PostLogoutAction>,
        featureToggles: FeatureToggles,
        authDao: AuthDao,
        flavourProvider: FlavourProvider
    ): AccountService = AccountManager(
        network, secureStorage, cookieHelper, postLoginActions, postLogoutActions, featureToggles, authDao, flavourProvider
    )

    @Provides
    fun provideFaultReportApi(builder: Retrofit.Builder): FaultReportApi =
        builder.build().create(FaultReportApi::class.java)
}
