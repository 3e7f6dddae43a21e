/*
 * Serializable request body carrying one locale string, registered under a fixed serial name.
 */
package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.conversationkit.android.internal.rest.model.UpdateAppUserLocaleDto")
internal data class UpdateAppUserLocaleDto(
    val locale: String
)
