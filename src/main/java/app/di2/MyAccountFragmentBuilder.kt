package app.di2

import app.account.AccountService
import app.analytics.MessageListAnalytics
import app.analytics.Tracker2
import app.analytics3.AnalyticsEvent
import app.password.PasswordPresenter
import app.phone.PhoneNumberValidator
import app.phone.Validator
import app.password.PasswordPresenterImpl
import app.password.PasswordRulesValidator
import config.ConfigManager
import dagger.Module
import date.ValidationRules
import dagger.Provides
import io.LoyaltyClubPresenter
import io.LoyaltyClubPresenterImpl
import nectar.card.NectarCardPresenter
import nectar.card.NectarCardPresenterImpl
import quanetix.BaseMarketingPreferencesPresenter
import quanetix.MarketingPreferencesPresenter

/**
 * The screens MyAccountContainerActivity shows, each injected (SecureFragment.shouldInject) from
 * its own child graph of the activity's, reached through the activity's
 * DispatchingAndroidInjector. The included modules are the ones dagger-android's
 * @ContributesAndroidInjector would generate, written out in the same form (as in ActivityBuilder).
 */
@Module(
    includes = [
        MyAccountFragmentBuilder_ContributeLoginFragment::class,
        MyAccountFragmentBuilder_ContributeDirectoryFragment::class,
        MyAccountFragmentBuilder_ContributeNectarCardFragment::class,
        MyAccountFragmentBuilder_ContributeChangePasswordFragment::class,
        MyAccountFragmentBuilder_ContributeMessageListFragment::class,
        MyAccountFragmentBuilder_ContributePasswordFragment::class,
        MyAccountFragmentBuilder_ContributeRegisterFragment::class,
        MyAccountFragmentBuilder_ContributeMarketingPreferencesFragment::class,
        MyAccountFragmentBuilder_ContributeCommunicationPreferencesFragment::class,
        MyAccountFragmentBuilder_ContributeLoyaltyClubFragment::class
    ]
)
class MyAccountFragmentBuilder {

    /** The password form checks a new password by the brand's form rules. */
    @Provides
    fun providePasswordPresenter(rules: ValidationRules, configManager: ConfigManager): PasswordPresenter =
        PasswordPresenterImpl(PasswordRulesValidator(rules), configManager)

    /** The registration form's phone number check. */
    @Provides
    fun providePhoneNumberValidator(): Validator = PhoneNumberValidator()

    /** The registration form's marketing preferences. */
    @Provides
    fun provideMarketingPreferencesPresenter(): BaseMarketingPreferencesPresenter = MarketingPreferencesPresenter()

    @Provides
    fun provideNectarCardPresenter(presenter: NectarCardPresenterImpl): NectarCardPresenter = presenter

    @Provides
    fun provideLoyaltyClubPresenter(dao: AccountService): LoyaltyClubPresenter = LoyaltyClubPresenterImpl(dao)

    /** The inbox list's deletions go to the app's tracker under the "Inbox" category. */
    @Provides
    fun provideMessageListAnalytics(analytics: Tracker2): MessageListAnalytics = object : MessageListAnalytics {
        override fun trackMessageDeleted(messageId: String) {
            analytics.trackEvent(
                AnalyticsEvent.builder().setCategory("Inbox").setAction("Message deleted").setLabel(messageId).build()
            )
        }

        override fun onStop() {}
    }
}
