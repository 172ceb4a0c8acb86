/*
 * Shows the inbox message list and forwards user actions to MessageListPresenter, which answers
 * through MessageListView. The presenter is attached, refreshed and loaded in onStart, then
 * stopped and destroyed in onStop. Views are looked up once and cached by id until the view is
 * destroyed. Each display state hides the progress bar, empty layout and list before showing the
 * one it needs. A left swipe deletes a row, and pull-to-refresh asks for a fresh inbox.
 */
package pushnotifications.messages

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.alerts.showAlertDialog
import app.di2.SecureFragment
import app.messages.Message as Message2
import app.network.requestsize.ClickTracer
import app.pushnotifications.ui.MessageSwipeCallback
import app.pushnotifications.ui.MessagesAdapter

import com.selridex.myaccount.pushnotifications.messagedetail.MessageDetailActivity

import javax.inject.Inject

import login.flow.DialogStyle
import login.flow.LayoutIds
import login.flow.StringIds
import login.flow.ViewIds

class MessageListFragment : SecureFragment(), MessageListView
{
    companion object
    {
        fun create() = MessageListFragment()
    }

    private var dialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(LayoutIds.j, container, false)

    private lateinit var messagesAdapter: MessagesAdapter

    @Inject
    lateinit var presenter: MessageListPresenter

    override fun shouldInject(): Boolean = true

    override fun onStart()
    {
        super.onStart()

        // The view is attached first, so it is set before any callback from refreshList or
        // loadMessages can reach it.
        presenter.attachView(this)
        presenter.refreshList()
        presenter.loadMessages()
    }

    override fun onStop()
    {
        super.onStop()
        // An open network error dialog is dismissed so it does not stay up over a stopped
        // fragment.
        dialog?.dismiss()
        presenter.onStop()
        presenter.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar becomes the action bar only when the host is an AppCompatActivity, while its
        // back click is wired either way.
        val toolbar = view.findViewById<Toolbar>(ViewIds.D0)!!
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as? AppCompatActivity)?.setTitle(StringIds.D)

        toolbar.setNavigationOnClickListener(this@MessageListFragment::onNavigateBackClicked)

        messagesAdapter = MessagesAdapter(::openMessage)

        findCachedView<RecyclerView>(ViewIds.l0)!!.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        findCachedView<RecyclerView>(ViewIds.l0)!!.adapter = messagesAdapter

        val divider = DividerItemDecoration(context, RecyclerView.VERTICAL)
        findCachedView<RecyclerView>(ViewIds.l0)!!.addItemDecoration(divider)

        setupSwipeToDelete()

        findCachedView<SwipeRefreshLayout>(ViewIds.u0)!!.setOnRefreshListener(this::onRefreshAction)
    }

    private fun openMessage(position: Int)
    {
        // position must be a valid index into the adapter's current list, and rows without a url
        // do nothing when tapped.
        val messageAtPosition = messagesAdapter.getMessages()[position]
        if (messageAtPosition.url != null)
        {
            presenter.openMessage(messageAtPosition)
        }
    }

    override fun openMessageDetail(message: Message2)
    {
        // The url is checked again here, so a message without one never starts the detail
        // activity.
        if (message.url == null) return

        startActivity(MessageDetailActivity.newIntent(requireContext(), message.id, message.url, message.title))
    }

    private fun setupSwipeToDelete()
    {
        // Only left swipes are handled, and the row leaves the adapter later through removeMessage
        // once the presenter has deleted the message.
        val swipeToDeleteCallback = MessageSwipeCallback(0, ItemTouchHelper.LEFT) { position: Int ->
            val message = messagesAdapter.getMessages()[position]
            presenter.deleteMessage(message)
        }
        val itemTouchHelper = ItemTouchHelper(swipeToDeleteCallback)
        itemTouchHelper.attachToRecyclerView(findCachedView<RecyclerView>(ViewIds.l0)!!)
    }

    // Disables pull-to-refresh, stops its spinner and hides all three content views, giving a
    // blank base that showLoading and showMessages build on.
    private fun resetLoadingState()
    {
        findCachedView<SwipeRefreshLayout>(ViewIds.u0)!!.isEnabled = false
        findCachedView<SwipeRefreshLayout>(ViewIds.u0)!!.isRefreshing = false
        findCachedView<ProgressBar>(ViewIds.Q)!!.visibility = View.GONE
        findCachedView<LinearLayout>(ViewIds.Z)!!.visibility = View.GONE
        findCachedView<RecyclerView>(ViewIds.l0)!!.visibility = View.GONE
    }

    override fun showLoading()
    {
        resetLoadingState()
        findCachedView<ProgressBar>(ViewIds.Q)!!.visibility = View.VISIBLE
    }

    override fun showMessages(messages: List<Message2>)
    {
        resetLoadingState()
        findCachedView<SwipeRefreshLayout>(ViewIds.u0)!!.isEnabled = true
        findCachedView<SwipeRefreshLayout>(ViewIds.u0)!!.isRefreshing = false
        messagesAdapter.setMessages(messages)
        findCachedView<RecyclerView>(ViewIds.l0)!!.visibility = View.VISIBLE
    }

    override fun removeMessage(message: Message2)
    {
        // The message is found by equality in the adapter's list, and removing the last one
        // switches to the empty state.
        val messageIndex = messagesAdapter.getMessages().indexOf(message)
        messagesAdapter.removeMessage(messageIndex)

        if (messagesAdapter.getMessages().isEmpty())
        {
            showEmptyState()
        }
    }

    override fun showEmptyState()
    {
        // This sets every view itself and keeps pull-to-refresh enabled, so an empty inbox can
        // still be refreshed.
        findCachedView<SwipeRefreshLayout>(ViewIds.u0)!!.isEnabled = true
        findCachedView<SwipeRefreshLayout>(ViewIds.u0)!!.isRefreshing = false
        findCachedView<ProgressBar>(ViewIds.Q)!!.visibility = View.GONE
        findCachedView<LinearLayout>(ViewIds.Z)!!.visibility = View.VISIBLE
        findCachedView<RecyclerView>(ViewIds.l0)!!.visibility = View.GONE
    }

    override fun showNetworkError()
    {
        // Any earlier dialog is closed first, so repeated errors leave one dialog on screen, and
        // its positive button retries loadMessages, which shows the loader again.
        dialog?.dismiss()

        dialog = requireContext().showAlertDialog(titleId = StringIds.q,
            positiveId = StringIds.p,
            neutralId = StringIds.o,
            negativeId = StringIds.r,
            positiveAction = { presenter.loadMessages() },
            themeId = DialogStyle.a)
    }

    private fun onNavigateBackClicked(button: View)
    {
        ClickTracer.onClickEnter(button)
        // try/finally makes ClickTracer's exit call run even if going back throws.
        try
        {
            navigateBack(button)
        }
        finally
        {
            ClickTracer.onClickExit()
        }
    }

    private fun navigateBack(button: View)
    {
        activity?.onBackPressed()
    }

    private fun onRefreshAction()
    {
        ClickTracer.onRefreshEnter()
        try
        {
            refreshMessages()
        }
        finally
        {
            ClickTracer.onRefreshExit()
        }
    }

    private fun refreshMessages()
    {
        presenter.refreshList()
    }

    override fun hideRefresh()
    {
        // Only the spinner stops and the list stays as it was, which is what happens when a
        // refresh brings no update.
        findCachedView<SwipeRefreshLayout>(ViewIds.u0)!!.isRefreshing = false
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    // Returns the cached view for an id, or finds it in the current view and caches it. It returns
    // null when neither exists, and callers' !! then throw. T is not checked, so a wrong type
    // fails where the caller uses it.
    private fun <T : View> findCachedView(id: Int): T?
    {
        viewCache[id]?.let {
            @Suppress("UNCHECKED_CAST")
            return it as T
        }

        view?.findViewById<T>(id)?.let {
            viewCache[id] = it
            @Suppress("UNCHECKED_CAST")
            return it
        }

        return null
    }

    override fun clearViews()
    {
        viewCache.clear()
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // The cache is cleared so that a recreated view's widgets are looked up again instead of
        // the old ones being reused.
        clearViews()
    }
}
