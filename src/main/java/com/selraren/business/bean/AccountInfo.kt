package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Trading account as the server sends it (account/info, account/list/all) and as the web and
 * Flutter pages pass it in JSON. Amounts are decimal text; serverId arrives as a number and is
 * read as text. Every field has a default, so Gson keeps them when a key is absent.
 */
@Parcelize
data class AccountInfo(
    var account: String? = null,
    var serverId: String? = null,
    var serverPlatform: String? = null,
    var serverPlatformName: String? = null,
    var currency: String? = null,
    // "3" 审核中（不可用），"4" 按真实账户处理
    var state: String? = null,
    // 1、2 可用，5 无净值
    var status: Int = 0,
    var equity: String? = null,
    var balance: String? = null,
    var credit: String? = null,
    var marginUsed: String? = null,
    var marginFree: String? = null,
    var marginStopOut: String? = null,
    var allProfit: String? = null,
    var leverage: String? = null,
    var itIsLive: Boolean = false,
    var isProvider: Boolean = false,
    var isFollower: Boolean = false,
    var isChange: Boolean = false,
    // 1:默认账户
    var defaultAccount: Int = 0,
    // 0 关闭对应入口
    var enableTransfer: Int = 0,
    var enableDeposit: Int = 0,
    var enableWithdrawal: Int = 0,
    var remindMargin: String? = null,
    var remindTime: String? = null,
    var remindCount: String? = null,
    var tradingAccountId: Long? = null,
) : Parcelable
