/*
 * Maps each ExtensionType case to a fixed label string, callable from Java through the
 * ExtensionLabels class.
 */
@file:JvmName("ExtensionLabels")

package app.extension

/**
 * With no else branch, any new ExtensionType subtype fails compilation until it gets a label here.
 */
fun ExtensionType.label(): String = when (this) {
    is ExtensionType.DefaultExtension -> "Default"
    is ExtensionType.ConversationExtension -> "ConversationExtension"
    is ExtensionType.ArticleExtension -> "Article"
    is ExtensionType.CustomizationExtension -> "CustomizationAPI"
    is ExtensionType.ShowMessagingExtension -> "ShowMessaging"
}
