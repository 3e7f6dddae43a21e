/*
 * Keeps app-wide settings and cached strings, each property handing its reads and writes to an
 * MmkvDelegate with a string key and a second value whose type fixes the property's type.
 * BaseVmFragment reads dcStatus as its starting connection flag and writes it back on every
 * connection change. Other values are plain strings, flags or small integers.
 */
package app.ui.common

import app.delegate.MmkvDelegate
import com.selraren.business.manager.data.UserInfoManager

object AppPrefs {

    /**
     * Seeds each new BaseVmFragment's connection flag before the first observer update arrives,
     * and is overwritten by every update.
     */
    var dcStatus by MmkvDelegate("dcConnectStatus", true)
    var bannerData by MmkvDelegate("banner_ad_data", "")

    var networkCheckInfo by MmkvDelegate("network_info", "")
    var domainUrls by MmkvDelegate(
        "domain_urls",
        ""
    )
    var showVersionName by MmkvDelegate(
        "showVersionName",
        ""
    )

    var chartCurrentConfigData by MmkvDelegate("chart_current_config_data", "")
    /**
     * The key embeds UserInfoManager.getUserId() as it is when AppPrefs is first initialized, and
     * that key then stays fixed for the rest of the process.
     */
    var dialogOpenAccountTip by MmkvDelegate("dialog_open_account_status_${UserInfoManager.getUserId()}",true)
    var communityGuide by MmkvDelegate("community_guide", 1)
    var klineHistoryData by MmkvDelegate("kline_history_data", "")
    var klineTimeData by MmkvDelegate("kline_time_data", "")

    var savaNews by MmkvDelegate("saveNews", "")


    var pushPermissionGuide by MmkvDelegate("push_permission_guide","")

    // 快速下单弹窗的提醒是否展示
    var userSetFastTradeTipState by MmkvDelegate("user_set_fast_trade_tip", false)
    // 当前是登录账号的快速下单是否开启（默认开启）
    var userSetFastTradeState by MmkvDelegate("user_set_fast_trade", true)
    var orderOtherFeeTip by MmkvDelegate("order_other_fee",false)
    var followTipStatus by MmkvDelegate("follow_tip_status",1)
    /**
     * Unlike the other string entries, the second value here is "{}" rather than an empty string.
     */
    var calendarCache by MmkvDelegate("calendar_check_cache", "{}")
    var bannerGuide by MmkvDelegate("my_banner_guide", "")
    // 上次未能上报的接口错误日志，下次启动 MainActivity 时上报后清空
    var httpErrorLog by MmkvDelegate("http_error_log", "")
}
