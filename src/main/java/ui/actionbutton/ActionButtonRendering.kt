/*
 * Holds the click callbacks and view state for an action button as an immutable rendering, which
 * is always made from a Builder. toBuilder copies a rendering into a fresh Builder. That Builder
 * can then be changed through its setters or updateState and built again, so each change gives a
 * new rendering. Unset action and web view callbacks log a message when invoked, while the unset
 * postback callback does nothing.
 */
package ui.actionbutton

import zendesk.core.ui.android.internal.model.MessageActionSize
import zendesk.core.ui.android.internal.model.MessageSourceType
import zendesk.logger.Logger

/**
 * Rendering object for the ActionButton view layer
 */
class ActionButtonRendering constructor(builder: Builder) {

    /**
     * Callback invoked when the action button is clicked
     */
    val onActionButtonClicked: (String, String, MessageSourceType) -> Unit = builder.onActionButtonClicked

    /**
     * Callback invoked when the postback button is clicked
     * */
    val onPostbackButtonClicked: (String, String) -> Unit = builder.onPostbackButtonClicked

    /**
     * Callback invoked when the action button is Web View Action button is clicked
     */
    val onWebViewActionButtonClicked: (String, MessageActionSize, String, MessageSourceType) -> Unit =
        builder.onWebViewActionButtonClicked

    /**
     * View state
     */
    val state: ActionButtonState = builder.state

    /**
     * The no-argument form builds from a default Builder, which gives the logging callbacks and a
     * default ActionButtonState.
     */
    constructor() : this(Builder())

    /**
     * Builder to help you create a copy of the rendering with few changes
     */
    fun toBuilder(): Builder = Builder(this)

    class Builder() {
        var onActionButtonClicked: (String, String, MessageSourceType) -> Unit = { _, _, _ ->
            Logger.j("ActionButtonRendering", "ActionButtonRendering#onActionButtonClicked == null")
        }
            // Private setters force changes through the chaining set methods below, each of which
            // returns this Builder.
            private set
        var onPostbackButtonClicked: (String, String) -> Unit = { _, _ -> }
            private set
        var onWebViewActionButtonClicked: (String, MessageActionSize, String, MessageSourceType) -> Unit =
            { _, _, _, _ ->
                Logger.j(
                    "ActionButtonRendering",
                    "ActionButtonRendering#onWebViewActionButtonClicked == null"
                )
            }
            private set
        var state = ActionButtonState()
            private set

        // Copies every field of an existing rendering, so values left unchanged carry over into
        // the next build.
        constructor(rendering: ActionButtonRendering) : this() {
            onActionButtonClicked = rendering.onActionButtonClicked
            onPostbackButtonClicked = rendering.onPostbackButtonClicked
            onWebViewActionButtonClicked = rendering.onWebViewActionButtonClicked
            state = rendering.state
        }

        fun build(): ActionButtonRendering = ActionButtonRendering(this)

        fun setOnActionButtonClicked(onActionButtonClicked: (String, String, MessageSourceType) -> Unit) = apply {
            this.onActionButtonClicked = onActionButtonClicked
        }

        fun setOnPostbackButtonClicked(onPostbackButtonClicked: (String, String) -> Unit) = apply {
            this.onPostbackButtonClicked = onPostbackButtonClicked
        }

        fun setOnWebViewActionButtonClicked(
            onWebViewActionButtonClicked: (String, MessageActionSize, String, MessageSourceType) -> Unit
        ) = apply {
            this.onWebViewActionButtonClicked = onWebViewActionButtonClicked
        }

        // Passes the current state to the lambda and stores what it returns. For example, {
        // it.copy(isLoading = true) } changes only the loading flag and keeps every other field.
        fun updateState(stateUpdate: (ActionButtonState) -> ActionButtonState) = apply {
            state = stateUpdate(state)
        }
    }

    companion object
}
