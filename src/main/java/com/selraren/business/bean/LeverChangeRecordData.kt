package com.selraren.business.bean

/**
 * Description: 调整杠杆流向清单
 */
data class LeverChangeRecordData(
    var originalLeverage: Int,
    var changeLeverage: Int,
    var status: Int,
    var createdAt: Long?,
    var processedAt: Long?,
    var leverageChangeId: Int,
    var remark: String,
    val account: String,
    val selraRenId: String
)
