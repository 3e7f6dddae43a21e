/*
 * Renders the typing-indicator row of a message log. The delegate claims TypingIndicatorContainer
 * items, inflates the message-container layout and gives each holder the theme it holds at that
 * moment. On bind, the holder hides the label and receipt. It then replaces the content area's
 * children with a newly built TypingIndicatorCellView coloured from the theme. Finally, it sets
 * the avatar from the item's URL with a circular mask.
 */
package app.messagelog.delegates

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.messaging.model.MessageItem
import app.messaging.model.MessagingTheme
import delegation.adapter.AbstractItemDelegate
import zendesk.messaging.R
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.avatar.AvatarMask
import zendesk.ui.android.conversation.receipt.MessageReceiptView
import zendesk.ui.android.conversation.typingindicatorcell.TypingIndicatorCellView

internal class TypingIndicatorDelegate(var theme: MessagingTheme) : AbstractItemDelegate<MessageItem.TypingIndicatorContainer, MessageItem, TypingIndicatorDelegate.TypingIndicatorViewHolder>() {

    override fun isForItem(item: MessageItem, items: List<MessageItem>, position: Int) =
        item is MessageItem.TypingIndicatorContainer

    override fun onBindItem(item: MessageItem.TypingIndicatorContainer, holder: TypingIndicatorViewHolder, payloads: List<Any>) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): TypingIndicatorViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.zma_view_message_log_entry_message_container, parent, false)

        // The theme is passed by value, so reassigning the delegate's theme later affects only
        // holders created afterwards.
        return TypingIndicatorViewHolder(itemView, theme)
    }

    class TypingIndicatorViewHolder(itemView: View, private val theme: MessagingTheme) : RecyclerView.ViewHolder(itemView) {

        private val labelView: TextView = itemView.findViewById(R.id.zma_message_label)
        private val avatarView: AvatarImageView = itemView.findViewById(R.id.zma_avatar_view)
        private val contentView: LinearLayout = itemView.findViewById(R.id.zma_message_content)
        private val receiptView: MessageReceiptView = itemView.findViewById(R.id.zma_message_receipt)

        fun bind(item: MessageItem.TypingIndicatorContainer) {
            // The container layout has label and receipt views that this row does not fill, so
            // they are hidden on every bind.
            receiptView.visibility = View.GONE
            labelView.visibility = View.GONE

            showTypingIndicator()
            renderAvatar(item.avatarUrl)
        }

        /**
         * The parent supplies only the context; the returned view is not attached here, and the
         * caller adds it.
         */
        private fun createTypingIndicatorView(parent: ViewGroup, theme: MessagingTheme): View {
            return TypingIndicatorCellView(parent.context).apply {
                a { rendering ->
                    rendering
                        .toBuilder()
                        .render { state ->
                            state.withColors(theme.primaryColor, theme.secondaryColor)
                        }
                        .build()
                }
            }
        }

        /**
         * Uses the holder's theme primary colour for the avatar, and only the URL changes between
         * binds.
         */
        private fun renderAvatar(avatarUrl: String) {
            avatarView.apply {
                a { rendering ->
                    rendering
                        .toBuilder()
                        .render { state ->
                            state.copy(
                                uri = Uri.parse(avatarUrl),
                                color = theme.primaryColor,
                                mask = AvatarMask.CIRCLE
                            )
                        }
                        .build()
                }
                // Reset to visible on every bind, whatever URL the item carries.
                visibility = View.VISIBLE
            }
        }

        fun showTypingIndicator() {
            contentView.apply {
                // Clearing first keeps a recycled holder from stacking a second indicator, since
                // every bind builds a new cell view.
                removeAllViews()
                addView(createTypingIndicatorView(this, theme))
                // The existing layout params are changed in place, so requestLayout is needed for
                // the new width to take effect.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                requestLayout()
            }
        }
    }
}
