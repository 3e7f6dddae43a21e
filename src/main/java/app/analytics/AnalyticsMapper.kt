/*
 * Converts the serialized analytics DTOs into domain types, walking from event to user action to
 * action, where the action's type string picks an extension variant.
 */
package app.analytics

import app.extension.Action
import app.extension.AnalyticsEvent
import app.extension.ExtensionType
import app.extension.UserAction

/**
 * Convenience functions for map to domain types
 */
internal fun mapActionType(e: ActionDto): ExtensionType = when (e.type) {
    "ShowMessaging" -> ExtensionType.ShowMessagingExtension(
        conversationId = e.showMessaging ?: ""
    )
    "Default" -> ExtensionType.DefaultExtension
    "ConversationExtension" -> ExtensionType.ConversationExtension(
        title = e.conversationText ?: "", contentId = e.conversationId ?: ""
    )
    "Article" -> ExtensionType.ArticleExtension(
        ctaLink = e.article ?: ""
    )
    "CustomizationAPI" -> ExtensionType.CustomizationExtension(
        cue = e.customization ?: ""
    )
    else -> ExtensionType.DefaultExtension
}

/**
 * Arguments are positional, so their order must match the AnalyticsEvent constructor; the nested
 * user action is converted recursively.
 */
internal fun AnalyticsEventDto.mapEvent() = AnalyticsEvent(
    buid,
    suid,
    uuid,
    version,
    channel,
    timestamp,
    acceptLanguage,
    userAction.mapUserAction()
)

internal fun UserActionDto.mapUserAction() = UserAction(
    category,
    action,
    label,
    value.mapAction()
)

/**
 * The whole ActionDto goes to mapActionType, so type "Article" with a null article becomes
 * ArticleExtension with an empty ctaLink.
 */
internal fun ActionDto.mapAction() = Action(
    id,
    channel,
    sequence,
    count,
    key,
    source,
    order,
    hint,
    mapActionType(this)
)
