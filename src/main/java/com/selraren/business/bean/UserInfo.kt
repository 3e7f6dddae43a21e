/*
 * User profile and account flags, parcelable between Android components, with a helper folding
 * account-opening status and steps into one state code.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserInfo(
    var areaCode: String?,
    val createTime: Long?,
    var email: String?,
    val id: Int?,
    var mobile: String?,
    val nickName: String?,
    val source: String?,
    val status: Int?,
    val updateTime: Long?,
    val userId: Int? = 0,
    var userPhoto: String?,
    var userPhotoUrl: String?,
    var openAccount: Int? = 0,
    var ib: Boolean = false,//是否为 IB
    var displayName: String?,
    var depositFlag: Boolean = false,
    var demoTradingFlag: Boolean = false,
    val firstName: String?,
    val lastName: String?,
    val token: String?,
    val steps: Int? = 0,
) : Parcelable {
    /**
     * openAccount 1 or 2 passes through; 3 yields steps only when steps is 3 or 4, so steps 2
     * gives 0; any other value, null included, gives 0.
     */
    fun getOpenAccountState() = when (openAccount) {
        1 -> 1
        2 -> 2
        3 -> when (steps) {
            3 -> 3
            4 -> 4
            else -> 0
        }

        else -> 0
    }

}
