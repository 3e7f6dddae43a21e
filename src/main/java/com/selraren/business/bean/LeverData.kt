package com.selraren.business.bean

/**
 * Description: 杠杆数据
 */
data class LeverData(
    var leverage: Int,
    var leverage_id: Int,
    var status: Int
)
