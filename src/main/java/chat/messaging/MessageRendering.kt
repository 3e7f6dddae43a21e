/*
 * Bundles the click callbacks and the ImageCellState of an image message cell into an immutable
 * rendering built through a nested Builder. The Builder starts with no-op button handlers and a
 * null message-click handler, so a bare build() gives a rendering whose clicks do nothing.
 * toBuilder copies every field back into a Builder, so a caller can swap one callback or transform
 * the state and build a new rendering while the old one is untouched.
 */
package chat.messaging

import kf.ActionButtonCallback
import kf.ActionCallback
import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageSourceType

internal class MessageRendering constructor(builder: Builder) {

    /**
     * Equivalent to building from a fresh Builder: default state and no-op callbacks.
     */
    constructor() : this(Builder())

    /**
     * Nullable, unlike the other callbacks; null means no message-click handler was set.
     */
    val onMessageClicked: ((String) -> Unit)? = builder.onMessageClicked
    val onActionButtonClicked: ActionButtonCallback = builder.onActionButtonClicked
    val onPostbackButtonClicked: (String, String) -> Unit = builder.onPostbackButtonClicked
    val onWebViewActionButtonClicked: ActionCallback = builder.onWebViewActionButtonClicked
    val state: ImageCellState = builder.state

    fun toBuilder() = Builder(this)

    internal class Builder() {
        // Matches the ActionButtonCallback parameters so a bound reference to it can serve as the
        // default.
        private fun ignoreActionButtonClicked(
            actionId: String,
            value: String,
            messageSourceType: MessageSourceType
        ) = Unit

        private fun ignorePostbackClicked(actionId: String, value: String) = Unit

        private fun ignoreWebViewActionClicked(
            messageId: String,
            actionSize: MessageActionSize,
            actionId: String,
            messageSourceType: MessageSourceType
        ) = Unit

        var onMessageClicked: ((String) -> Unit)? = null
        // Bound references to the private no-ops keep these non-null fields valid before any
        // setter runs.
        var onActionButtonClicked: ActionButtonCallback = this::ignoreActionButtonClicked
        var onPostbackButtonClicked: (String, String) -> Unit = this::ignorePostbackClicked
        var onWebViewActionButtonClicked: ActionCallback = this::ignoreWebViewActionClicked
        var state: ImageCellState = ImageCellState()

        // Copies all five fields, so toBuilder().build() yields a rendering with the same
        // callbacks and state.
        constructor(rendering: MessageRendering) : this() {
            onMessageClicked = rendering.onMessageClicked
            onActionButtonClicked = rendering.onActionButtonClicked
            onPostbackButtonClicked = rendering.onPostbackButtonClicked
            onWebViewActionButtonClicked = rendering.onWebViewActionButtonClicked
            state = rendering.state
        }

        fun setOnActionButtonClicked(onActionButtonClicked: ActionButtonCallback): Builder = apply {
            this.onActionButtonClicked = onActionButtonClicked
        }

        fun setOnMessageClicked(onMessageClicked: ((String) -> Unit)?): Builder = apply {
            this.onMessageClicked = onMessageClicked
        }

        fun setOnPostbackButtonClicked(onPostbackButtonClicked: (String, String) -> Unit): Builder =
            apply {
                this.onPostbackButtonClicked = onPostbackButtonClicked
            }

        fun setOnWebViewActionButtonClicked(onWebViewActionButtonClicked: ActionCallback): Builder =
            apply {
                this.onWebViewActionButtonClicked = onWebViewActionButtonClicked
            }

        // The function gets the current state and its result replaces it, so calls chain:
        // updateState { it.copy(isPending = true) } then updateState { it.copy(isError = true) }
        // leaves both flags set.
        fun updateState(stateUpdate: (ImageCellState) -> ImageCellState): Builder = apply {
            state = stateUpdate(state)
        }

        // The rendering reads the Builder's values once at construction, so setter calls made
        // afterwards do not affect it.
        fun build() = MessageRendering(builder = this)
    }
}
