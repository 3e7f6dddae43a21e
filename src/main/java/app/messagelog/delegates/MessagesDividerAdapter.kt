/*
 * Shows divider rows in the message log. The delegate accepts MessagesDivider items, inflates a
 * divider layout, and binds each item by mapping its MessageLogType to a MessagesDividerState
 * styled from the theme. That state's colors and text appearance, together with the item's text,
 * are then written into the MessagesDividerView rendering.
 */
package app.messagelog.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.messaging.model.MessageItem
import app.messaging.model.MessageItem.MessagesDivider
import app.messaging.model.MessagingTheme
import delegation.adapter.AbstractItemDelegate
import divider.MessagesDividerState
import zendesk.messaging.R
import zendesk.messaging.android.internal.model.MessageLogType
import zendesk.ui.android.conversation.messagesdivider.MessagesDividerView

/**
 * messagingTheme is var, but each holder keeps the theme it was given at creation, so a change
 * reaches only new holders.
 */
internal class MessagesDividerAdapter(var messagingTheme: MessagingTheme) :
    AbstractItemDelegate<MessagesDivider, MessageItem, MessagesDividerAdapter.DividerViewHolder>() {

    override fun isForItem(
        item: MessageItem,
        items: List<MessageItem>,
        position: Int
    ): Boolean = item is MessagesDivider

    override fun onCreateViewHolder(parent: ViewGroup): DividerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.zma_view_message_log_entry_messages_divider,
            parent,
            false
        )

        return DividerViewHolder(
            itemView = view,
            context = parent.context,
            messagingTheme = messagingTheme
        )
    }

    override fun onBindItem(
        item: MessagesDivider,
        holder: DividerViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so every bind rebuilds the divider state from scratch.
        holder.bind(item)
    }

    internal class DividerViewHolder(
        itemView: View,
        private val context: Context,
        private var messagingTheme: MessagingTheme
    ) : RecyclerView.ViewHolder(itemView) {
        private val divider: MessagesDividerView = itemView.findViewById(R.id.zma_messages_divider)

        fun bind(item: MessagesDivider) {
            // This when is used as a value without an else, so every MessageLogType must be
            // listed. Only the timestamp case needs the Context.
            val messagesDividerState = when (item.type) {
                MessageLogType.NewMessagesDivider ->
                    MessagesDividerState.newMessagesDivider(
                        style = messagingTheme.newMessagesDividerStyle
                    )

                MessageLogType.TimeStampDivider ->
                    MessagesDividerState.timeStampDivider(
                        context = context,
                        style = messagingTheme.timeStampDividerStyle
                    )
            }

            // copy replaces only text, textColor, backgroundColorInt and textAppearance; every
            // other state field keeps its current value.
            divider.a { rendering ->
                rendering.toBuilder()
                    .withState { state ->
                        state.copy(
                            text = item.text,
                            textColor = messagesDividerState.textColor,
                            backgroundColorInt = messagesDividerState.backgroundColor,
                            textAppearance = messagesDividerState.textAppearance,
                        )
                    }.build()
            }
        }
    }
}
