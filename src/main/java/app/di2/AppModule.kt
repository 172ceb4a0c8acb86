/*
 * Supplies the application-level bindings of AppComponent: most methods map an interface that
 * other code requests onto a concrete class taken from the graph, and the rest construct objects
 * from injected dependencies or fixed values. Methods marked @Singleton are cached for the
 * component's lifetime; unmarked ones run on every injection and may hand out a new object each
 * time. The App from AppComponent.Builder becomes the Context used by several providers here.
 * FlavourProvider, SecureStorageManager and ConfigManager feed the account, wallet and toggle
 * objects, and Tracker2 is wrapped by several analytics adapters.
 */
package app.di2

import android.content.Context
import android.content.pm.PackageManager
import app.account.AccountService
import app.account.PostLoginAction
import app.account.PostLogoutAction
import app.account.RecentSearchesClearer
import app.accountstorage.AccountStorageImpl
import app.alerts.BrowserLauncher
import app.analytics.Logger2
import app.analytics.Tracker2
import app.analytics2.AnalyticsModule
import app.analytics2.AnalyticsProvider
import app.analytics4.ConsentricAnalytics
import app.analytics4.DirectoryAnalytics
import app.analytics4.LoginAnalytics
import app.analytics4.RegistrationAnalytics
import features.AnalyticsHelper
import app.apptentive.ApptentiveTracking
import app.apptentive.ApptentiveTrackingImpl
import caltatec.ApptentiveTracking as ApptentiveTrackingProvider
import caltatec.CaltaTecTracker as ApptentiveTrackingProviderImpl
import features.FeatureFlags
import app.auth.Settings2
import app.bitmap.BitmapUtils
import app.renmerio.ChangeOfJourneyPresenter
import app.config.AndroidDeviceType
import app.config.AndroidResourceProvider
import app.config.AppBuildConfig
import app.config.BuildConfigProvider
import app.config.DeviceTypeProvider
import app.config.FeatureConfig
import app.config.FlavourChecks
import app.config.FlavourProvider
import app.config.RemoteConfigManager
import app.config.ResourceProvider
import config.ConfigManager as ConfigManager2
import app.consentric.Analytics2
import app.account.ConnectionChecker as ContextHelper
import app.crashlytics.CrashlyticsLogger
import analytics.AnalyticsTracker as Analytics
import analytics.AnalyticsImpl
import app.http.AuthTokenProvider
import app.http.CookieHelper
import app.http.CookieHelperImpl
import app.http.HttpClientConfig
import app.http.HttpClientConfigImpl
import repository.MessageRepository as MarketingCloudInbox
import app.solbelix.InboxRepository
import app.solbelix.MarketingCloudSdkWrapper
import app.push.PushProviders
import app.myaccount.CachedAccountStore
import app.paymentflow.PaymentPresenter
import app.paymentflow.PaymentPresenterImpl
import app.login.Startable as PaymentView
import app.oblavo.PostSalesTicketRepository
import app.oblavo.RefundRepository
import app.reviewyourorder3.ReviewOrderMapper
import app.scheduling.SchedulerProvider
import app.scheduling.SchedulerProviderImpl
import app.scheduling.TimeProvider
import app.scheduling.TimeProviderImpl
import app.registration.ResourceProvider as ScreenView
import app.services.ServiceInitializer
import app.storage.AuthDao
import app.storage.AuthDaoImpl
import app.ticket.analytics2.BasketOrderPresenter
import app.ticket.analytics2.TicketSelectionCallbacks
import app.fenrerex.TrainInfoReducer
import app.tickets.net.TicketApi
import app.tickets.net.TicketRepository
import app.tracking.TrackingAnalytics
import app.tracking.TrackingHelper
import app.tracking.impl.TrackingAnalyticsImpl
import app.tracking.impl.TrackingHelperImpl
import device.DeviceIdProvider
import app.uuid.UuidGenerator
import app.wallet2.WalletTicketRepository
import api.ApiService
import api.NetworkApiClient
import com.selridex.app.App
import com.selridex.app.persistence.AppDataHolder
import com.selridex.app.persistence.ConfigManagerImpl
import com.selridex.app.persistence.DataHolder
import com.selridex.app.persistence.PreferencesManager
import com.selridex.app.persistence.PreferencesManagerImpl
import com.selridex.app.persistence.SecureStorageManager
import com.selridex.app.persistence.SecureStorageManagerImpl
import com.selridex.app.persistence.analytics.PersistenceAnalytics
import com.selridex.app.persistence.analytics.PersistenceAnalyticsImpl
import com.selridex.app.persistence.notifyrecentchanged.OnRecentDepartureBoardChangedNotifier
import com.selridex.app.persistence.notifyrecentchanged.OnRecentDepartureBoardChangedNotifierImpl
import com.squareup.picasso.Picasso
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import myaccount.di.MyAccountModule
import date.ValidationRules
import directory.AnalyticsTracker
import javax.inject.Named
import javax.inject.Singleton
import login.flow.AvailabilityCheck
import login.flow.FeatureToggles
import login.flow.MyAccountConfigProvider
import login.flow.ScreenTarget
import app.di2.FeatureTogglesImpl as BrandFeatureToggles

/**
 * The included modules join the same component, so their bindings can satisfy parameters of
 * methods here, and a type bound both here and in one of them fails the build as a duplicate
 * binding.
 */
@Module(includes = [NetworkModule::class, AccountNetworkModule::class, MyAccountModule::class, PushProviders::class, ActivityBuilder::class, AnalyticsProvider::class, AnalyticsModule::class])
open class AppModule {
    /**
     * Singleton, so every caller shares one Picasso and its cache; indicatorsEnabled(false) keeps
     * Picasso's debug source ribbons off loaded images.
     */
    @Provides
    @Singleton
    fun providePicasso(context: Context): Picasso {
        return Picasso.Builder(context)
            .indicatorsEnabled(false)
            .build()
    }

    /**
     * Created on the first read of remoteConfig and reused afterwards; Kotlin's default lazy is
     * synchronized, so concurrent first reads still build one TrainInfoReducer per AppModule
     * instance, and that caching rather than a scope keeps the binding a single object.
     */
    private val remoteConfigLazy: TrainInfoReducer by lazy { TrainInfoReducer() }
    /**
     * Binds app.tickets.net.TicketApi; the unrelated app.tickets.api.TicketApi is bound by
     * provideTicketRepository below, so each injection site must import the intended one.
     */
    @Provides
    fun provideNetworkDao(networkDao: TicketRepository): TicketApi {
        return networkDao
    }

    @Provides
    @Singleton
    fun provideNetworkManager(networkManager: NetworkApiClient): ApiService {
        return networkManager
    }

    @Provides
    @Singleton
    fun provideDeviceInfo(context: Context): DeviceTypeProvider {
        return AndroidDeviceType(context)
    }

    @Provides
    @Singleton
    fun provideRecentDepartureBoardNotifier(recentDepartureBoardChangedNotifier: OnRecentDepartureBoardChangedNotifierImpl): OnRecentDepartureBoardChangedNotifier = recentDepartureBoardChangedNotifier

    /**
     * Unscoped, but it only reads packageManager from the application Context on each call.
     */
    @Provides
    fun providePackageManager(context: Context): PackageManager = context.packageManager

    @Provides
    @Singleton
    fun providePaymentRepository(paymentRepositoryImpl: PaymentPresenterImpl): PaymentPresenter = paymentRepositoryImpl

    @Provides
    @Singleton
    fun provideAnalytics(analytics: AnalyticsImpl): Analytics = analytics

    @Provides
    @Singleton
    fun providePersistenceAnalytics(analytics: PersistenceAnalyticsImpl): PersistenceAnalytics = analytics

    @Provides
    @Singleton
    fun providePreferencesManager(preferencesManager: PreferencesManagerImpl): PreferencesManager = preferencesManager

    @Provides
    fun provideAccountPreferences(preferencesManager: PreferencesManagerImpl): RecentSearchesClearer = preferencesManager

    @Provides
    @Named("brandName")
    fun provideBrandName(): String = "rail_operator"

    /**
     * Built once and shared; its SecureStorageManager comes from the unscoped provideSecureStorage
     * binding.
     */
    @Provides
    @Singleton
    fun provideMyAccountRepository(
        myAccountDao: AccountService,
        flavorProvider: FlavourProvider,
        secureStorageManager: SecureStorageManager
    ): CachedAccountStore =
        CachedAccountStore(myAccountDao, flavorProvider, secureStorageManager)

    /**
     * RefundRepository is exposed as PostSalesTicketRepository, which providePostSalesCoordinator
     * consumes.
     */
    @Provides
    fun providePostSalesRepository(postSalesRepository: RefundRepository): PostSalesTicketRepository =
        postSalesRepository

    @Provides
    @Singleton
    fun provideFirebaseConfig(firebaseConfigProvider: RemoteConfigManager): FeatureConfig = firebaseConfigProvider

    @Provides
    @Singleton
    fun provideResourceProvider(resourceProvider: AndroidResourceProvider): ResourceProvider = resourceProvider

    @Provides
    fun provideSchedulerProvider(schedulerProvider: SchedulerProviderImpl): SchedulerProvider = schedulerProvider

    /**
     * ConnectionChecker is imported as ContextHelper; one instance is made from the application
     * Context and shared.
     */
    @Provides
    @Singleton
    fun provideContextHelper(context: Context): ContextHelper = ContextHelper(context)

    @Provides
    fun provideSecureStorage(secureStorageManager: SecureStorageManagerImpl): SecureStorageManager = secureStorageManager

    @Provides
    @Singleton
    fun provideDataHolder(appState: AppDataHolder): DataHolder = appState

    /**
     * A new ReviewOrderMapper is built for every injection from the resource, remote-config,
     * flavour and config-manager bindings.
     */
    @Provides
    fun provideAppConfigService(resources: ResourceProvider, remoteConfigProvider: FeatureConfig, flavourProvider: FlavourProvider, configManager: ConfigManager2): ReviewOrderMapper = ReviewOrderMapper(resources, remoteConfigProvider, flavourProvider, configManager)

    /**
     * Creates a new WalletTicketRepository on every request; its type is
     * app.tickets.api.TicketApi, which providePostSalesCoordinator takes as ticketRepository.
     */
    @Provides
    fun provideTicketRepository(
        secureStorageManager: SecureStorageManager,
        flavourProvider: FlavourProvider
    ): app.tickets.api.TicketApi = WalletTicketRepository(secureStorageManager, flavourProvider)

    @Provides
    fun provideTimeProvider(timeProvider: TimeProviderImpl): TimeProvider = timeProvider

    @Provides
    @DeviceUUID
    fun provideDeviceUuid(prefs: PreferencesManager): String = prefs.getDeviceUUID() + "railoperatorProd"

    @Provides
    fun provideUuidGenerator(uuidGenerator: UuidGenerator): DeviceIdProvider = uuidGenerator

    /**
     * FormValidationRules from this package is returned fresh each time as ValidationRules.
     */
    @Provides
    fun provideTimeoutPolicy(): ValidationRules = FormValidationRules()

    /**
     * ConsentricAnalytics, LoginAnalytics, DirectoryAnalytics and RegistrationAnalytics all wrap
     * Tracker2 and are rebuilt per injection, while the Tracker2-based TrackingAnalyticsImpl and
     * TrackingHelperImpl below are singletons.
     */
    @Provides
    fun provideAnalyticsEventLogger(analytics: Tracker2): Analytics2 = ConsentricAnalytics(analytics)

    /**
     * App arrives through AppComponent.Builder.application; this exposes it as the Context taken
     * by the Context-based providers in this module.
     */
    @Provides
    fun provideContext(application: App): Context = application

    /**
     * login.Startable is imported as PaymentView, so this binds Startable to a LoginAnalytics
     * built over Tracker2 and AnalyticsHelper.
     */
    @Provides
    fun provideApptentiveAnalytics(analytics: Tracker2, apptentive: AnalyticsHelper): PaymentView = LoginAnalytics(analytics, apptentive)

    /**
     * FeatureFlags is served by app.apptentive.ApptentiveTracking, while AnalyticsHelper is served
     * by ApptentiveTrackingImpl in provideApptentiveTracking; the two are separate bindings.
     */
    @Provides
    fun provideApptentiveTracker(apptentiveTracking: ApptentiveTracking): FeatureFlags = apptentiveTracking

    @Provides
    fun provideAnalyticsTracker(analytics: Tracker2): AnalyticsTracker = DirectoryAnalytics(analytics)

    @Provides
    fun provideApptentiveTracking(apptentiveTracking: ApptentiveTrackingImpl): AnalyticsHelper = apptentiveTracking

    /**
     * app.registration.ResourceProvider is imported as ScreenView and is distinct from the
     * app.config.ResourceProvider bound earlier.
     */
    @Provides
    fun provideEventTracker(analytics: Tracker2, apptentive: AnalyticsHelper): ScreenView = RegistrationAnalytics(analytics, apptentive)

    @Provides
    fun provideAuthDao(authDao: AuthDaoImpl): AuthDao = authDao

    /**
     * Builds a new ChangeOfJourneyPresenter on every injection, passing the seven graph
     * dependencies in the order its constructor takes them.
     */
    @Provides
    fun providePostSalesCoordinator(
        preferences: PreferencesManager,
        postSalesRepository: PostSalesTicketRepository,
        schedulerProvider: SchedulerProvider,
        resourceProvider: ResourceProvider,
        flavorProvider: FlavourProvider,
        dataHolder: DataHolder,
        ticketRepository: app.tickets.api.TicketApi
    ): ChangeOfJourneyPresenter = ChangeOfJourneyPresenter(preferences, postSalesRepository, schedulerProvider, resourceProvider, flavorProvider, dataHolder, ticketRepository)

    @Provides
    fun provideAuthTokenProvider(authTokenProvider: AuthTokenProvider): Settings2 = authTokenProvider

    @Provides
    @Singleton
    fun provideTrackingAnalytics(analytics: Tracker2): TrackingAnalytics = TrackingAnalyticsImpl(analytics)

    @Provides
    @Singleton
    fun provideApptentiveTrackingProvider(apptentiveTracking: ApptentiveTrackingProviderImpl): ApptentiveTrackingProvider = apptentiveTracking

    @Provides
    @Singleton
    fun provideTrackingHelper(analytics: Tracker2): TrackingHelper = TrackingHelperImpl(analytics)

    /**
     * BitmapUtils is created per request from the application Context.
     */
    @Provides
    fun provideDeviceCapabilities(context: Context): BitmapUtils = BitmapUtils(context)
    @get:Provides
    val remoteConfig: TrainInfoReducer
        get() = remoteConfigLazy

    @Provides
    fun provideBuildConfigProvider(buildConfigProvider: AppBuildConfig): BuildConfigProvider = buildConfigProvider

    /**
     * An unqualified Boolean binding: any plain Boolean injected in the graph receives
     * flavorProvider.isEnabled(), evaluated again on each injection.
     */
    @Provides
    protected fun isFlavourEnabled(flavorProvider: FlavourProvider): Boolean = flavorProvider.isEnabled()

    @Provides
    fun provideHttpClientConfig(endpoint: String, remoteConfigProvider: FeatureConfig): HttpClientConfig = HttpClientConfigImpl(endpoint = endpoint, remoteConfigProvider = remoteConfigProvider)

    @Provides
    fun provideFeedbackProvider(flavourProvider: FlavourProvider): TicketSelectionCallbacks = BasketOrderPresenter(flavourProvider)

    /**
     * ConfigManagerImpl is cached under config.ConfigManager, imported as ConfigManager2, and
     * feeds provideAppConfigService and provideNavigationConfig.
     */
    @Provides
    @Singleton
    fun provideConfigManager(configManager: ConfigManagerImpl): ConfigManager2 = configManager

    @Provides
    fun provideCookieManager(cookieHelper: CookieHelperImpl): CookieHelper = cookieHelper

    /**
     * CrashlyticsLogger backs both Logger2 here and ServiceInitializer below; whether both get one
     * object depends on that class's own scope.
     */
    @Provides
    fun provideCrashReporter(crashReporter: CrashlyticsLogger): Logger2 = crashReporter

    /**
     * DeepLinkConfig and WebLinks are plain objects from this package, built anew per injection.
     */
    @Provides
    fun provideDeepLinkConfig(): ScreenTarget = DeepLinkConfig()

    @Provides
    fun provideWebLinks(): MyAccountConfigProvider = WebLinks()

    /**
     * FlavourChecks is cached as FlavourProvider; most account, wallet and toggle providers in
     * this module take it.
     */
    @Provides
    @Singleton
    fun provideFlavourProvider(flavourProvider: FlavourChecks): FlavourProvider = flavourProvider

    @Provides
    @Singleton
    @IntoSet
    fun provideAccountStorage(
        secureStorageManager: SecureStorageManager,
        flavourProvider: FlavourProvider
    ): PostLoginAction = AccountStorageImpl(secureStorageManager, flavourProvider)

    /**
     * Adds a separate AccountStorageImpl to Set<PostLogoutAction>; being unscoped, it is rebuilt
     * each time that set is requested and is never the instance held in the login set.
     */
    @Provides
    @IntoSet
    fun provideAccountRepository(
        secureStorageManager: SecureStorageManager,
        flavourProvider: FlavourProvider
    ): PostLogoutAction = AccountStorageImpl(secureStorageManager, flavourProvider)

    @Provides
    @EmptyString
    fun provideEmptyString(): String = ""

    /**
     * BrowserLauncher is constructed directly, one per injection.
     */
    @Provides
    fun provideErrorHandler(): BrowserLauncher = BrowserLauncher()

    @Provides
    fun provideCrashReportingService(crashReporter: CrashlyticsLogger): ServiceInitializer = crashReporter

    /**
     * Wraps the injected SDK wrapper in a new InboxRepository, exposed as
     * repository.MessageRepository.
     */
    @Provides
    fun provideMarketingCloudSdk(marketingCloudSdkWrapper: MarketingCloudSdkWrapper): MarketingCloudInbox =
        InboxRepository(marketingCloudSdkWrapper)

    /**
     * FeatureTogglesImpl from this package, imported as BrandFeatureToggles, receives the config
     * manager, resources and flavour provider.
     */
    @Provides
    fun provideNavigationConfig(
        configManager: ConfigManager2,
        resourceProvider: ResourceProvider,
        flavourProvider: FlavourProvider
    ): FeatureToggles = BrandFeatureToggles(configManager, resourceProvider, flavourProvider)

    @Provides
    fun provideFeatureToggles(): AvailabilityCheck = BrandFeatures()

    /**
     * Binds the interface to LoginPresenterImpl as the graph supplies it.
     */
    @Provides
    fun provideLoginPresenter(presenter: login.flow.LoginPresenterImpl): login.flow.LoginPresenter = presenter

    /**
     * The update-contact-key action runs after login and after logout as well as on SDK start.
     */
    @Provides
    @IntoSet
    fun provideUpdateContactKeyLoginAction(action: app.solbelix.EnhancedTokenRegistrar): PostLoginAction = action

    /**
     * Unscoped, so this logout-set element and the login-set element come from separate requests
     * for EnhancedTokenRegistrar.
     */
    @Provides
    @IntoSet
    fun provideUpdateContactKeyLogoutAction(action: app.solbelix.EnhancedTokenRegistrar): PostLogoutAction = action
}
