/*
 * Renders image messages in a chat message log as a RecyclerView item delegate. The delegate
 * claims every ImageMessageContainer, inflates a shared message-container layout and passes its
 * current callbacks to the view holder on each bind. The holder fills the label, avatar, receipt
 * and position through MessageCellHelper, and rebuilds the content area each time. For the content
 * it builds either an ImageCellView or a FileView, chosen by ImageType.a on the image's type. Each
 * view gets a rendering lambda that copies item data and theme colours into its state, and click
 * handlers that route through companion helpers, which choose a callback by message status.
 */
package app.messagelog.delegates

import actions.ActionCallback
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.messaging.model.MessageItem
import app.messaging.model.MessagingTheme
import chat.messaging.ImageCellState
import chat.messaging.MessageRendering
import defaults.ActionDefaults
import delegation.adapter.AbstractItemDelegate
import filecell.FileRendering
import filecell.FileState
import zendesk.android.messaging.UrlSource
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.h_2
import zendesk.conversationkit.android.model.m_2
import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessageSourceType
import zendesk.messaging.R
import zendesk.messaging.android.internal.extension.b
import zendesk.messaging.android.internal.model.MessageSize
import zendesk.messaging.android.internal.q_2
import zendesk.messaging.android.internal.r_2
import zendesk.messaging.android.internal.u_2
import zendesk.messaging.android.internal.x_2
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.file.FileView
import zendesk.ui.android.conversation.imagecell.ImageCellView
import zendesk.ui.android.conversation.imagecell.ImageType
import zendesk.ui.android.conversation.receipt.MessageReceiptView

/**
 * The callbacks are vars read in onBindItem, so a new value reaches a holder at its next bind.
 * Views bound earlier keep the lambdas they captured. messagingTheme is read only in
 * onCreateViewHolder, so a holder keeps the theme it was created with.
 */
internal class ImageMessageAdapterDelegate(
    var onUriClicked: u_2 = q_2,
    var onWebViewUriClicked: x_2 = r_2,
    var messagingTheme: MessagingTheme,
    var onSendPostbackMessage: (String, String) -> Unit = ActionDefaults.defaultOnSendPostbackMessage(),
    var onFailedMessageClicked: (h_2) -> Unit = ActionDefaults.defaultOnFailedMessageClicked()
) : AbstractItemDelegate<MessageItem.ImageMessageContainer, MessageItem, ImageMessageAdapterDelegate.ImageMessageViewHolder>() {

    /**
     * The match is by type alone; the list and position are ignored, so every
     * ImageMessageContainer lands here whatever its neighbours are.
     */
    override fun isForItem(item: MessageItem, items: List<MessageItem>, position: Int): Boolean {
        return item is MessageItem.ImageMessageContainer
    }

    /**
     * payloads are ignored, so a partial-change bind rebuilds the whole cell exactly like a full
     * bind.
     */
    override fun onBindItem(
        item: MessageItem.ImageMessageContainer,
        holder: ImageMessageViewHolder,
        payloads: List<Any>
    ) {
        holder.bindMessage(
            item,
            onUriClicked,
            onWebViewUriClicked,
            onSendPostbackMessage,
            onFailedMessageClicked
        )
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views itself; inflating with true
     * would add the view to parent twice.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ImageMessageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.zma_view_message_log_entry_message_container, parent, false)
        return ImageMessageViewHolder(view, messagingTheme)
    }

    /**
     * One holder is reused for many items, so bindMessage must run on every bind: it clears and
     * rebuilds contentView each time.
     */
    internal class ImageMessageViewHolder(
        itemView: View,
        private val messagingTheme: MessagingTheme
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The four views are looked up once at construction. The layout must contain these ids,
         * because a missing one yields null and assigning it to these non-null properties throws.
         */
        val labelView: TextView = itemView.findViewById(R.id.zma_message_label)

        val avatarView: AvatarImageView = itemView.findViewById(R.id.zma_avatar_view)

        val contentView: LinearLayout = itemView.findViewById(R.id.zma_message_content)

        val receiptView: MessageReceiptView = itemView.findViewById(R.id.zma_message_receipt)

        /**
         * findByValue maps the raw source string to a UrlSource. When it returns null for an
         * unknown value, the click is dropped with no callback. The third argument passed to the
         * listener is always false on this path.
         */
        private fun dispatchUrlSource(
            source: String,
            onUriClickListener: u_2,
            uri: String,
            sourceType: MessageSourceType
        ) {
            UrlSource.findByValue(source)
                ?.let { urlSource ->
                    onUriClickListener.a(
                        uri,
                        urlSource,
                        false,
                        sourceType
                    )
                }
        }

        /**
         * The order is label, avatar, content, receipt and then position. All the helpers read the
         * same content object, item.message.f().
         */
        fun bindMessage(
            item: MessageItem.ImageMessageContainer,
            onUriClicked: u_2,
            onWebViewUriClicked: x_2,
            onSendPostbackMessage: (String, String) -> Unit,
            onFailedMessageClicked: (h_2) -> Unit
        ) {
            MessageCellHelper.bindLabel(labelView, item.label, item.message.f(), messagingTheme)
            MessageCellHelper.bindAvatar(
                avatarView,
                item.avatarUrl,
                item.message.f(),
                MessageSize.NORMAL,
                item.direction,
                messagingTheme
            )
            bindImageMessage(
                item,
                onUriClicked,
                onWebViewUriClicked,
                onSendPostbackMessage,
                onFailedMessageClicked,
                item.authorizationToken
            )
            // The fifth argument is true for every image content, which is the only kind this
            // holder builds a view for, or when status o() is d_2. The sixth checks for i_2
            // content.
            MessageCellHelper.bindReceipt(
                receiptView,
                item.receipt,
                item.direction,
                item.status,
                item.message.f() is MessageContent.Image || item.message.o() is MessageStatus.d_2,
                item.message.f() is MessageContent.i_2,
                item.message.f(),
                messagingTheme
            )
            MessageCellHelper.bindPosition(itemView, item.position)
        }

        fun bindImageMessage(
            message: MessageItem.ImageMessageContainer,
            onUriClickListener: u_2,
            onWebViewUriClickListener: x_2,
            onSendPostbackMessage: (String, String) -> Unit,
            onFailedMessageClicked: (h_2) -> Unit,
            authorizationToken: String?
        ) {
            // Clearing comes first because holders are recycled; without it a reused holder would
            // keep the previous item's view next to the new one. When the content is not Image,
            // the when has no matching branch, so contentView stays empty.
            contentView.removeAllViews()
            when (val content = message.message.f()) {
                is MessageContent.Image -> {
                    val actionColor = messagingTheme.actionColor
                    val outboundTextColor = messagingTheme.outboundTextColor
                    val actionTextColor = messagingTheme.actionTextColor
                    val outboundBackgroundColor = messagingTheme.outboundBackgroundColor
                    val errorColor = messagingTheme.errorColor
                    val errorBackgroundColor = messagingTheme.errorBackgroundColor
                    val inboundTextColor = messagingTheme.inboundTextColor

                    // Arguments are positional and many are Int colours, so their order must match
                    // createMediaView's parameter list; a swap still compiles. The
                    // htmlCodeBlockTextColor slot receives inboundTextColor. The failure lambda
                    // calls resolveClickListener on each click rather than once at bind time. The
                    // web-view lambda drops its value argument and always sends
                    // UrlSource.WEBVIEW_MESSAGE_ACTION.
                    val view = createMediaView(
                        content,
                        message,
                        contentView,
                        onUriClickListener,
                        outboundBackgroundColor,
                        outboundTextColor,
                        errorColor,
                        errorBackgroundColor,
                        actionColor,
                        actionTextColor,
                        messagingTheme.inboundBackgroundColor,
                        inboundTextColor,
                        messagingTheme.inboundTextColor,
                        messagingTheme.htmlCodeBlockBackgroundColor,
                        onSendPostbackMessage,
                        { failedMessage ->
                            resolveClickListener(
                                message,
                                onFailedMessageClicked
                            )(failedMessage)
                        },
                        { url: String, size: MessageActionSize, value: String, sourceType: MessageSourceType ->
                            onWebViewUriClickListener.a(
                                url,
                                size,
                                UrlSource.WEBVIEW_MESSAGE_ACTION,
                                sourceType
                            )
                        },
                        authorizationToken
                    )

                    // This runs before addView, so the view is configured while it is still
                    // detached from contentView.
                    MessageCellHelper.bindImageContent(
                        imageCellView = view,
                        content = message.message.f(),
                        messageDirection = message.direction,
                        contentView = contentView
                    )
                    contentView.addView(view)
                }
            }
        }

        /**
         * It returns the caller's handler only when the message's o() status is d_2; any other
         * status gets ActionDefaults' default. For example, a d_2 message routes a tap to
         * onFailedMessageClicked, and an f_2 message routes it to the default.
         */
        fun resolveClickListener(
            message: MessageItem.ImageMessageContainer,
            onFailedMessageClicked: (h_2) -> Unit
        ): (h_2) -> Unit = if (message.message.o() is MessageStatus.d_2) {
            onFailedMessageClicked
        } else {
            ActionDefaults.defaultOnFailedMessageClicked()
        }

        /**
         * Builds a FileView whose rendering update, registered through a, delegates to
         * buildFileRendering with these colours and callbacks. Both callbacks default to no-ops
         * when omitted.
         */
        fun createFileView(
            content: MessageContent.Image,
            message: MessageItem.ImageMessageContainer,
            contentView: ViewGroup,
            outboundBackgroundColor: Int,
            outboundTextColor: Int,
            inboundBackgroundColor: Int,
            inboundTextColor: Int,
            errorColor: Int,
            onUriClickListener: (String) -> Unit = {},
            onFailedMessageClicked: (h_2) -> Unit = {}
        ): View {
            val context = contentView.context
            // The rendering is passed in a block, so the file state is built when FileView applies
            // it, not while this method runs.
            return FileView(context).apply {
                a { rendering ->
                    buildFileRendering(
                        message,
                        inboundTextColor,
                        outboundTextColor,
                        content,
                        inboundBackgroundColor,
                        outboundBackgroundColor,
                        errorColor,
                        onUriClickListener,
                        onFailedMessageClicked,
                        rendering
                    )
                }
            }
        }

        /**
         * Chooses the cell by ImageType.a(content.o()): true builds an ImageCellView, false falls
         * back to a FileView. Only the image-cell branch uses the error background, action, HTML
         * code block, postback, URL-action and authorization-token arguments.
         */
        private fun createMediaView(
            content: MessageContent.Image,
            message: MessageItem.ImageMessageContainer,
            contentView: ViewGroup,
            onUriClickListener: u_2,
            outboundBackgroundColor: Int,
            outboundTextColor: Int,
            errorColor: Int,
            errorBackgroundColor: Int,
            actionColor: Int,
            actionTextColor: Int,
            inboundBackgroundColor: Int,
            inboundTextColor: Int,
            htmlCodeBlockTextColor: Int,
            htmlCodeBlockBackgroundColor: Int,
            onSendPostbackMessage: (id: String, text: String) -> Unit,
            onFailedMessageClicked: (h_2) -> Unit,
            onUrlAction: ActionCallback,
            authorizationToken: String?
        ): View {
            return if (ImageType.a(content.o())) {
                ImageCellView(contentView.context).apply {
                    // An INBOUND message takes the inbound text and background colours; any other
                    // direction takes the outbound ones.
                    val textColor =
                        if (message.direction == MessageDirection.INBOUND) inboundTextColor else outboundTextColor
                    val backgroundColor =
                        if (message.direction == MessageDirection.INBOUND) inboundBackgroundColor else outboundBackgroundColor

                    // this is the new ImageCellView and this@ImageMessageViewHolder is the holder.
                    // The holder is passed so that action-button clicks can reach its private
                    // dispatchUrlSource.
                    a { rendering ->
                        configureImageCellRendering(
                            content,
                            contentView,
                            message,
                            this,
                            textColor,
                            errorColor,
                            errorBackgroundColor,
                            backgroundColor,
                            actionColor,
                            actionTextColor,
                            htmlCodeBlockTextColor,
                            htmlCodeBlockBackgroundColor,
                            authorizationToken,
                            onUriClickListener,
                            onFailedMessageClicked,
                            this@ImageMessageViewHolder,
                            onUrlAction,
                            onSendPostbackMessage,
                            rendering
                        )
                    }
                }
            } else {
                // The file branch turns the u_2 listener into a plain (String) -> Unit. That
                // wrapper supplies UrlSource.FILE, m_2.f(content) and a source type derived from
                // content.q().value, so FileView only has to report the clicked string.
                createFileView(
                    content,
                    message,
                    contentView,
                    outboundBackgroundColor,
                    outboundTextColor,
                    inboundBackgroundColor,
                    inboundTextColor,
                    errorColor,
                    onUriClickListener = {
                        onUriClickListener.a(
                            it,
                            UrlSource.FILE,
                            m_2.f(content),
                            MessageSourceType.a(content.q().value),
                        )
                    }
                )
            }
        }

        /**
         * The helpers keep no state of their own; everything they need, including the holder,
         * comes in as parameters.
         */
        companion object {
            /**
             * copy keeps every field of currentState that is not named below, so state the view
             * set itself survives a re-render.
             */
            private fun buildImageCellState(
                content: MessageContent.Image,
                parent: ViewGroup,
                message: MessageItem.ImageMessageContainer,
                imageCellView: ImageCellView,
                textColor: Int,
                errorColor: Int,
                errorBackgroundColor: Int,
                backgroundColor: Int,
                actionColor: Int,
                actionTextColor: Int,
                htmlCodeBlockTextColorInt: Int,
                htmlCodeBlockBackgroundColorInt: Int,
                authorizationToken: String?,
                currentState: ImageCellState
            ): ImageCellState {
                // Uri.parse does not validate its input; a malformed p() still yields a Uri object
                // here. localUri is null whenever m() is null.
                val uri = Uri.parse(content.p())
                val localUri = content.m()?.let { Uri.parse(it) }
                val imageType = content.o()
                val messageText = content.r()
                val richTextMessage = content.l()
                // On the path from bindImageMessage, message.message.f() is the same object as
                // content, so the actions come from that image content.
                val actions = MessageCellHelper.actionsFor(message.message.f(), imageCellView.context)
                val errorText = parent.context.getString(R.string.zma_image_view_loading_error)
                // Both the bubble shape and the direction feed the cell direction, so two messages
                // with the same direction can still lay out differently.
                val imageCellDirection = MessageCellHelper.imageCellDirection(message.shape, message.direction)

                return currentState.copy(
                    uri = uri,
                    localUri = localUri,
                    imageType = imageType,
                    messageText = messageText,
                    richTextMessage = richTextMessage,
                    actions = actions,
                    textColor = textColor,
                    errorColor = errorColor,
                    errorBackgroundColor = errorBackgroundColor,
                    backgroundColor = backgroundColor,
                    actionColor = actionColor,
                    actionTextColor = actionTextColor,
                    htmlCodeBlockTextColorInt = htmlCodeBlockTextColorInt,
                    htmlCodeBlockBackgroundColorInt = htmlCodeBlockBackgroundColorInt,
                    errorText = errorText,
                    imageCellDirection = imageCellDirection,
                    authorizationToken = authorizationToken
                )
            }

            /**
             * Reads message.status, the item's own field, not message.message.o() as
             * resolveClickListener does. With f_2 the tapped uri goes to the URL listener with
             * UrlSource.IMAGE. With d_2 the whole message goes to the failure handler. Any other
             * status makes the tap do nothing.
             */
            private fun handleImageClick(
                message: MessageItem.ImageMessageContainer,
                onUriClickListener: u_2,
                content: MessageContent.Image,
                onFailedMessageClicked: (h_2) -> Unit,
                uri: String
            ) {
                if (message.status is MessageStatus.f_2) {
                    onUriClickListener.a(
                        uri,
                        UrlSource.IMAGE,
                        m_2.f(content),
                        MessageSourceType.a(content.q().value),
                    )
                } else if (message.status is MessageStatus.d_2) {
                    onFailedMessageClicked(message.message)
                }
            }

            /**
             * Exists so the companion can reach the holder's private dispatchUrlSource. The
             * button's value string is used as the UrlSource name.
             */
            private fun handleImageUriClick(
                holder: ImageMessageViewHolder,
                onUriClickListener: u_2,
                uri: String,
                source: String,
                sourceType: MessageSourceType
            ) {
                holder.dispatchUrlSource(source, onUriClickListener, uri, sourceType)
            }


            /**
             * A plain forwarder; which UrlSource is reported depends on the ActionCallback that
             * bindImageMessage built.
             */
            private fun handleUrlAction(
                onUrlAction: ActionCallback,
                url: String,
                size: MessageActionSize,
                source: String,
                sourceType: MessageSourceType
            ) {
                onUrlAction(url, size, source, sourceType)
            }

            private fun handlePostbackAction(
                onSendPostbackMessage: (id: String, text: String) -> Unit,
                id: String,
                text: String
            ) {
                onSendPostbackMessage(id, text)
            }

            /**
             * The file-cell counterpart of handleImageClick. With f_2 it sends the raw content.p()
             * string, and the wrapper built in createMediaView adds the source details. With d_2
             * it calls the failure handler. Any other status makes the tap do nothing.
             */
            private fun handleImageAction(
                message: MessageItem.ImageMessageContainer,
                onUriClickListener: ((String) -> Unit),
                content: MessageContent.Image,
                onFailedMessageClicked: (h_2) -> Unit
            ) {
                if (message.status is MessageStatus.f_2) {
                    onUriClickListener(content.p())
                } else if (message.status is MessageStatus.d_2) {
                    onFailedMessageClicked(message.message)
                }
            }

            private fun buildFileRendering(
                message: MessageItem.ImageMessageContainer,
                inboundTextColor: Int,
                outboundTextColor: Int,
                content: MessageContent.Image,
                inboundBackgroundColor: Int,
                outboundBackgroundColor: Int,
                errorColor: Int,
                onUriClickListener: ((String) -> Unit),
                onFailedMessageClicked: (h_2) -> Unit,
                rendering: FileRendering
            ): FileRendering {
                // Worked cases: an INBOUND message gives inboundTextColor. An OUTBOUND message
                // with f_2 status gives outboundTextColor. An OUTBOUND message with any other
                // status, or any other direction, gives outboundTextColor.b().
                val textColor = when {
                    message.direction == MessageDirection.INBOUND -> inboundTextColor
                    message.direction == MessageDirection.OUTBOUND && message.status is MessageStatus.f_2 -> outboundTextColor
                    else -> outboundTextColor.b()
                }
                // The text colour is computed once here, and the state lambda captures it;
                // buildFileState itself runs only when FileView applies the rendering.
                val fileState = { state: FileState ->
                    buildFileState(
                        content,
                        textColor,
                        message,
                        inboundBackgroundColor,
                        outboundBackgroundColor,
                        errorColor,
                        state
                    )
                }

                // toBuilder keeps the rendering's other settings and replaces only the state
                // function and the click handler.
                return rendering.toBuilder()
                    .setState(fileState)
                    .setOnClick {
                        handleImageAction(
                            message,
                            onUriClickListener,
                            content,
                            onFailedMessageClicked
                        )
                    }
                    .build()
            }

            private fun buildFileState(
                content: MessageContent.Image,
                textColor: Int,
                message: MessageItem.ImageMessageContainer,
                inboundBackgroundColor: Int,
                outboundBackgroundColor: Int,
                errorColor: Int,
                existingState: FileState
            ): FileState {
                // Prefer the "name" query parameter, else the last path segment of the URL
                val fileName = try {
                    // Example: for a p() of "a/b/photo.jpg?name=cat.png" the name parameter gives
                    // "cat.png". Without that parameter, "a/b/photo.jpg?size=2" gives
                    // "photo.jpg?size=2", query included. Only NullPointerException falls back to
                    // the substring; any other exception propagates.
                    Uri.parse(content.p()).getQueryParameter("name") ?: content.p().substringAfterLast("/")
                } catch (e: NullPointerException) {
                    content.p().substringAfterLast("/")
                }

                // The size from n() passes through unchanged; no formatting is done here.
                val filesize = content.n()

                // Inbound file cells always use the inbound background, whatever the status.
                val backgroundColor = if (message.direction == MessageDirection.INBOUND) {
                    inboundBackgroundColor
                } else {
                    // This when is an expression with no else branch, so it must cover every
                    // MessageStatus subtype. Adding a subtype stops compilation until a colour is
                    // chosen for it. e_2 gets outboundBackgroundColor.b(), f_2 and c_2 get the
                    // plain colour, and d_2 and b_2 get errorColor.b().
                    when (message.status) {
                        is MessageStatus.e_2 -> outboundBackgroundColor.b()
                        is MessageStatus.f_2, is MessageStatus.c_2 -> outboundBackgroundColor
                        is MessageStatus.d_2, is MessageStatus.b_2 -> errorColor.b()
                    }
                }
                val viewDirection = MessageCellHelper.fileCellDirection(message.shape, message.direction)

                // textColor fills both colour slots of withFileDetails, so the two always match in
                // a file cell.
                return existingState.withFileDetails(
                    fileName,
                    filesize,
                    textColor,
                    textColor,
                    backgroundColor,
                    viewDirection
                )
            }

            /**
             * Sets the image cell's state function and wires its four click paths, for message,
             * action-button, postback and web-view taps, to the companion handlers.
             */
            private fun configureImageCellRendering(
                content: MessageContent.Image,
                parent: ViewGroup,
                message: MessageItem.ImageMessageContainer,
                imageCellView: ImageCellView,
                textColor: Int,
                errorColor: Int,
                errorBackgroundColor: Int,
                backgroundColor: Int,
                actionColor: Int,
                actionTextColor: Int,
                htmlCodeBlockTextColorInt: Int,
                htmlCodeBlockBackgroundColorInt: Int,
                authorizationToken: String?,
                onUriClickListener: u_2,
                onFailedMessageClicked: (h_2) -> Unit,
                imageMessageViewHolder: ImageMessageViewHolder,
                onUrlAction: ActionCallback,
                onSendPostbackMessage: (postbackId: String, text: String) -> Unit,
                imageCellRendering: MessageRendering
            ): MessageRendering {
                // The state lambda captures every colour and the token now, but
                // buildImageCellState runs only when the view applies the rendering, against
                // whatever state it holds then.
                val imageCellState = { currentState: ImageCellState ->
                    buildImageCellState(
                        content,
                        parent,
                        message,
                        imageCellView,
                        textColor,
                        errorColor,
                        errorBackgroundColor,
                        backgroundColor,
                        actionColor,
                        actionTextColor,
                        htmlCodeBlockTextColorInt,
                        htmlCodeBlockBackgroundColorInt,
                        authorizationToken,
                        currentState
                    )
                }
                // The message tap goes through a status check, while action-button, postback and
                // web-view taps are forwarded without one. The web-view path ends in the lambda
                // from bindImageMessage, which reports UrlSource.WEBVIEW_MESSAGE_ACTION.
                return imageCellRendering.toBuilder()
                    .setState(imageCellState)
                    .setOnMessageClicked { uri ->
                        handleImageClick(
                            message,
                            onUriClickListener,
                            content,
                            onFailedMessageClicked,
                            uri
                        )
                    }
                    .setOnActionButtonClicked { url: String, value: String, sourceType: MessageSourceType ->
                        handleImageUriClick(
                            imageMessageViewHolder,
                            onUriClickListener,
                            url,
                            value,
                            sourceType
                        )
                    }
                    .setOnPostbackButtonClicked { id, text ->
                        handlePostbackAction(
                            onSendPostbackMessage,
                            id,
                            text
                        )
                    }
                    .setOnWebViewActionButtonClicked { url: String, size: MessageActionSize, value: String, sourceType: MessageSourceType ->
                        handleUrlAction(
                            onUrlAction,
                            url,
                            size,
                            value,
                            sourceType
                        )
                    }
                    .build()
            }
        }
    }
}
