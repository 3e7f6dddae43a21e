/*
 * Holds a MessageReceiptState taken from a Builder; toBuilder seeds a new Builder with that state,
 * update replaces it with the lambda's result, and build produces a fresh rendering.
 */
package messagereceipt

class MessageReceiptRendering(
    builder: Builder
) {
    val state: MessageReceiptState = builder.state

    constructor() : this(Builder())

    fun toBuilder() = Builder(this)

    class Builder {
        var state = MessageReceiptState()
            private set

        internal constructor()

        internal constructor(rendering: MessageReceiptRendering) {
            this.state = rendering.state
        }

        fun update(stateUpdate: MessageReceiptState.() -> MessageReceiptState) = apply {
            state = state.stateUpdate()
        }

        internal fun build() = MessageReceiptRendering(this)
    }
}
