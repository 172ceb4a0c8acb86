/*
 * Drives the message list: it loads or refreshes messages from the repository, picks the list or
 * empty state, then shows a network error when offline, and deletions update the repository, view
 * and analytics in that order.
 */
package pushnotifications.messages

import app.account.ConnectionChecker
import app.analytics.MessageListAnalytics
import repository.MessageRepository
import app.messages.Message as Message2
import app.mvp.BasePresenter
import javax.inject.Inject

class MessageListPresenter @Inject constructor(
    private val messageRepository: MessageRepository,
    private val connectionChecker: ConnectionChecker,
    private val analytics: MessageListAnalytics
) : BasePresenter<MessageListView>()
{
    fun loadMessages()
    {
        view?.showLoading()
        reloadMessages()
    }

    fun openMessage(message: Message2)
    {
        view?.openMessageDetail(message)
    }

    fun refreshList()
    {
        // Unlike loadMessages, this never shows the loader, so a pull-to-refresh keeps the current
        // list visible until the reload.
        messageRepository.refreshInbox { updated ->
            if (updated)
            {
                reloadMessages()
            }
            else
            {
                view?.hideRefresh()
            }
        }
    }

    fun deleteMessage(message: Message2)
    {
        messageRepository.deleteMessage(message.id)
        view?.removeMessage(message)
        analytics.trackMessageDeleted(message.id)
    }

    private fun reloadMessages()
    {
        messageRepository.fetchDisruptionMessages {
            if (it.isEmpty())
            {
                view?.showEmptyState()
            }
            else
            {
                view?.showMessages(it)
            }

            // The connection is checked after the state is set, so the list or empty state is
            // already shown when the error dialog appears.
            checkConnection()
        }
    }

    private fun checkConnection()
    {
        if (!connectionChecker.isConnected())
        {
            view?.showNetworkError()
        }
    }

    override fun onStop()
    {
        analytics.onStop()
    }
}
