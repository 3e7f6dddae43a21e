/*
 * Holds one mutable user_id, its only field, as a non-null Int.
 */
package com.selraren.business.bean

data class ChangeLeverage(
    var user_id: Int,
)
