/*
 * Binds quick-reply items in the message log to a RecyclerView row. The delegate claims QuickReply
 * items, inflates the quick-reply layout and creates a holder that carries the theme's primary and
 * secondary colours. On each bind, the holder derives a new rendering from the QuickReplyView's
 * current one. It replaces the options and colours and routes option clicks back to the matching
 * reply, which is then passed to onOptionSelected.
 */
package app.messagelog.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bl.ActionDefaults
import app.messaging.model.MessageItem
import app.messaging.model.MessagingTheme
import om.QuickReplyOption
import om.QuickReplyRendering
import om.QuickReplyState
import delegation.adapter.AbstractItemDelegate
import zendesk.conversationkit.android.model.i_2
import zendesk.messaging.R
import zendesk.ui.android.conversation.quickreply.QuickReplyView

/**
 * A class responsible for binding a [MessageItem.QuickReply] item to a [QuickReplyViewHolder].
 */
internal class QuickReplyDelegate(
    var onOptionSelected: (i_2.f_2) -> Unit =
        ActionDefaults.onOptionSelected(),
    var messagingTheme: MessagingTheme
) : AbstractItemDelegate<MessageItem.QuickReply, MessageItem, QuickReplyDelegate.QuickReplyViewHolder>() {

    override fun isForItem(item: MessageItem, items: List<MessageItem>, position: Int): Boolean {
        return item is MessageItem.QuickReply
    }

    override fun onBindItem(
        item: MessageItem.QuickReply,
        holder: QuickReplyViewHolder,
        payloads: List<Any>
    ) {
        // payloads are ignored. The selection callback is read at bind time, so reassigning
        // onOptionSelected affects only rows bound afterwards.
        holder.bind(item, onOptionSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup): QuickReplyViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(
            R.layout.zma_view_message_log_entry_quick_reply,
            parent,
            false
        )
        // Only the two colours are copied into the holder, so later theme changes do not reach
        // holders that already exist.
        return QuickReplyViewHolder(
            itemView = view,
            primaryColor = messagingTheme.primaryColor,
            secondaryColor = messagingTheme.secondaryColor
        )
    }

    /**
     * A [RecyclerView.ViewHolder] class that holds and initialises the views and binds the data for
     * view of type [MessageItem.QuickReply].
     */
    internal class QuickReplyViewHolder(
        itemView: View,
        private val primaryColor: Int,
        private val secondaryColor: Int
    ) : RecyclerView.ViewHolder(itemView) {

        private val quickReplyView =
            itemView.findViewById<QuickReplyView>(R.id.zma_quick_reply)

        fun bind(
            item: MessageItem.QuickReply,
            onReplyActionSelected: (i_2.f_2) -> Unit
        ) {
            // The update starts from the view's current rendering, so only the state and the click
            // handler are replaced.
            quickReplyView.a { quickReplyRendering ->
                applyQuickReplyRendering(item, this@QuickReplyViewHolder, onReplyActionSelected, quickReplyRendering)
            }
        }

        private fun applyQuickReplyRendering(
            item: MessageItem.QuickReply,
            holder: QuickReplyViewHolder,
            onReplyActionSelected: (i_2.f_2) -> Unit,
            quickReplyRendering: QuickReplyRendering
        ) = quickReplyRendering.toBuilder()
            .state { buildQuickReplyState(item, holder, it) }
            .onOptionClicked { handleOptionClicked(onReplyActionSelected, item, it) }
            .build()

        /**
         * copy keeps any other state fields. Each reply becomes one option built from its d() and
         * j(), in the same order as item.replies, and the option's id is later used to find the
         * reply again.
         */
        private fun buildQuickReplyState(
            item: MessageItem.QuickReply,
            holder: QuickReplyViewHolder,
            it: QuickReplyState,
        ): QuickReplyState = it.copy(
            items = item.replies.map { QuickReplyOption(it.d(), it.j()) } ,
            highlightColor = holder.primaryColor,
            textColor = holder.secondaryColor
        )

        /**
         * The reply whose d() equals the clicked option's id is found by scanning item.replies.
         * With duplicate ids, the first reply wins. If nothing matches, first throws
         * NoSuchElementException.
         */
        private fun handleOptionClicked(
            onReplyActionSelected: (i_2.f_2) -> Unit,
            item: MessageItem.QuickReply,
            it: QuickReplyOption
        ) = onReplyActionSelected(item.replies.first { it2 -> it2.d() == it.id })
    }
}
