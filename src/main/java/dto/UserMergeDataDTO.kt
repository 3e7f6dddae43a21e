/*
 * Serializable payload that carries the surviving app user of a merge together with a reason
 * string.
 */
package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.conversationkit.android.internal.rest.model.UserMergeDataDTO")
internal data class UserMergeDataDTO(
    val survivingAppUser: AppUserDto,
    val reason: String
)
