/*
 * Serializable user action with category, action and label strings, whose value is the nested
 * action that mapUserAction converts.
 */
package app.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.analyticskit.android.internal.model.UserActionDto")
data class UserActionDto(
    val category: String,
    val action: String,
    val label: String,
    val value: ActionDto
)
