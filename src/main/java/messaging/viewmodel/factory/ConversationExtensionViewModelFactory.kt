/*
 * Builds a p_2 from a saved-state owner, an optional Bundle, an analytics processor and an event
 * dispatcher by passing all four straight to its constructor.
 */
package messaging.viewmodel.factory

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import events.MessagingEventDispatcher
import zendesk.messaging.android.internal.analytics.AnalyticsProcessor
import zendesk.messaging.android.internal.conversationscreen.conversationextension.p_2

internal class ConversationExtensionViewModelFactory {
    fun create(
        savedStateRegistryOwner: SavedStateRegistryOwner,
        bundle: Bundle?,
        analyticsProcessor: AnalyticsProcessor,
        messagingEventDispatcher: MessagingEventDispatcher,
    ): p_2 {
        // The factory keeps no state, so each call returns a new instance.
        return p_2(savedStateRegistryOwner, bundle, analyticsProcessor, messagingEventDispatcher)
    }
}
