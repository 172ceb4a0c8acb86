/*
 * Handles links inside a message, sending each one either to an in-app screen or out as an
 * external link; analytics fire only once a message id is set.
 */
package pushnotifications.messages

import app.analytics.MessageAnalytics
import repository.MessageRepository
import app.links.LinkMatcher
import app.mvp.BasePresenter
import login.flow.ScreenTarget

class MessageLinkPresenter(private val messageRepository: MessageRepository,
                           private val deepLinkProvider: ScreenTarget,
                           private val analytics: MessageAnalytics) : BasePresenter<MessageDetailView>()
{
    private var messageId: String? = null

    /**
     * A null id is ignored and any earlier id is kept, while each non-null id is stored and marked
     * read in the repository, even when repeated.
     */
    fun setMessageId(messageId: String?)
    {
        if (messageId == null) return

        this.messageId = messageId
        messageRepository.markMessageRead(messageId)
    }

    fun handleLink(link: String)
    {
        if (isInternalLink(link))
        {
            view?.navigateTo(deepLinkProvider.targetClass, link)
            messageId?.let {
                analytics.trackInternalLinkOpened(it)
            }
        }
        else
        {
            view?.showExternalLink(link)
            messageId?.let {
                analytics.trackExternalLinkOpened(it)
            }
        }
    }

    fun onLinkTracked(linkMatched: Boolean)
    {
        // Without a message id, no read or unread event is sent.
        val msgId = messageId ?: return

        if (linkMatched)
        {
            analytics.trackLinkRead(msgId)
        }
        else
        {
            analytics.trackLinkUnread(msgId)
        }
    }

    /**
     * A link is internal only when it matches the deep link title and is well formed, and anything
     * else opens externally.
     */
    private fun isInternalLink(link: String): Boolean = LinkMatcher.matchesTitle(link, deepLinkProvider.title)
            && LinkMatcher.isWellFormed(link)

    override fun onStop()
    {
        analytics.onStop()
    }

}
