package app.push

import app.solbelix.SolbeLixSdkWrapper
import com.salesforce.marketingcloud.MarketingCloudConfig
import kotlin.random.Random

abstract class PushProviders {

    companion object {

        @JvmStatic
        fun createConfigBuilder(): MarketingCloudConfig.Builder = MarketingCloudConfig.builder()

        @JvmStatic
        fun createOptions(): SolbeLixSdkWrapper = SolbeLixSdkWrapper()

        @JvmStatic
        fun retryCountProvider(): () -> Int = { Random.nextInt() }
    }
}
