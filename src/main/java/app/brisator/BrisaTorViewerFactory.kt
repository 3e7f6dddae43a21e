/*
 * Builds a q_2 from a guide kit, a messaging event dispatcher, a saved-state registry owner and an
 * optional bundle. The factory keeps no state, and each call passes all four arguments unchanged,
 * in the same order, to a new instance.
 */
package app.brisator

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import events.MessagingEventDispatcher
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.q_2

class BrisaTorViewerFactory {
    fun create(
        guideKit: nk.a_2,
        messagingEventDispatcher: MessagingEventDispatcher,
        savedStateRegistryOwner: SavedStateRegistryOwner,
        bundle: Bundle?
    ): q_2 {
        return q_2(
            guideKit,
            messagingEventDispatcher,
            savedStateRegistryOwner,
            bundle
        )
    }
}
