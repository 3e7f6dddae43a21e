/*
 * Holds the display data for one image message cell: image URIs and type, plain and rich text,
 * error and pending flags, actions, colors, error text, direction and an authorization token.
 * Every field has a default, so ImageCellState() is a valid starting state.
 */
package chat.messaging

import android.net.Uri
import zendesk.ui.android.conversation.imagecell.ImageCellDirection

internal data class ImageCellState(
    val uri: Uri? = null,
    val localUri: Uri? = null,
    val imageType: String? = null,
    val messageText: String? = "",
    val richTextMessage: String? = null,
    val isError: Boolean = false,
    val isPending: Boolean = false,
    val actions: List<ConversationActionEntry>? = null,
    val textColor: Int = 0,
    val errorColor: Int = 0,
    val errorBackgroundColor: Int = 0,
    val backgroundColor: Int = 0,
    val actionColor: Int = 0,
    val actionTextColor: Int = 0,
    val htmlCodeBlockTextColorInt: Int = 0,
    val htmlCodeBlockBackgroundColorInt: Int = 0,
    val errorText: String? = "",
    val imageCellDirection: ImageCellDirection = ImageCellDirection.INBOUND_SINGLE,
    val authorizationToken: String? = null
)
