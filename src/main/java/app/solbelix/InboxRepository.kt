/*
 * Implements the message repository over the marketing cloud inbox. Each public method wraps its
 * work in a small function object and hands it to MarketingCloudSdkWrapper.requestSdk, so the
 * inbox manager is used only once the SDK instance is delivered. Results reach callers through the
 * supplied callbacks rather than return values.
 */
package app.solbelix

import com.salesforce.marketingcloud.MarketingCloudSdk
import inbox.isExpired
import inbox.sortByDateDesc
import inbox.toDomainMessage
import app.messages.Message
import app.messages.MessageType
import repository.MessageRepository

class InboxRepository(
        private val sdkWrapper: MarketingCloudSdkWrapper
) : MessageRepository {

    /**
     * @param action refresh result: true=success, false=failed
     */
    override fun refreshInbox(action: (success: Boolean) -> Unit) {
        sdkWrapper.requestSdk(RefreshInboxAction(action))
    }

    override fun fetchDisruptionMessages(action: (List<Message>) -> Unit) {
        sdkWrapper.requestSdk(FetchDisruptionMessagesAction(action))
    }

    override fun markMessageRead(messageId: String) {
        sdkWrapper.requestSdk(MarkMessageReadAction(messageId))
    }

    override fun deleteMessage(messageId: String) {
        sdkWrapper.requestSdk(DeleteMessageAction(messageId))
    }

    private class DeleteMessageAction(
            private val messageId: String
    ) : (MarketingCloudSdk) -> Unit {

        override fun invoke(sdk: MarketingCloudSdk) {
            sdk.inboxMessageManager.deleteMessage(messageId)
        }
    }

    private class FetchDisruptionMessagesAction(
            private val action: (List<Message>) -> Unit
    ) : (MarketingCloudSdk) -> Unit {

        override fun invoke(sdk: MarketingCloudSdk) {
            val salesforceMessages = sdk.inboxMessageManager.messages
            val messages = salesforceMessages.map { it.toDomainMessage() }.toMutableList()
            // Expired disruption messages are deleted from the SDK inbox and dropped from the
            // local list before the rest is sorted newest first; expired messages of other types
            // are kept. The filter builds a separate list, so messages is not changed while it is
            // being iterated.
            val disruptions = messages.filter { it.type == MessageType.DISRUPTION && it.isExpired() }
            disruptions.forEach { disruption ->
                sdk.inboxMessageManager.deleteMessage(disruption.id)
                messages.remove(disruption)
            }
            val sorted = messages.sortByDateDesc()
            action(sorted)
        }
    }

    private class RefreshInboxAction(
            private val action: (Boolean) -> Unit
    ) : (MarketingCloudSdk) -> Unit {

        override fun invoke(sdk: MarketingCloudSdk) {
            // Passes the SDK's refresh outcome through unchanged; true means the refresh
            // succeeded.
            sdk.inboxMessageManager.refreshInbox { success -> action(success) }
        }
    }

    private class MarkMessageReadAction(
            private val messageId: String
    ) : (MarketingCloudSdk) -> Unit {

        override fun invoke(sdk: MarketingCloudSdk) {
            sdk.inboxMessageManager.setMessageRead(messageId)
        }
    }
}
