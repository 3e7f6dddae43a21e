/*
 * Closed set of Parcelable share kinds, each a singleton with an integer code: prediction 1,
 * holding order 2, history order 3.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class CommunityShareType(val type: Int) : Parcelable {

    // 预测
    @Parcelize
    object Predict : CommunityShareType(1)

    // 持仓订单
    @Parcelize
    object HoldingOrder : CommunityShareType(2)

    // 历史订单
    @Parcelize
    object HistoryOrder : CommunityShareType(3)
}
