/*
 * Parcelable through @Parcelize, holding a form type and an optional, reassignable router path.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeepLinkBean (
    val formType : String,
    var routerPath : String?
): Parcelable
