/*
 * Holds a parcelable account, server id and currency, where only the currency must be non-null.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferAccount(
    val account: String?,
    val serverId: String?,
    val currency: String // 货币单位
) : Parcelable
