/*
 * Renders carousel message items in a RecyclerView. The delegate claims every CarouselContainer
 * item, inflates the shared message-container layout and passes each item to a view holder. On
 * bind, the holder styles the label, rebuilds the content area with a single CarouselCellView, and
 * then styles the receipt and the container through MessageContainerStyler. Building the cell
 * turns each carousel element and its actions into models: link, postback and webview actions map
 * to matching CarouselAction types, and any other action becomes an unsupported action. The theme
 * is handed to each holder when it is created, while onCarouselAction is read again on every bind,
 * so a new callback reaches existing holders and a reassigned theme does not.
 */
package app.messagelog.delegates

import delegation.adapter.AbstractItemDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.messaging.model.MessageItem
import app.messaging.model.MessagingTheme
import avatar.AvatarOptions
import carousel.CarouselAction
import carousel.CellLayout
import common.ActionDefaults
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.i_2
import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessagePosition
import zendesk.core.ui.android.internal.model.MessageSourceType
import zendesk.messaging.R
import zendesk.messaging.android.internal.model.MessageSize
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.avatar.AvatarMask
import zendesk.ui.android.conversation.carousel.CarouselCellView
import zendesk.ui.android.conversation.carousel.c_2
import zendesk.ui.android.conversation.receipt.MessageReceiptView

internal class CarouselDelegate(
    var onCarouselAction: (i_2) -> Unit = ActionDefaults.noOp(),
    var messagingTheme: MessagingTheme
) : AbstractItemDelegate<MessageItem.CarouselContainer, MessageItem, CarouselDelegate.CarouselViewHolder>() {

    /**
     * Matching depends only on the item's type, so the list and the position are ignored.
     */
    override fun isForItem(delegateItem: MessageItem, items: List<MessageItem>, position: Int): Boolean {
        return delegateItem is MessageItem.CarouselContainer
    }

    override fun onBindItem(
        item: MessageItem.CarouselContainer,
        holder: CarouselViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so a partial update still rebinds the whole item and rebuilds its
        // carousel.
        holder.bind(item, onCarouselAction)
    }

    override fun onCreateViewHolder(parent: ViewGroup): CarouselViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself, and attaching
        // here would make it throw.
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.zma_view_message_log_entry_message_container,
            parent,
            false
        )
        return CarouselViewHolder(itemView, messagingTheme)
    }

    internal class CarouselViewHolder(
        itemView: View,
        private val messagingTheme: MessagingTheme
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is looked up once per holder. Because the properties are declared non-null, a
         * missing ID in the layout fails while the holder is being constructed.
         */
        private val label: TextView = itemView.findViewById(R.id.zma_message_label)
        private val avatarView: AvatarImageView = itemView.findViewById(R.id.zma_avatar_view)
        private val contentContainer: LinearLayout = itemView.findViewById(R.id.zma_message_content)
        private val receiptView: MessageReceiptView = itemView.findViewById(R.id.zma_message_receipt)

        fun bind(
            messageItem: MessageItem.CarouselContainer,
            onCarouselAction: (i_2) -> Unit
        ) {
            // The avatar is hidden only when the item is full width, and this branch never makes
            // it visible again.
            if (MessageSize.FULL_WIDTH == messageItem.size) {
                avatarView.visibility = View.GONE
            }
            MessageContainerStyler.configureMessageLabel(
                label,
                messageItem.label,
                messageItem.message.f(),
                messagingTheme
            )
            renderCarousel(messageItem, onCarouselAction)
            // The first Boolean is true when the content is any of the three listed content
            // subtypes or the status is any of the three listed status subtypes. The second
            // Boolean is true only for content subtype i_2.
            MessageContainerStyler.configureMessageReceipt(
                receiptView,
                messageItem.receipt,
                messageItem.direction,
                messageItem.status,
                messageItem.message.f() is MessageContent.c_2 ||
                    messageItem.message.f() is MessageContent.d_2 ||
                    messageItem.message.f() is MessageContent.i_2 ||
                    messageItem.message.o() is MessageStatus.d_2 ||
                    messageItem.message.o() is MessageStatus.c_2 ||
                    messageItem.message.o() is MessageStatus.b_2,
                messageItem.message.f() is MessageContent.i_2,
                messageItem.message.f(),
                messagingTheme
            )
            // Container styling runs last and receives the whole item view together with the
            // item's group position.
            MessageContainerStyler.configureMessageContainer(
                itemView,
                messageItem.position
            )
        }

        fun renderCarousel(
            messageItem: MessageItem.CarouselContainer,
            onCarouselAction: (i_2) -> Unit
        ) {
            // Holders are recycled, so the old cell has to be removed first. Otherwise cells from
            // earlier binds would pile up in the container.
            contentContainer.removeAllViews()
            contentContainer.addView(
                createCarouselCell(
                    parent = contentContainer,
                    content = messageItem.message.f() as MessageContent.Carousel,
                    messageItem = messageItem,
                    cellWidth = messagingTheme.cellWidth,
                    bubbleTopSpacing = messagingTheme.bubbleInset,
                    bubbleBottomSpacing = messagingTheme.bubbleInset,
                    bubbleHeight = messagingTheme.bubbleHeight,
                    bubbleSpacing = messagingTheme.bubbleSpacing,
                    bubbleStartSpacing = messagingTheme.bubbleInset,
                    bubbleEndSpacing = messagingTheme.bubbleInset,
                    bubbleWidth = messagingTheme.bubbleWidth,
                    onCarouselAction = onCarouselAction,
                    receiptSpacing = messagingTheme.receiptSpacing,
                    avatarSpacing = messagingTheme.avatarSpacing
                ).apply {
                    // The cell is styled against its direction and container before it is added,
                    // so it joins the container already configured.
                    MessageContainerStyler.configureCarouselCell(
                        this,
                        messageItem.message.f(),
                        messageItem.direction,
                        contentContainer
                    )
                }
            )
        }

        fun createCarouselCell(
            parent: ViewGroup,
            content: MessageContent.Carousel,
            messageItem: MessageItem.CarouselContainer,
            cellWidth: Int,
            bubbleTopSpacing: Int,
            bubbleBottomSpacing: Int,
            bubbleHeight: Int,
            bubbleSpacing: Int,
            bubbleStartSpacing: Int,
            bubbleEndSpacing: Int,
            bubbleWidth: Int,
            onCarouselAction: (i_2) -> Unit,
            receiptSpacing: Int,
            avatarSpacing: Int
        ): View = CarouselCellView(parent.context).apply {
            // Horizontal space taken by the cell margin, the spacing and the avatar
            val totalSpacing = listOf(
                R.dimen.zma_cell_inbound_margin_end,
                zendesk.ui.android.R.dimen.zuia_horizontal_spacing_medium,
                zendesk.ui.android.R.dimen.zuia_avatar_image_size
            ).sumOf { parent.resources.getDimensionPixelSize(it) }
            a {
                // Only the bottom of a group or a standalone message counts as last. For example,
                // GROUP_TOP and any other position give false.
                val isLastInGroup = messageItem.position == MessagePosition.GROUP_BOTTOM ||
                    messageItem.position == MessagePosition.STANDALONE
                // The arguments are positional Ints in a mixed order, with width between top and
                // bottom and totalSpacing in fifth place. Swapping any two would still compile but
                // produce a different layout.
                val cellLayout = CellLayout(
                    cellWidth,
                    bubbleTopSpacing,
                    bubbleWidth,
                    bubbleBottomSpacing,
                    totalSpacing,
                    bubbleHeight,
                    bubbleSpacing,
                    bubbleStartSpacing,
                    bubbleEndSpacing,
                    isLastInGroup,
                    receiptSpacing,
                    avatarSpacing
                )

                // Models and avatar options are rebuilt on every bind, so the cell always reflects
                // the current item.
                it.build(
                    carouselCellModels = buildCarouselCellModels(
                        parent,
                        content,
                        onCarouselAction
                    ),
                    avatarOptions = createAvatarOptions(messageItem, bubbleHeight),
                    cellLayout = cellLayout
                )
            }
        }

        /**
         * Returns null when the item has no avatar URL. Otherwise it builds a circular avatar
         * whose size equals bubbleHeight, so the avatar is as tall as a bubble.
         */
        fun createAvatarOptions(messageItem: MessageItem.CarouselContainer, bubbleHeight: Int): AvatarOptions? =
            messageItem.avatarUrl?.let {
                AvatarOptions.Builder()
                    .size(bubbleHeight)
                    .mask(AvatarMask.CIRCLE)
                    .uri(it)
                    .build()
            }

        fun buildCarouselCellModels(
            parent: ViewGroup,
            carousel: MessageContent.Carousel,
            onCarouselAction: (i_2) -> Unit
        ): List<c_2.b_2> {
            // The string is resolved once and shared by every unsupported action in the carousel.
            val unsupportedButtonLabel = parent.context.getString(R.string.zuia_carousel_action_not_supported)

            // Produces one model per element of h() and keeps their order. An empty list gives a
            // cell with no models.
            return carousel.h().map {
                // Each element's actions are mapped one to one. Every subtype not listed falls
                // through to UnsupportedAction, so no action is dropped.
                val carouselActions = it.b().map {
                    when (it) {
                        is i_2.c_2 -> CarouselAction.LinkAction(
                            label = it.d(),
                            url = it.j(),
                            onAction = onCarouselAction,
                            behavior = it.k(),
                            sourceType = MessageSourceType.a(carousel.i().value)
                        )

                        is i_2.e_2 -> CarouselAction.PostbackAction(
                            label = it.d(),
                            data = it.k(),
                            onAction = onCarouselAction,
                            payload = it.l()
                        )

                        is i_2.h_2 -> CarouselAction.WebviewAction(
                            label = it.d(),
                            uri = it.m(),
                            onAction = onCarouselAction,
                            fallbackUrl = it.n(),
                            size = MessageActionSize.valueOf(it.k().name),
                            sourceType = MessageSourceType.a(carousel.i().value)
                        )

                        else -> CarouselAction.UnsupportedAction(
                            label = it.d(),
                            unsupportedButtonLabel = unsupportedButtonLabel,
                            onAction = onCarouselAction
                        )
                    }
                }
                // The model is built from five positional values, with the mapped actions always
                // passed last.
                c_2.b_2(
                    it.f(),
                    it.c(),
                    it.e(),
                    it.d(),
                    carouselActions
                )
            }
        }
    }
}
