/*
 * Seeds the push SDK's inbox with three messages, then drives MessageListPresenter through
 * InboxRepository and checks what the recording view receives. The first load must list the newer
 * disruption before the older untyped offer, leave out the seven-hour-old disruption and map the
 * types. Deleting the first shown message and reloading must leave only the offer and report the
 * deleted id to analytics exactly once.
 */
package pushnotifications.messages

import androidx.test.core.app.ApplicationProvider
import app.account.ConnectionChecker
import app.analytics.MessageListAnalytics
import app.messages.Message
import app.messages.MessageType
import app.solbelix.InboxRepository
import app.solbelix.MarketingCloudSdkWrapper
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.selridex.net.models.UserFriendlyException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The message inbox: MessageListPresenter on InboxRepository over the push SDK's inbox. */
@RunWith(RobolectricTestRunner::class)
class MessageListPresenterTest {

    /**
     * Keeps the last list shown; removeMessage takes the message out of that list, and the other
     * callbacks record nothing.
     */
    private class ListView : MessageListView {
        var shown: List<Message>? = null
        var empty = false
        override fun showMessages(messages: List<Message>) { shown = messages }
        override fun showLoading() {}
        override fun showNetworkError() {}
        override fun showEmptyState() { empty = true }
        override fun openMessageDetail(message: Message) {}
        override fun removeMessage(message: Message) { shown = shown?.minus(message) }
        override fun hideRefresh() {}
        override fun showUserFriendlyErrors(
            error: UserFriendlyException, title: String?, message: String?,
            onPrimary: (() -> Unit)?, onSecondary: (() -> Unit)?
        ) {}
    }

    private val deleted = mutableListOf<String>()
    private val analytics = object : MessageListAnalytics {
        override fun trackMessageDeleted(messageId: String) { deleted += messageId }
        override fun onStop() {}
    }

    /**
     * Builds an inbox message whose custom key map carries MessageType only when type is non-null,
     * dated hoursAgo hours back; 30 hours is 108,000,000 ms before now.
     */
    private fun message(id: String, hoursAgo: Long, type: String?) = InboxMessage(
        id, "t$id", "Subject $id", null, "https://example.com/$id", null,
        type?.let { mapOf("MessageType" to it) }, null, null,
        Date(System.currentTimeMillis() - hoursAgo * 3_600_000), null, null
    )

    @Test
    fun theInboxListsNewestFirstDropsExpiredDisruptionsAndDeletesOnSwipe() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        MarketingCloudSdk.init(context, MarketingCloudConfig.builder().setApplicationId("app").setAccessToken("token").setInboxEnabled(true).build(context), null)
        MarketingCloudSdk.requestSdk { sdk ->
            sdk.inboxMessageManager.messages.forEach { sdk.inboxMessageManager.deleteMessage(it.id()) }
            sdk.inboxMessageManager.addMessage(message("old-offer", 30, null))
            // Seven hours old and typed disruption; the first assertion expects it absent although
            // it is newer than old-offer.
            sdk.inboxMessageManager.addMessage(message("old-delay", 7, "disruption"))
            sdk.inboxMessageManager.addMessage(message("new-delay", 1, "disruption"))
        }
        val presenter = MessageListPresenter(InboxRepository(MarketingCloudSdkWrapper()), ConnectionChecker(context), analytics)
        val view = ListView()
        presenter.attachView(view)

        presenter.loadMessages()

        assertEquals(listOf("new-delay", "old-offer"), view.shown!!.map { it.id })
        // The untyped offer comes back as MARKETING and the string disruption as DISRUPTION.
        assertEquals(listOf(MessageType.DISRUPTION, MessageType.MARKETING), view.shown!!.map { it.type })

        // Deletes new-delay, the first shown message; the reload proves it is gone from the inbox,
        // not only from the view.
        presenter.deleteMessage(view.shown!!.first())
        presenter.loadMessages()
        assertEquals(listOf("old-offer"), view.shown!!.map { it.id })
        assertEquals(listOf("new-delay"), deleted)
    }
}
