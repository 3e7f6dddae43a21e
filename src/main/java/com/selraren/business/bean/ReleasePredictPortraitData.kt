package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The user's prediction portrait (predict/portrait), posted to the forum as a release. The
 * numbers are strings as the server sends them; entry 0 of topList is the best product.
 */
@Parcelize
data class ReleasePredictPortraitData(
    /** 统计天数 */
    val statisticDays: String = "",
    /** 预测品种数 */
    val predictProductNum: String = "",
    /** 预测成功率 */
    val predictSuccessRate: String = "",
    /** 统计周期 */
    val statisticPeriod: String = "",
    /** 准确率最高的品种 */
    val topList: List<PredictTopData> = emptyList(),
) : Parcelable
