package app.push

import app.solbelix.SolbeLixSdkWrapper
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
        fun createOptions(): SolbeLixSdkWrapper = SolbeLixSdkWrapper()

        @Provides
        @JvmStatic
        fun retryCountProvider(): () -> Int = { Random.nextInt() }
    }
}
