/*
 * Display contract that the message list presenter drives: list, loading, empty and error states,
 * plus opening, removal and refresh.
 */
package pushnotifications.messages

import app.messages.Message as Message2
import app.mvp.ErrorDisplay

interface MessageListView : ErrorDisplay
{
    fun showMessages(messages: List<Message2>)
    fun showLoading()
    fun showNetworkError()
    fun showEmptyState()
    fun openMessageDetail(message: Message2)
    fun removeMessage(message: Message2)
    fun hideRefresh()
}
