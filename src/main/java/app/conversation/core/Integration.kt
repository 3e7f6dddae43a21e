/*
 * Holds an integration's id, its conversation permissions and its wait-time settings.
 */
package app.conversation.core

data class Integration(
    val id: String,
    val canUserCreateMoreConversations: Boolean,
    val canUserSeeConversationList: Boolean,
    val waitTimeConfig: WaitTimeConfig
)
