/*
 * Shows file and file-upload message containers in a RecyclerView message log, through a delegate
 * that accepts only FileMessageContainer items. The adapter inflates a container layout and, on
 * each bind, hands its three click callbacks to MessageViewHolder. The holder fills in the label,
 * avatar, content and receipt through MessageCellHelper, then applies the item position. Content
 * is rebuilt on every bind: the holder clears its LinearLayout, works out two Int values from
 * direction and status, and picks a FileView or ImageCellView from the wrapped Message's f()
 * result and m(). Callbacks are read from the adapter's properties at bind time, so replacing them
 * affects only later binds.
 */
package app.messagelog.delegates

import actions.ActionDefaults
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.messaging.model.MessageItem
import app.messaging.model.MessageItem.FileMessageContainer
import app.messaging.model.MessagingTheme
import delegation.adapter.AbstractItemDelegate
import zendesk.android.messaging.UrlSource
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessageSourceType
import zendesk.messaging.R
import zendesk.messaging.android.internal.extension.b
import zendesk.messaging.android.internal.q_2
import zendesk.messaging.android.internal.u_2
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.file.FileView
import zendesk.ui.android.conversation.imagecell.ImageCellView
import zendesk.ui.android.conversation.receipt.MessageReceiptView

/**
 * The callback properties are var and default to ActionDefaults values and q_2. messagingTheme has
 * no default and is handed to each holder when that holder is created.
 */
internal class MessageAdapter(
    var onFailedMessageClicked: ((Message) -> Unit) = ActionDefaults.noOpAction(),
    var onUriClicked: u_2 = q_2,
    var onFileAttachmentClicked: ((Message) -> Unit) = ActionDefaults.noOpFileAction(),
    var messagingTheme: MessagingTheme
) : AbstractItemDelegate<FileMessageContainer, MessageItem, MessageAdapter.MessageViewHolder>() {
    /**
     * Matches on the item's type alone; the list and the position are not consulted.
     */
    override fun isForItem(item: MessageItem, items: List<MessageItem>, position: Int): Boolean =
        item is FileMessageContainer

    override fun onCreateViewHolder(parent: ViewGroup): MessageViewHolder {
        // attachToRoot is false so RecyclerView can add the view itself, while parent is still
        // passed so the layout params resolve against it.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.zma_view_message_log_entry_message_container,
            parent,
            false
        )

        // The theme is captured here and stored in the holder, so a later change to messagingTheme
        // reaches only holders created after that change.
        return MessageViewHolder(itemView = view, messagingTheme = messagingTheme)
    }

    override fun onBindItem(
        item: FileMessageContainer,
        holder: MessageViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so every bind, partial or not, redraws the whole cell.
        holder.bind(
            item,
            onFailedMessageClicked,
            onUriClicked,
            onFileAttachmentClicked
        )
    }

    internal class MessageViewHolder(itemView: View, private val messagingTheme: MessagingTheme) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * All four child views are looked up once per holder and reused each time the holder is
         * rebound.
         */
        private val label: TextView = itemView.findViewById(R.id.zma_message_label)
        private val avatarView: AvatarImageView = itemView.findViewById(R.id.zma_avatar_view)
        private val contentView: LinearLayout = itemView.findViewById(R.id.zma_message_content)
        private val receiptView: MessageReceiptView =
            itemView.findViewById(R.id.zma_message_receipt)

        fun bind(
            item: FileMessageContainer,
            onFailedMessageClicked: (Message) -> Unit,
            onUriClicked: u_2,
            onFileAttachmentClicked: (Message) -> Unit
        ) {
            // Here message is the container, and message.message is the wrapped Message whose f()
            // result feeds the label, avatar, content and receipt helpers.
            item.let { message ->
                MessageCellHelper.bindLabel(
                    labelView = label,
                    label = message.label,
                    content = message.message.f(),
                    messagingTheme = messagingTheme
                )
                MessageCellHelper.bindAvatar(
                    avatarImageView = avatarView,
                    avatarUrl = message.avatarUrl,
                    content = message.message.f(),
                    size = message.size,
                    direction = message.direction,
                    messagingTheme = messagingTheme
                )
                bindContent(
                    message,
                    onFailedMessageClicked,
                    onUriClicked,
                    onFileAttachmentClicked
                )
                // shouldShowReceiptIfDelivered is true for File, FileUpload or i_2 content, or
                // when the Message's o() is d_2, c_2 or b_2. For example, a File message gets true
                // whatever o() returns. shouldShowReceiptIfRead is true only for i_2 content.
                MessageCellHelper.bindReceipt(
                    receiptView = receiptView,
                    receipt = message.receipt,
                    direction = message.direction,
                    status = message.status,
                    shouldShowReceiptIfDelivered = message.message.f() is MessageContent.File ||
                        message.message.f() is MessageContent.FileUpload ||
                        message.message.f() is MessageContent.i_2 ||
                        message.message.o() is MessageStatus.d_2 ||
                        message.message.o() is MessageStatus.c_2 ||
                        message.message.o() is MessageStatus.b_2,
                    shouldShowReceiptIfRead = message.message.f() is MessageContent.i_2,
                    messageContent = message.message.f(),
                    messagingTheme = messagingTheme
                )
                MessageCellHelper.bindPosition(itemView, message.position)
            }
        }

        private fun bindContent(
            messageItem: FileMessageContainer,
            onFailedMessageClicked: (Message) -> Unit,
            onUriClicked: u_2,
            onFileAttachmentClicked: (Message) -> Unit
        ) {
            // Holders are recycled, so without this clear the views from an earlier item would
            // stay beside the new one. For content other than File or FileUpload the method
            // returns after this, leaving the container empty.
            contentView.removeAllViews()

            // Both values are computed before the content type is checked, even when the content
            // ends up rendering nothing.
            val messageMargin = resolveMessageMargin(
                messageItem,
                messagingTheme.inboundMargin,
                messagingTheme.inboundGroupedMargin,
                messagingTheme.outboundMargin
            )
            // The theme's outbound status margin fills the outboundStatusMarginGrouped parameter,
            // and messageSpacing.b() fills outboundStatusMarginDefault.
            val statusMargin = resolveStatusMargin(
                messageItem,
                messagingTheme.inboundStatusMargin,
                messagingTheme.outboundStatusMargin,
                messagingTheme.messageSpacing.b()
            )

            // File content always gets a FileView. FileUpload gets an ImageCellView when m() is
            // true, and a FileView built by createFileUploadView otherwise.
            val view = when (val content = messageItem.message.f()) {
                is MessageContent.File -> createFileView(
                    content = content,
                    messageItem = messageItem,
                    contentView = contentView,
                    messageMargin = messageMargin,
                    statusMargin = statusMargin,
                    onFileClicked = { onFileClicked(messageItem, onFileAttachmentClicked) }
                )

                is MessageContent.FileUpload -> {
                    if (content.m()) {
                        createImageCellView(
                            content = content,
                            messageItem = messageItem,
                            contentView = contentView,
                            onFailedMessageClicked = onFailedMessageClicked,
                            onUriClicked = onUriClicked,
                            statusMargin = statusMargin,
                            messageMargin = messageMargin,
                            errorBackgroundColor = messagingTheme.inboundGroupedMargin
                        )
                    } else {
                        // The click listener is chosen before the view is built, so it is fixed by
                        // the Message's o() at bind time.
                        createFileUploadView(
                            content = content,
                            messageItem = messageItem,
                            contentView = contentView,
                            messageMargin = messageMargin,
                            statusMargin = statusMargin,
                            onFileViewClicked = resolveFileClickListener(
                                messageItem,
                                onFailedMessageClicked
                            )
                        )
                    }
                }

                else -> return
            }

            // Styling is applied while the view is still detached, with the cleared container
            // passed as parentView.
            MessageCellHelper.applyContentStyle(
                contentView = view,
                content = messageItem.message.f(),
                direction = messageItem.direction,
                parentView = contentView
            )
            contentView.addView(view)
        }

        /**
         * Branches are tried top to bottom and the first match wins. INBOUND with f_2 returns
         * inboundMargin. INBOUND with b_2 skips both direction branches and returns
         * inboundGroupedMargin. OUTBOUND with e_2 matches no branch and falls through to
         * outboundMargin.b().
         */
        private fun resolveMessageMargin(
            messageItem: FileMessageContainer,
            inboundMargin: Int,
            inboundGroupedMargin: Int,
            outboundMargin: Int
        ): Int =
            when {
                messageItem.direction == MessageDirection.INBOUND &&
                        messageItem.status !is MessageStatus.b_2 -> inboundMargin

                messageItem.direction == MessageDirection.OUTBOUND &&
                        messageItem.status is MessageStatus.f_2 -> outboundMargin

                messageItem.status is MessageStatus.d_2 ||
                        messageItem.status is MessageStatus.b_2 -> inboundGroupedMargin

                else -> outboundMargin.b()
            }

        /**
         * INBOUND with any status but b_2 gives inboundStatusMargin, and INBOUND with b_2 gives
         * outboundStatusMarginDefault. The inner when has no else, so it compiles only while it
         * lists every MessageStatus subtype. For example, OUTBOUND with e_2 yields the theme's
         * outboundStatusMargin.b().
         */
        private fun resolveStatusMargin(
            messageItem: FileMessageContainer,
            inboundStatusMargin: Int,
            outboundStatusMarginGrouped: Int,
            outboundStatusMarginDefault: Int
        ): Int = when {
            messageItem.direction == MessageDirection.INBOUND &&
                    messageItem.status !is MessageStatus.b_2 -> inboundStatusMargin

            messageItem.direction == MessageDirection.INBOUND -> outboundStatusMarginDefault

            // Any other direction is resolved from the message status alone
            else -> when (messageItem.status) {
                is MessageStatus.e_2 -> outboundStatusMarginGrouped.b()
                is MessageStatus.f_2, is MessageStatus.c_2 -> outboundStatusMarginGrouped
                is MessageStatus.d_2, is MessageStatus.b_2 -> outboundStatusMarginDefault
            }
        }

        // Only messages in the failed state react to clicks on the upload view
        private fun resolveFileClickListener(
            messageItem: FileMessageContainer,
            onFailedMessageClicked: (Message) -> Unit
        ) = if (messageItem.message.o() is MessageStatus.d_2) {
            // This test reads o() on the wrapped Message, whereas the other click checks in this
            // holder read the container's status.
            onFailedMessageClicked
        } else {
            ActionDefaults.noOpAction()
        }

        /**
         * Replaces the FileView rendering through a(): width comes from h(), layoutMarginEnd from
         * j(), and the shape is resolved from the container's shape and direction.
         */
        private fun createFileView(
            content: MessageContent.File,
            messageItem: FileMessageContainer,
            contentView: ViewGroup,
            messageMargin: Int,
            statusMargin: Int,
            onFileClicked: (String) -> Unit
        ) = FileView(context = contentView.context).apply {
            a { rendering ->
                rendering.toBuilder()
                    .withState { state ->
                        state.copy(
                            width = content.h(),
                            layoutMarginEnd = content.j(),
                            textColor = messageMargin,
                            errorColor = messageMargin,
                            errorBackgroundColor = statusMargin,
                            shape = MessageCellHelper.resolveShape(
                                messageItem.shape,
                                messageItem.direction
                            )
                        )
                    }.onClick {
                        // Clicks are forwarded only when the status is f_2 or b_2. The lambda
                        // built in bindContent ignores the k() string it receives and passes the
                        // whole Message instead.
                        if (messageItem.status is MessageStatus.f_2 ||
                            messageItem.status is MessageStatus.b_2
                        ) {
                            onFileClicked(content.k())
                        }
                    }
                    .build()
            }
        }

        private fun onFileClicked(
            messageItem: FileMessageContainer,
            onFileAttachmentClicked: (Message) -> Unit
        ) {
            // Reached only from the FileView click path, where it hands the container's wrapped
            // Message to the callback.
            onFileAttachmentClicked.invoke(messageItem.message)
        }

        private fun createImageCellView(
            content: MessageContent.FileUpload,
            messageItem: FileMessageContainer,
            contentView: ViewGroup,
            onFailedMessageClicked: (Message) -> Unit,
            onUriClicked: u_2,
            statusMargin: Int,
            messageMargin: Int,
            errorBackgroundColor: Int
        ) = ImageCellView(context = contentView.context).apply {
            a { rendering ->
                rendering.toBuilder()
                    .withState { state ->
                        state.copy(
                            uri = Uri.parse(content.l()),
                            localUri = Uri.parse(content.l()),
                            imageType = content.h(),
                            isError = messageItem.status is MessageStatus.d_2,
                            isPending = messageItem.status is MessageStatus.e_2,
                            textColor = messageMargin,
                            errorColor = errorBackgroundColor,
                            backgroundColor = statusMargin,
                            imageCellDirection = MessageCellHelper.resolveImageCellDirection(
                                messageItem.shape,
                                messageItem.direction
                            )
                        )
                    }
                    .onImageClick {
                        // Status d_2 goes to onFailedMessageClicked. Status f_2 calls
                        // onUriClicked.a with l(), UrlSource.IMAGE, false, and a MessageSourceType
                        // built from k().value. Any other status ignores the tap.
                        if (messageItem.status is MessageStatus.d_2) {
                            onFailedMessageClicked(messageItem.message)
                        } else if (messageItem.status is MessageStatus.f_2) {
                            onUriClicked.a(
                                content.l(),
                                UrlSource.IMAGE,
                                false,
                                MessageSourceType.a(content.k().value)
                            )
                        }
                    }
                    .build()
            }
        }

        /**
         * Same state layout as createFileView, except that width comes from i() rather than h().
         */
        private fun createFileUploadView(
            content: MessageContent.FileUpload,
            messageItem: FileMessageContainer,
            contentView: ViewGroup,
            messageMargin: Int,
            statusMargin: Int,
            onFileViewClicked: (Message) -> Unit
        ) = FileView(context = contentView.context).apply {
            a { rendering ->
                rendering.toBuilder()
                    .withState { state ->
                        state.copy(
                            width = content.i(),
                            layoutMarginEnd = content.j(),
                            textColor = messageMargin,
                            errorColor = messageMargin,
                            errorBackgroundColor = statusMargin,
                            shape = MessageCellHelper.resolveShape(
                                messageItem.shape,
                                messageItem.direction
                            )
                        )
                    }.onClick {
                        // Together with resolveFileClickListener, the callback is
                        // onFailedMessageClicked only when both the container's status and the
                        // Message's o() are d_2. Otherwise the click is dropped, or it reaches the
                        // ActionDefaults.noOpAction() value.
                        if (messageItem.status is MessageStatus.d_2) {
                            onFileViewClicked(messageItem.message)
                        }
                    }
                    .build()
            }
        }
    }
}
