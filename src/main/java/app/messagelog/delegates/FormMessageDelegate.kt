/*
 * Binds form messages in the message log to a RecyclerView row. The delegate claims
 * FormMessageContainer items, inflates the shared message-container layout and passes each bind to
 * FormViewHolder with its three callbacks and the displayed-field map. The holder fills the label,
 * avatar, form body, receipt and position in that order, using MessageCellBinder for every part
 * except the form body. The form body depends on content type and message status: Form content
 * gets an editable FormView, and FormResponse content gets either that same FormView or a
 * read-only FormResponseView. Every row this delegate binds receives the same mapOfDisplayedForm
 * instance, which is handed to FormViewFactory as fieldMap together with the row's formId.
 */
package app.messagelog.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bl.ActionDefaults
import app.messaging.model.MessageItem
import app.messaging.model.MessagingTheme
import delegation.adapter.AbstractItemDelegate
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.messaging.R
import zendesk.messaging.android.internal.conversationscreen.FormViewFactory
import zendesk.messaging.android.internal.extension.applyAlpha
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.form.FormResponseView
import zendesk.ui.android.conversation.form.FormView
import zendesk.ui.android.conversation.receipt.MessageReceiptView

/**
 * A class responsible for binding a [MessageItem.FormMessageContainer] item to a [FormViewHolder].
 */
internal class FormMessageDelegate(
    var onFormCompleted: (List<*>, MessageItem.FormMessageContainer) -> Unit =
        ActionDefaults.onFormCompleted(),
    var onFormFocusChangedListener: (Boolean) -> Unit =
        ActionDefaults.onFormFocusChanged(),
    var onFormDisplayedFieldsChanged: (List<*>, MessageItem.FormMessageContainer) -> Unit =
        ActionDefaults.onFormDisplayedFieldsChanged(),
    var mapOfDisplayedForm: MutableMap<String, List<*>> = HashMap(),
    var messagingTheme: MessagingTheme
) : AbstractItemDelegate<MessageItem.FormMessageContainer, MessageItem, FormMessageDelegate.FormViewHolder>() {

    companion object

    /**
     * Only the item's type is checked; the list and the position are not used.
     */
    override fun isForItem(item: MessageItem, items: List<MessageItem>, position: Int): Boolean {
        return item is MessageItem.FormMessageContainer
    }

    /**
     * payloads are ignored, so even a partial update rebinds the whole row, which includes
     * discarding and rebuilding the form view in renderContent.
     */
    override fun onBindItem(
        item: MessageItem.FormMessageContainer,
        holder: FormViewHolder,
        payloads: List<Any>
    ) {
        // The callbacks are read from the delegate's var properties at bind time and captured by
        // the form's lambdas. Reassigning a callback therefore affects only rows bound afterwards,
        // not forms that are already on screen.
        holder.bind(
            item,
            onFormCompleted,
            onFormFocusChangedListener,
            onFormDisplayedFieldsChanged,
            mapOfDisplayedForm
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup): FormViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Inflating against parent with attachToRoot false gives the row layout params from the
        // RecyclerView while leaving the RecyclerView to attach it.
        val view = layoutInflater.inflate(
            R.layout.zma_view_message_log_entry_message_container,
            parent,
            false
        )
        // The holder keeps the theme it was given at creation. If messagingTheme is replaced
        // later, only holders created after that use the new theme.
        return FormViewHolder(view, messagingTheme)
    }

    /**
     * A [RecyclerView.ViewHolder] class that holds and initialises the views and binds the data for
     * view of type [MessageItem.FormMessageContainer].
     */
    internal class FormViewHolder(itemView: View, private val messagingTheme: MessagingTheme) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Each view is looked up once per holder and reused on every bind of a recycled row.
         */
        private val labelView = itemView.findViewById<TextView>(R.id.zma_message_label)
        private val avatarView =
            itemView.findViewById<AvatarImageView>(R.id.zma_avatar_view)
        private val contentLayout =
            itemView.findViewById<LinearLayout>(R.id.zma_message_content)
        private val receiptView =
            itemView.findViewById<MessageReceiptView>(R.id.zma_message_receipt)

        fun bind(
            item: MessageItem.FormMessageContainer,
            onFormCompleted: (List<*>, MessageItem.FormMessageContainer) -> Unit,
            onFormFocusChangedListener: (Boolean) -> Unit,
            onFormDisplayedFieldsChanged: (List<*>, MessageItem.FormMessageContainer) -> Unit,
            mapOfDisplayedForm: MutableMap<String, List<*>>
        ) {
            MessageCellBinder.bindLabel(
                labelView = labelView,
                label = item.label,
                content = item.message.content,
                messagingTheme = messagingTheme
            )
            MessageCellBinder.bindAvatar(
                avatarView = avatarView,
                avatarUrl = item.avatarUrl,
                messageContent = item.message.content,
                size = item.size,
                direction = item.direction,
                messagingTheme = messagingTheme
            )

            renderContent(
                messageContainer = item,
                onFormCompleted = onFormCompleted,
                onFormFocusChangedListener = onFormFocusChangedListener,
                onFormDisplayedFieldsChanged = onFormDisplayedFieldsChanged,
                mapOfDisplayedForm = mapOfDisplayedForm
            )

            // messageStatus comes from the item, but the forced-update check reads the message's
            // own status. isUnsupported is true exactly when content is MessageContent.i_2, which
            // is also one of the two conditions that set shouldAlwaysUpdateReceipt.
            MessageCellBinder.bindReceipt(
                receiptView = receiptView,
                receipt = item.receipt,
                messageDirection = item.direction,
                messageStatus = item.status,
                shouldAlwaysUpdateReceipt = item.message.content is MessageContent.i_2 ||
                    item.message.status is MessageStatus.d_2,
                isUnsupported = item.message.content is MessageContent.i_2,
                messageContent = item.message.content,
                theme = messagingTheme
            )

            // Applied last, after the content and receipt views for this row are in place.
            MessageCellBinder.bindPosition(itemView, item.position)
        }

        private fun renderContent(
            messageContainer: MessageItem.FormMessageContainer,
            onFormCompleted: (List<*>, MessageItem.FormMessageContainer) -> Unit,
            onFormFocusChangedListener: (Boolean) -> Unit,
            onFormDisplayedFieldsChanged: (List<*>, MessageItem.FormMessageContainer) -> Unit,
            mapOfDisplayedForm: MutableMap<String, List<*>>
        ) {
            // Clearing first means a recycled holder never shows a previous row's form. Every
            // early return below leaves the content area empty.
            contentLayout.removeAllViews()
            val message = messageContainer.message
            val messageContent = message.content
            // Content must be either FormResponse or Form. Any other type reaches the cast to Form
            // here. formId and fields are read with different accessors depending on the type.
            val formId = when (messageContent) {
                is MessageContent.FormResponse -> messageContent.k()
                else -> (messageContent as MessageContent.Form).i()
            }

            val fields = when (messageContent) {
                is MessageContent.FormResponse -> messageContent.j()
                else -> (messageContent as MessageContent.Form).h()
            }

            // Example outcomes: Form content gives an editable FormView for any status.
            // FormResponse with e_2 or d_2 gives the same FormView, with loading on for e_2 and
            // fields disabled for d_2. FormResponse with f_2 gives a FormResponseView. Any other
            // status adds nothing.
            val formView = when (messageContent) {
                is MessageContent.Form -> {
                    createFormView(
                        parent = contentLayout,
                        init = FormViewFactory.createForm(
                            fields = fields,
                            onFormCompleted = { list ->
                                onFormCompleted(list, messageContainer)
                            },
                            onFocusChanged = { isFocused ->
                                onFormFocusChangedListener(isFocused)
                            },
                            accentColor = messagingTheme.accentColor,
                            isFormLoading = message.status is MessageStatus.e_2,
                            onDisplayedFieldsChanged = onFormDisplayedFieldsChanged,
                            fieldMap = mapOfDisplayedForm,
                            formId = formId,
                            labelTextColor = messagingTheme.labelColor,
                            inputTextColor = messagingTheme.textColor,
                            primaryTextColor = messagingTheme.primaryColor,
                            disableSubmitButtonColor = applyAlpha(messagingTheme.backgroundColor, 0.55f),
                            submitButtonTextColor = messagingTheme.backgroundColor,
                            integrationTextSize = messagingTheme.textSize,
                            isFieldDisabled = message.status is MessageStatus.d_2
                        )
                    )
                }

                is MessageContent.FormResponse -> {
                    // The status, not the content type alone, decides whether a FormResponse is
                    // still shown as an input form or as its read-only result.
                    when (message.status) {
                        is MessageStatus.e_2, is MessageStatus.d_2 -> {
                            createFormView(
                                parent = contentLayout,
                                init = FormViewFactory.createForm(
                                    fields = fields,
                                    onFormCompleted = { list ->
                                        onFormCompleted(list, messageContainer)
                                    },
                                    onFocusChanged = { isFocused ->
                                        onFormFocusChangedListener(isFocused)
                                    },
                                    accentColor = messagingTheme.accentColor,
                                    isFormLoading = message.status is MessageStatus.e_2,
                                    onDisplayedFieldsChanged = onFormDisplayedFieldsChanged,
                                    fieldMap = mapOfDisplayedForm,
                                    formId = formId,
                                    labelTextColor = messagingTheme.labelColor,
                                    inputTextColor = messagingTheme.textColor,
                                    primaryTextColor = messagingTheme.primaryColor,
                                    disableSubmitButtonColor = applyAlpha(messagingTheme.backgroundColor, 0.55f),
                                    submitButtonTextColor = messagingTheme.backgroundColor,
                                    integrationTextSize = messagingTheme.textSize,
                                    isFieldDisabled = message.status is MessageStatus.d_2
                                )
                            )
                        }

                        is MessageStatus.f_2 -> {
                            // The read-only response is filled with the theme background at 0.12
                            // alpha, and its text uses the background colour.
                            createFormResponseView(
                                parent = contentLayout,
                                init = FormViewFactory.createFormResponse(
                                    fields = fields,
                                    backgroundColor = applyAlpha(messagingTheme.backgroundColor, 0.12f),
                                    integrationTextSize = messagingTheme.textSize,
                                    textColor = messagingTheme.backgroundColor
                                )
                            )
                        }

                        else -> return
                    }
                }

                else -> return
            }

            // Direction-specific binding is applied to the new view before it is added, so the
            // view enters the layout already styled.
            MessageCellBinder.bindFormContent(formView, messageContent, messageContainer.direction, contentLayout)

            // The layout holds at most this one child after each bind, because it was cleared at
            // the start of renderContent.
            contentLayout.addView(formView)
        }

        /**
         * Built with the parent's context so that resources resolve against the list's theme. The
         * init lambda from FormViewFactory is handed to a() before the view is returned.
         */
        private fun createFormView(
            parent: ViewGroup,
            init: (Any) -> Any
        ): FormView<Any> = FormView<Any>(parent.context).apply { a(init) }

        private fun createFormResponseView(
            parent: ViewGroup,
            init: (Any) -> Any
        ): FormResponseView = FormResponseView(parent.context).apply { a(init) }
    }
}
