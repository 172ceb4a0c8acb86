/*
 * Configures and starts the marketing cloud SDK, then triggers device registration. initialiseSdk
 * builds the config from resources, installs a notification builder, and runs
 * EnhancedTokenRegistrar.execute once the status is usable. checkInitialization asks the SDK for
 * its current status and either reruns registration or calls initialiseSdk. The notification
 * builder links NotificationIntentProvider and the dismiss receiver into each posted notification.
 */
package app.solbelix

import javax.inject.Inject
import android.content.Context
import androidx.core.app.NotificationCompat
import com.avantiwestcoast.R
import com.selridex.app.notifications.NotificationDismissReceiver
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import config.ResourceProvider
import logging.Logger

class SalesforceNotificationsSetup @Inject constructor(
        private val context: Context,
        private val resourceProvider: ResourceProvider,
        private val marketingCloudSdkWrapper: MarketingCloudSdkWrapper,
        private val configBuilder: MarketingCloudConfig.Builder,
        private val notificationIntentProvider: NotificationIntentProvider,
        private val updateContactKeyAction: EnhancedTokenRegistrar
) {

    /**
     * Does nothing while the notifications flag is off, so the SDK is not initialised and no
     * status callback runs.
     */
    fun initialiseSdk() {
        if (resourceProvider.getBoolean(R.bool.salesforce_notifications_enabled)) {
            // Registration is held until a contact key is set; EnhancedTokenRegistrar sets one
            // when it commits the signed string with its URN code as the contact key.
            configBuilder
                    .setApplicationId(resourceProvider.getString(R.string.salesforce_application_id))
                    .setAccessToken(resourceProvider.getString(R.string.salesforce_access_token))
                    .setSenderId(resourceProvider.getString(R.string.salesforce_sender_id))
                    .setMarketingCloudServerUrl(resourceProvider.getString(R.string.salesforce_endpoint))
                    .setMid(resourceProvider.getString(R.string.salesforce_mid))
                    .setInboxEnabled(true)
                    .setAnalyticsEnabled(true)
                    .setDelayRegistrationUntilContactKeyIsSet(true)
                    .setNotificationCustomizationOptions(NotificationCustomizationOptions.create(::buildNotification))

            marketingCloudSdkWrapper.initialize(context, configBuilder.build(context)) {
                Logger.info("Salesforce SDK initialisation status: ${it.status()}")
                if (it.isUsable()) {
                    updateContactKeyAction.execute()
                }
            }
        }
    }

    /**
     * Has no flag check of its own, but both paths it takes apply one, since execute and
     * initialiseSdk each return early when the flag is off.
     */
    fun checkInitialization() {
        marketingCloudSdkWrapper.requestSdk { sdk ->
            Logger.info("Salesforce SDK initialisation isUsable: ${sdk.initializationStatus.isUsable}")
            if (sdk.initializationStatus.isUsable) {
                updateContactKeyAction.execute()
            } else {
                initialiseSdk()
            }
        }
    }

    private fun buildNotification(context: Context, notificationMessage: NotificationMessage): NotificationCompat.Builder {
        return NotificationManager
                .getDefaultNotificationBuilder(
                        context,
                        notificationMessage,
                        NotificationManager.createDefaultNotificationChannel(context),
                        R.drawable.ic_message_notification_small
                ).apply {
                    // The provider's intent is wrapped in the SDK's analytics redirect intent
                    // before it becomes the tap action.
                    setContentIntent(
                            NotificationManager.redirectIntentForAnalytics(
                                    context,
                                    notificationIntentProvider.getNotificationPendingIntent(context, notificationMessage),
                                    notificationMessage,
                                    true)
                    )
                    // Dismissing the notification sends the message id to
                    // NotificationDismissReceiver.
                    setDeleteIntent(NotificationDismissReceiver.createDismissIntent(context, notificationMessage.id()))
                }
    }
}
