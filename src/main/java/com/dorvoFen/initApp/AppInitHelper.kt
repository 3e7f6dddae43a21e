/*
 * Holds app-start helpers. URL opening is handed to UrlConfig. The socket manager gets its config
 * provider and event listener. AppConfig2 is filled with the app's colors, icons, animation files,
 * translated texts, and chart and time labels. reconnectSocket runs the socket manager's teardown
 * and setup calls in a fixed order.
 */
package com.dorvoFen.initApp

import com.belrovio.base.ext.getColorRes
import com.belrovio.util.ToastView
import com.dorvoFen.R
import com.selraren.business.socket.SocketManager
import app.ui.common.getI18nString
import config.AppConfig2
import config.UrlConfig

object AppInitHelper {

    fun openPayUrl(payUrl: String) {
        UrlConfig.openPay(payUrl)
    }

    fun openWebUrl(webUrl: String) {
        UrlConfig.openWeb(webUrl)
    }

    /**
     * Config is applied before the listener is set. Both are the lazily created singletons of this
     * package, so repeated calls reuse the same objects.
     */
    fun initSocket() {
        //------------------------Socket 初始化--------------------------------
        SocketManager.instance.applyConfig(SocketConfigProvider.instance)
        SocketManager.instance.setListener(SocketEventHandler.instance)
    }

    /**
     * Every value is read from resources or getI18nString when this runs. AppConfig2 receives the
     * resulting colors and strings, while drawables are passed as resource IDs.
     */
    fun applyLoadingTheme() {
        // 1. 颜色
        AppConfig2.setBrandColor(getColorRes(R.color.color_brand))
        AppConfig2.setPlaceholderColor(getColorRes(R.color.color_text_placeholder))
        AppConfig2.setLoadingAnimation("tmgmloading.json")

        // 2. 资源
        AppConfig2.setEmptyIcon(R.drawable.icon_empty)
        AppConfig2.setEmptyTextColor(getColorRes(R.color.color_text_primary))
        AppConfig2.setErrorIcon(R.drawable.img_network_error)
        AppConfig2.setErrorTextColor(getColorRes(R.color.color_text_placeholder))
        AppConfig2.setButtonTextColor(getColorRes(R.color.color_text_anti))
        AppConfig2.setErrorButtonColor(getColorRes(R.color.color_brand))
        // 3. 文本
        AppConfig2.setRetryText(getI18nString("sc_retry"))
        AppConfig2.setEmptyText(getI18nString("data_null"))
        AppConfig2.setErrorText(getI18nString("sc_failed"))
        AppConfig2.setNetworkErrorText(getI18nString("network_instability_switch_networks"))

        // 4. Toast 资源
        AppConfig2.setToastBackground(R.drawable.bg_toast)
        AppConfig2.setToastSuccessIcon(R.drawable.ic_common_success)
        AppConfig2.setToastFailIcon(R.drawable.ic_common_fail)
        AppConfig2.setToastWarnIcon(R.drawable.ic_common_warn)
        AppConfig2.setCleaningAnimation("tmgmcleaning.json")

        // 5. 品牌 + Toast 颜色
        AppConfig2.setToastBrandType(ToastView.BrandType.TMGM)
        AppConfig2.setToastTextColor(getColorRes(R.color.color_text_anti))

        // Chart price labels and relative-time labels are set the same way, as translated strings.
        AppConfig2.setLowLabel(getI18nString("low"))
        AppConfig2.setOpeningLabel(getI18nString("opening_quotation"))
        AppConfig2.setTimeLabel(getI18nString("time"))
        AppConfig2.setHighLabel(getI18nString("high"))
        AppConfig2.setClosingLabel(getI18nString("closing_quotation"))
        AppConfig2.setCleanupSuccessLabel(getI18nString("cleanup_successful"))
        AppConfig2.setJustNowLabel(getI18nString("just_now"))
        AppConfig2.setMinutesAgoLabel(getI18nString("minutes_ago"))
        AppConfig2.setHoursAgoLabel(getI18nString("hours_ago"))
    }

    /**
     * A full reconnect: disconnect, refresh config, open a new socket, then resubscribe.
     * Subscribing before initSocket would target the old connection.
     */
    fun reconnectSocket() {
        SocketManager.instance.disconnect()
        // refreshConfig sits between disconnect and initSocket, so the new socket is built from
        // the refreshed config.
        SocketManager.instance.refreshConfig()
        SocketManager.instance.initSocket()
        SocketManager.instance.subscribeBusinessService()
    }
}
