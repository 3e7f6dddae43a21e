/*
 * Renders MessageItem.TextMessageContainer entries of a RecyclerView message list. The delegate
 * claims those items, inflates a container layout into a MessageViewHolder, and on each bind
 * passes the holder its current callbacks. The holder's bind fills the avatar, label, content and
 * receipt through MessageCellHelper, then sets the cell position. The content view is rebuilt on
 * every bind, and the type of item.message.f() picks between a TextCellView styled by direction
 * and status and a fixed placeholder cell. Callbacks live in mutable delegate fields and are read
 * at bind time, while the theme is fixed per holder when that holder is created.
 */
package app.messagelog.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.messaging.model.MessageItem
import app.messaging.model.MessagingTheme
import defaults.ActionDefaults
import delegation.adapter.AbstractItemDelegate
import menu.CellMenuItem
import zendesk.android.messaging.UrlSource
import zendesk.conversationkit.android.model.AuthorSubtype
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.h_2
import zendesk.conversationkit.android.model.k_2
import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageDirection
import zendesk.core.ui.android.internal.model.MessageSourceType
import zendesk.messaging.R
import zendesk.messaging.android.internal.extension.a
import zendesk.messaging.android.internal.q_2
import zendesk.messaging.android.internal.r_2
import zendesk.messaging.android.internal.u_2
import zendesk.messaging.android.internal.x_2
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.receipt.MessageReceiptView
import zendesk.ui.android.conversation.textcell.TextCellView

@Suppress("LongParameterList")
internal class MessageCellDelegate(
    private var onFailedMessageClicked: (h_2) -> Unit = ActionDefaults.emptyMessageAction(),
    private var onUriClicked: u_2 = q_2,
    private var onWebViewUriClicked: x_2 = r_2,
    private var messagingTheme: MessagingTheme,
    private var onCopyText: (String) -> Unit = ActionDefaults.emptyCopyTextAction(),
    private var onSendPostbackMessage: (String, String) -> Unit = ActionDefaults.emptyPostbackAction()
) : AbstractItemDelegate<MessageItem.TextMessageContainer, MessageItem, MessageCellDelegate.MessageViewHolder>() {

    companion object

    /**
     * Keeps the theme passed in at creation for its whole life, so replacing the delegate's theme
     * later does not restyle this holder. The four views are looked up once per inflated layout
     * and reused across binds.
     */
    internal class MessageViewHolder(
        itemView: View,
        private val messagingTheme: MessagingTheme
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The declared types are non-null, so a layout missing one of these ids fails when the
         * holder is constructed rather than later during bind.
         */
        val label: TextView = itemView.findViewById(R.id.zma_message_label)
        val avatarView: AvatarImageView = itemView.findViewById(R.id.zma_avatar_view)
        val contentContainer: LinearLayout = itemView.findViewById(R.id.zma_message_content)
        val receiptView: MessageReceiptView = itemView.findViewById(R.id.zma_message_receipt)

        // Shows a placeholder text for content that can't be displayed.
        fun createTextCell(
            item: MessageItem.TextMessageContainer,
            parent: ViewGroup,
            textColor: Int,
            backgroundColor: Int
        ): View {
            // The shown text comes from a string resource, not from the message. The bubble
            // drawable still follows item.shape and item.direction, the same way the regular text
            // cell does.
            val view = TextCellView(parent.context)
            view.a { textCellRendering ->
                textCellRendering.toBuilder()
                    .state { state ->
                        state.copy(
                            messageText = view.context.getString(R.string.zma_conversation_message_label_cant_be_displayed),
                            textColor = textColor,
                            backgroundColor = a(backgroundColor),
                            backgroundDrawable = MessageCellHelper.shapeDrawable(item.shape, item.direction)
                        )
                    }
                    .build()
            }
            return view
        }

        /**
         * Builds a new single-entry list on each call. It is called inside the rendering state
         * block, so each state update gets its own list.
         */
        fun createMenuItems(context: Context): List<CellMenuItem> {
            val list = ArrayList<CellMenuItem>()
            list.add(
                CellMenuItem(
                    zendesk.ui.android.R.id.zuia_cell_menu_copy,
                    context.getString(R.string.zma_contextual_menu_copy)
                )
            )
            return list
        }

        fun renderContent(
            item: MessageItem.TextMessageContainer,
            onFailedMessageClicked: (h_2) -> Unit,
            onUriClicked: u_2,
            onWebViewUriClicked: x_2,
            onCopyText: (String) -> Unit,
            onSendPostbackMessage: (String, String) -> Unit
        ) {
            // Holders are recycled across items, so the previous content view is removed first.
            // Without this step the container would gain one more child on every bind.
            contentContainer.removeAllViews()
            // The branch depends on the runtime type of item.message.f(). For any type other than
            // k_2.h_2 or k_2.i_2 the method returns here, which leaves the container empty and
            // skips applyContentLayout. The text URI lambda casts back to k_2.h_2 and relies on
            // this branch having matched. The web view adapter drops its third argument and always
            // reports UrlSource.WEBVIEW_MESSAGE_ACTION.
            val messageContentView = when (item.message.f()) {
                is k_2.h_2 -> createTextMessageCell(
                    item = item,
                    parent = contentContainer,
                    inboundMessageColor = messagingTheme.inboundMessageColor,
                    onMessageColor = messagingTheme.onMessageColor,
                    outboundMessageColor = messagingTheme.outboundMessageColor,
                    onOutboundMessageColor = messagingTheme.onOutboundMessageColor,
                    actionColor = messagingTheme.actionColor,
                    disabledColor = messagingTheme.disabledColor,
                    iconColor = messagingTheme.iconColor,
                    menuTextColor = messagingTheme.onMessageColor,
                    errorColor = messagingTheme.errorColor,
                    onErrorColor = messagingTheme.onErrorColor,
                    linkTextColor = messagingTheme.onMessageColor,
                    actionTextColor = messagingTheme.onMessageColor,
                    postbackTextColor = messagingTheme.onMessageColor,
                    labelTextColor = messagingTheme.onMessageColor,
                    onBackgroundColor = messagingTheme.onBackgroundColor,
                    onMessageClicked = { failedMessageClickHandler(item, onFailedMessageClicked) },
                    onFailedMessageClicked = onFailedMessageClicked,
                    onTextUriClicked = { uri ->
                        onUriClicked.a(
                            uri,
                            UrlSource.TEXT,
                            false,
                            MessageSourceType.Companion.a((item.message.f() as k_2.h_2).l().value)
                        )
                    },
                    onCopyText = { onCopyText(it) },
                    onUriClicked = onUriClicked,
                    onSendPostbackMessage = onSendPostbackMessage,
                    onWebViewUriClicked = { uri, size, _, sourceType ->
                        onWebViewUriClicked.a(uri, size, UrlSource.WEBVIEW_MESSAGE_ACTION, sourceType)
                    }
                )
                is k_2.i_2 -> createTextCell(
                    item = item,
                    parent = contentContainer,
                    textColor = messagingTheme.onErrorColor,
                    backgroundColor = messagingTheme.errorColor
                )
                else -> return
            }
            // Layout parameters are applied before the view is attached. They use the content type
            // and the direction, for example to place inbound and outbound bubbles differently.
            MessageCellHelper.applyContentLayout(
                messageContentView,
                item.message.f(),
                item.direction,
                contentContainer
            )
            contentContainer.addView(messageContentView)
        }

        /**
         * Fills the parts of the cell in a fixed order: avatar, label, content, receipt, and
         * finally the cell position. Each step reads item.message.f() on its own.
         */
        fun bind(
            item: MessageItem.TextMessageContainer,
            onFailedMessageClicked: (h_2) -> Unit,
            onUriClicked: u_2,
            onWebViewUriClicked: x_2,
            onCopyText: (String) -> Unit,
            onSendPostbackMessage: (String, String) -> Unit
        ) {
            MessageCellHelper.renderAvatar(
                avatarView,
                item.avatarUrl,
                item.message.f(),
                item.avatarVisibility,
                item.direction,
                messagingTheme
            )
            MessageCellHelper.renderLabel(
                label,
                item.label,
                item.message.f(),
                messagingTheme
            )
            // Callbacks are passed down on each bind rather than stored in the holder. A recycled
            // holder therefore never keeps an older item's handlers after its content is rebuilt.
            renderContent(item, onFailedMessageClicked, onUriClicked, onWebViewUriClicked, onCopyText, onSendPostbackMessage)
            // The first flag is true when the content is k_2.h_2, c_2, g_2, d_2 or i_2, or when
            // the message status is MessageStatus.d_2. The second flag is true only for k_2.i_2
            // content. The status passed here comes from item.status, while the last clause of the
            // first flag reads item.message.o().
            MessageCellHelper.renderReceipt(
                receiptView,
                item.receipt,
                item.direction,
                item.status,
                item.message.f() is k_2.h_2 ||
                    item.message.f() is k_2.c_2 ||
                    item.message.f() is k_2.g_2 ||
                    item.message.f() is k_2.d_2 ||
                    item.message.f() is k_2.i_2 ||
                    item.message.o() is MessageStatus.d_2,
                item.message.f() is k_2.i_2,
                item.message.f(),
                messagingTheme
            )
            MessageCellHelper.applyCellPosition(itemView, item.position)
        }

        /**
         * Returns the given callback only when item.message.o() is MessageStatus.d_2, and the
         * empty action otherwise. Note that it checks the message's own status, not item.status.
         */
        fun failedMessageClickHandler(
            item: MessageItem.TextMessageContainer,
            onFailedMessageClicked: (h_2) -> Unit
        ): (h_2) -> Unit {
            return if (item.message.o() !is MessageStatus.d_2) {
                ActionDefaults.emptyMessageAction()
            } else {
                onFailedMessageClicked
            }
        }

        /**
         * In renderContent the menu, link, action, postback and label text colors all receive the
         * theme's onMessageColor. Giving them separate parameters here is what allows them to
         * differ.
         */
        fun createTextMessageCell(
            item: MessageItem.TextMessageContainer,
            parent: ViewGroup,
            inboundMessageColor: Int,
            onMessageColor: Int,
            outboundMessageColor: Int,
            onOutboundMessageColor: Int,
            actionColor: Int,
            disabledColor: Int,
            iconColor: Int,
            menuTextColor: Int,
            errorColor: Int,
            onErrorColor: Int,
            linkTextColor: Int,
            actionTextColor: Int,
            postbackTextColor: Int,
            labelTextColor: Int,
            onBackgroundColor: Int,
            onMessageClicked: (h_2) -> Unit,
            onFailedMessageClicked: (h_2) -> Unit,
            onTextUriClicked: (String) -> Unit,
            onCopyText: (String) -> Unit,
            onUriClicked: u_2,
            onSendPostbackMessage: (String, String) -> Unit,
            onWebViewUriClicked: (String, MessageActionSize, String, MessageSourceType) -> Unit
        ): View {
            val view = TextCellView(parent.context)
            // Everything the cell displays is computed inside the state block from item. The click
            // handlers below close over item and the passed lambdas, so they stay fixed until the
            // next bind.
            view.a { textCellRendering ->
                textCellRendering.toBuilder()
                    .state { state ->
                        val text = (item.message.f() as? k_2.h_2)?.m() ?: ""
                        // When the content is not k_2.h_2, the text falls back to an empty string
                        // and the content description to null.
                        val contentDescription = (item.message.f() as? k_2.h_2)?.k()
                        // The AI label shows only when the list from item.message.d().f() contains
                        // AuthorSubtype.AI.
                        val showAiLabel = item.message.d().f().contains(AuthorSubtype.AI)
                        // Direction takes precedence over status. For example, an INBOUND item
                        // with status d_2 still gets onMessageColor, and only an outbound item
                        // with status d_2 gets onErrorColor.
                        val textColor = if (item.direction == MessageDirection.INBOUND) {
                            onMessageColor
                        } else if (item.status is MessageStatus.d_2) {
                            onErrorColor
                        } else {
                            onOutboundMessageColor
                        }
                        // Inbound bubbles always use inboundMessageColor. Outbound bubbles vary by
                        // status: e_2 goes through a with 0.66f, f_2 and c_2 use the plain
                        // outbound color, and d_2 and b_2 use errorColor.
                        val backgroundColor = if (item.direction == MessageDirection.INBOUND) {
                            inboundMessageColor
                        } else {
                            // This when is used as an expression and has no else branch, so these
                            // five cases must cover every MessageStatus subtype. Adding a subtype
                            // will stop this from compiling until it is handled here.
                            when (item.status) {
                                is MessageStatus.e_2 -> a(outboundMessageColor, 0.66f)
                                is MessageStatus.f_2, is MessageStatus.c_2 -> outboundMessageColor
                                is MessageStatus.d_2, is MessageStatus.b_2 -> errorColor
                            }
                        }
                        val backgroundDrawable = MessageCellHelper.shapeDrawable(item.shape, item.direction)
                        val cellActions = MessageCellHelper.createCellActions(item.message.f(), view.context)
                        // The arguments are positional, so their order must match the state's copy
                        // parameters. Most of them are Int colors, so a swapped pair would still
                        // compile but show the wrong colors.
                        state.copy(
                            text,
                            contentDescription,
                            cellActions,
                            createMenuItems(view.context),
                            showAiLabel,
                            linkTextColor,
                            actionTextColor,
                            postbackTextColor,
                            textColor,
                            backgroundColor,
                            backgroundDrawable,
                            actionColor,
                            disabledColor,
                            iconColor,
                            menuTextColor,
                            labelTextColor,
                            onBackgroundColor
                        )
                    }
                    .onCellClicked {
                        // A status of d_2 routes to onFailedMessageClicked and f_2 routes to
                        // onMessageClicked. Every other status ignores the click.
                        when {
                            item.status is MessageStatus.d_2 -> onFailedMessageClicked(item.message)
                            item.status is MessageStatus.f_2 -> onMessageClicked(item.message)
                        }
                    }
                    .onCellTextClicked {
                        // A failed message opens the retry action instead of the link.
                        if (item.status !is MessageStatus.d_2) {
                            onTextUriClicked(it)
                        } else {
                            onFailedMessageClicked(item.message)
                        }
                    }
                    .onActionUriClicked { uri, source, sourceType ->
                        handleUrlClick(source, onUriClicked, uri, sourceType)
                    }
                    .onWebViewUriClicked { url, size, source, sourceType ->
                        onWebViewUriClicked(url, size, source, sourceType)
                    }
                    .onCopyText { onCopyText(it) }
                    .onSendPostbackMessage { actionId, text -> onSendPostbackMessage(actionId, text) }
                    .build()
            }
            return view
        }

        /**
         * Converts the raw source string into a UrlSource before forwarding the click. The third
         * argument to the listener is always false.
         */
        private fun handleUrlClick(
            clickType: String,
            uriClickListener: u_2,
            value: String,
            type: MessageSourceType
        ) {
            // A string that findByValue does not recognise drops the click silently.
            val clickSource = UrlSource.Companion.findByValue(clickType) ?: return
            uriClickListener.a(value, clickSource, false, type)
        }
    }

    /**
     * Only the item's type is checked, so every TextMessageContainer is claimed whatever its
     * content. Unsupported content types are then left empty by renderContent.
     */
    override fun isForItem(
        item: MessageItem,
        items: List<*>,
        position: Int
    ): Boolean {
        return item is MessageItem.TextMessageContainer
    }

    /**
     * The payloads are ignored, so every update fully rebinds the cell, including rebuilding its
     * content view.
     */
    override fun onBindItem(
        item: MessageItem.TextMessageContainer,
        holder: MessageViewHolder,
        payloads: List<Any>
    ) {
        holder.bind(
            item = item,
            onFailedMessageClicked = onFailedMessageClicked,
            onUriClicked = onUriClicked,
            onWebViewUriClicked = onWebViewUriClicked,
            onCopyText = onCopyText,
            onSendPostbackMessage = onSendPostbackMessage,
        )
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views itself. The parent is still
     * passed so the layout's params are resolved against it.
     */
    override fun createViewHolder(parent: ViewGroup): MessageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.zma_view_message_log_entry_message_container,
            parent,
            false
        )

        // The holder captures the theme current at this moment, so a later setMessagingTheme call
        // only affects holders created afterwards.
        return MessageViewHolder(view, messagingTheme)
    }

    fun setMessagingTheme(messagingTheme: MessagingTheme) {
        this.messagingTheme = messagingTheme
    }

    /**
     * This setter and the callback setters below only replace fields. Cells that are already bound
     * keep their old lambdas until they are bound again.
     */
    fun setOnCopyText(onCopyText: (String) -> Unit) {
        this.onCopyText = onCopyText
    }

    fun setOnFailedMessageClicked(onFailedMessageClicked: (h_2) -> Unit) {
        this.onFailedMessageClicked = onFailedMessageClicked
    }

    fun setOnSendPostbackMessage(onSendPostbackMessage: (String, String) -> Unit) {
        this.onSendPostbackMessage = onSendPostbackMessage
    }

    fun setOnUriClicked(onUriClicked: u_2) {
        this.onUriClicked = onUriClicked
    }

    fun setOnWebViewUriClicked(onWebViewUriClicked: x_2) {
        this.onWebViewUriClicked = onWebViewUriClicked
    }
}
