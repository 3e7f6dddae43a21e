/*
 * Models a user merge event and maps it from its transfer object.
 */
package app.conversation.core

import dto.UserMergeDataDTO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the encoded type name independent of this class's package.
 */
@Serializable
@SerialName("zendesk.conversationkit.android.model.UserMerge")
data class UserMerge(
    val survivingAppUserId: String,
    val userId: String,
    val reason: String,
)

fun UserMergeDataDTO.toUserMerge() = UserMerge(
    survivingAppUserId = survivingAppUser.id,
    userId = survivingAppUser.userId,
    reason = reason,
)
