/*
 * Shows messages as rows with a subject, a send date and an icon chosen by read state and type.
 * The adapter owns its own mutable list: setMessages replaces it wholesale and removeMessage drops
 * one row, and each is followed by the matching RecyclerView notification. Clicks report the row's
 * current adapter position to onMessageClick, and each view holder exposes its foreground layer
 * for the swipe callback.
 */
package app.pushnotifications.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.messages.Message
import app.messages.MessageType
import app.messages.format.formatToMessageDate
import login.flow.ColorIds
import login.flow.DrawableIds
import login.flow.LayoutIds
import login.flow.ViewIds
import theme.ThemeColorIds

class MessagesAdapter(
    private val onMessageClick: (position: Int) -> Unit
) : RecyclerView.Adapter<MessagesAdapter.MessagesViewHolder>() {

    /**
     * getItemCount and binding both read this list, so it should change only together with a
     * notify call.
     */
    private val messages = mutableListOf<Message>()

    /**
     * Returns a snapshot copy, so callers cannot change the adapter's list. onBindViewHolder makes
     * one such copy for each row it binds.
     */
    fun getMessages(): List<Message> {
        return messages.toList()
    }

    /**
     * position must lie in 0 until the list size, or removeAt throws IndexOutOfBoundsException.
     */
    fun removeMessage(position: Int) {
        messages.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessagesViewHolder {
        val messageView = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_message, parent, false)

        return MessagesViewHolder(messageView)
    }

    override fun onBindViewHolder(holder: MessagesViewHolder, position: Int) {
        holder.bind(getMessages()[position], onMessageClick)
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    fun setMessages(value: List<Message>) {
        messages.clear()
        messages.addAll(value)
        // Every row is refreshed, because the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    class MessagesViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both colors are resolved once per holder and then reused on every bind.
         */
        private val readTextColor = ContextCompat
            .getColor(itemView.context, ThemeColorIds.message_read_text)
        private val unreadTextColor = ContextCompat
            .getColor(itemView.context, ColorIds.message_unread_text)
        private val titleView: TextView = itemView.findViewById(ViewIds.message_title)!!
        private val dateView: TextView = itemView.findViewById(ViewIds.message_date)!!
        private val iconView: AppCompatImageView = itemView.findViewById(ViewIds.message_icon)!!
        private val foregroundView: View = itemView.findViewById<ConstraintLayout>(ViewIds.messages_foreground)!!

        fun bind(message: Message, onMessageClick: (position: Int) -> Unit) {

            titleView.text = message.subject
            // A null send date leaves the date view with no text.
            dateView.text = message.sendDateUtc?.formatToMessageDate()

            // The position is read at click time, so it reflects rows removed since binding. A tap
            // while a layout is pending (NO_POSITION) is ignored.
            itemView.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    onMessageClick(adapterPosition)
                }
            }

            // A missing read flag is shown like an unread message
            if (message.isRead == true) {
                titleView.setTextColor(readTextColor)
                if (message.type == MessageType.MARKETING) {
                    iconView.setImageResource(DrawableIds.ic_marketing_message_read)
                } else {
                    iconView.setImageResource(DrawableIds.ic_message_read)
                }
            } else {
                titleView.setTextColor(unreadTextColor)
                if (message.type == MessageType.MARKETING) {
                    iconView.setImageResource(DrawableIds.ic_marketing_message_unread)
                } else {
                    iconView.setImageResource(DrawableIds.ic_message_unread)
                }
            }
        }

        /**
         * MessageSwipeCallback uses this view so that only this layer moves during a swipe.
         */
        fun getForeground(): View {
            return foregroundView
        }
    }
}
