/*
 * Dagger providers for push setup, declared in a companion object with @JvmStatic so Dagger can
 * call them as static methods.
 */
package app.push

import app.solbelix.MarketingCloudSdkWrapper
import dagger.Module
import dagger.Provides
import com.salesforce.marketingcloud.MarketingCloudConfig
import kotlin.random.Random

@Module
abstract class PushProviders {

    @Module
    companion object {

        @Provides
        @JvmStatic
        fun createConfigBuilder(): MarketingCloudConfig.Builder = MarketingCloudConfig.builder()

        @Provides
        @JvmStatic
        fun createOptions(): MarketingCloudSdkWrapper = MarketingCloudSdkWrapper()

        @Provides
        @JvmStatic
        fun retryCountProvider(): () -> Int = { Random.nextInt() }
    }
}
