/*
 * Immutable description of a message receipt: label text, position, icon visibility, optional
 * label and icon colors, and whether to animate. StateBuilder holds one state value, and each
 * setter swaps it for a copy with one field changed, so an instance handed out by build is never
 * altered by later setter calls.
 */
package messagereceipt

import androidx.annotation.ColorInt
import zendesk.ui.android.conversation.receipt.MessageReceiptPosition

data class MessageReceiptState(
    val label: String = "",
    val messageReceiptPosition: MessageReceiptPosition = MessageReceiptPosition.NONE,
    val showIcon: Boolean = true,
    @ColorInt val labelColor: Int? = null,
    @ColorInt val iconColor: Int? = null,
    val shouldAnimateReceipt: Boolean = false
) {
    fun toBuilder() = StateBuilder(this)
    class StateBuilder {
        // Starts from all defaults: empty label, position NONE, icon shown, no colors and no
        // animation.
        private var state: MessageReceiptState = MessageReceiptState()

        internal constructor()

        internal constructor(state: MessageReceiptState) {
            this.state = state
        }

        fun setIconColor(@ColorInt iconColor: Int) = apply {
            state = state.copy(iconColor = iconColor)
        }

        fun setLabel(label: String) = apply {
            state = state.copy(label = label)
        }

        fun setLabelColor(@ColorInt labelColor: Int) = apply {
            state = state.copy(labelColor = labelColor)
        }

        fun setMessageReceiptPosition(messageReceiptPosition: MessageReceiptPosition) = apply {
            state = state.copy(messageReceiptPosition = messageReceiptPosition)
        }

        fun setShouldAnimateReceipt(shouldAnimateReceipt: Boolean) = apply {
            state = state.copy(shouldAnimateReceipt = shouldAnimateReceipt)
        }

        fun setShowIcon(showIcon: Boolean) = apply {
            state = state.copy(showIcon = showIcon)
        }

        internal fun build() = state
    }
}
