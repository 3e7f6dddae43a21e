package com.selraren.business.bean

import android.net.Uri

/**
 * One tile of the post's image grid: type 1 is the "add" tile (no uri), type 0 a picked image
 * (its uri, shown with a delete button).
 */
data class ReleaseImg(
    val type: Int = 0,
    val uri: Uri? = null
)
