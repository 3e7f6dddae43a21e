/*
 * Dispatches page requests from Flutter, given as FlutterBoost route options, to native screens
 * and actions. Each request first tries to refresh the cached account from its accountInfo
 * argument, then a when on the page name picks a handler; unmatched names do nothing. Most
 * handlers copy selected arguments into a Bundle and call navigateTo, which opens an
 * ArouterNavigator path from FlutterBoost's current activity with the caller's request code. The
 * other handlers save chart settings, open customer service, or show a captcha dialog whose result
 * goes back to Flutter as an event.
 */
package com.dorvoFen.flutter

import account.AccountManager
import android.os.Bundle
import chart.IndicatorStore
import com.belrovio.base.ext.GsonUtils
import com.belrovio.base.ext.putAnyToBundle
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.dorvoFen.ui.trading.config.TradingViewConfigDataUtils
import com.dorvoFen.utils.WebUrlProvider
import com.dorvoFen.utils.ZendeskSessionManager
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.ForumReleaseData
import com.selraren.business.bean.ForumReleaseType
import com.selraren.business.bean.ReleasePredictPortraitData
import app.common.LoggerUtils
import common.mainThread
import app.dialog.CaptchaDialog
import router.ArouterNavigator
import app.router.RouterUtils
import config.UrlConfig

object FlutterRouter {

    fun routePage(options: FlutterBoostRouteOptions) {
        LoggerUtils.getLogger("NavigationRouter").info("pageName---->${options.pageName()}")
        LoggerUtils.getLogger("NavigationRouter").info("arguments---->${options.arguments()}")
        // The argument is turned into JSON and parsed back to get a typed AccountInfo. A missing
        // key gives JSON null, which parses to null and leaves AccountManager untouched. A parse
        // error is printed and also skipped.
        val accountJsonStr = GsonUtils.gson.toJson(options.arguments()["accountInfo"])
        runCatching {
            GsonUtils.gson.fromJson(accountJsonStr, AccountInfo::class.java)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()?.let {
            AccountManager.setAccountInfo(it)
        }
        // There is no else branch, so an unknown page name is only logged above.
        when (options.pageName()) {
            "/routerPage" -> {
                // A routerPath that is not a String becomes null here and is handed to RouterUtils
                // as null.
                val routerPath = options.arguments()["routerPath"] as? String
                RouterUtils.route(routerPath)
            }
            "/toSelectAreaCode" -> navigateTo("/login/areaCode", routeOptions = options)
            "/saveIndicator" -> {
                // The same argument map feeds both the TradingView config and IndicatorStore.
                val data = options.arguments() as Map<String, Any>
                TradingViewConfigDataUtils.updateTradingViewIndexData(data)
                IndicatorStore.saveIndicator(data)
            }
            "/saveChartSet" -> {
                val map = options.arguments() as Map<String, Any>
                IndicatorStore.saveChartSet(map)
            }
            "/showSliderDialog" -> {
                val activity = FlutterBoost.instance().currentActivity()
                val captchaDialog = CaptchaDialog(activity)
                captchaDialog.show()
                // The listener is attached after show(). The result string is sent to Flutter as
                // sliderResult on the main thread, and then the dialog is dismissed.
                captchaDialog.setCloseListener(object : CaptchaDialog.CloseListener {
                    override fun onResult(results: String) {
                        val map =
                            mapOf<String, Any>(
                                "sliderResult" to results,
                            )
                        mainThread {
                            FlutterBoostRouter.sendEvent("/sliderResultsEvent", map)
                        }
                        captchaDialog.dismiss()
                    }
                })
            }
            "/customerService" -> ZendeskSessionManager.openAsGuest()
            "/symbolSearch" -> {
                navigateTo("/market/search", Bundle().apply {
                    putInt("searchSource", options.arguments()["searchSource"] as Int)
                }, routeOptions = options)
            }
            "/productDetailPage" -> {
                navigateTo("/market/futureDetail", Bundle().apply {
                    // toString on a missing argument yields the text "null" rather than skipping
                    // the extra; the same holds for the publish fields below.
                    putString("symbolName", options.arguments()["symbolName"].toString())
                }, routeOptions = options)
            }
            "/toPublish" -> {
                navigateTo("/community/publish", Bundle().apply {
                    // dynamicData is passed on as JSON, while the serverId argument is stored
                    // under the selraRenId extra.
                    putString("dynamicData", GsonUtils.gson.toJson(options.arguments()["dynamicData"]))
                    putString("type", options.arguments()["type"].toString())
                    putString("selraRenId", options.arguments()["serverId"].toString())
                    putString("metaTraderVersion", options.arguments()["metaTraderVersion"].toString())
                    putString("account", options.arguments()["account"].toString())
                }, routeOptions = options)
            }
            "/open_webView" -> { // 其他打开WebView
                val url = options.arguments()["webUrl"] as String
                val title = options.arguments()["webTitle"] as String
                navigateTo("/web/webAct", Bundle().apply {
                    putString("webUrl", url)
                    putString("web_title", title)
                }, routeOptions = options)
            }
            "/accountList" -> { // 首页账户列表
                // mainAct serves both the account list and home; only the mainTab value differs, 2
                // here and 0 below.
                navigateTo("/main/mainAct", Bundle().apply {
                    putInt("mainTab", 2)
                }, routeOptions = options)
            }
            "/toMainHome" -> { // 首页
                navigateTo("/main/mainAct", Bundle().apply {
                    putInt("mainTab", 0)
                }, routeOptions = options)
            }
            "/toOpenAccount" -> {
                // The open-account page ignores the Flutter arguments and always uses the referral
                // URL.
                navigateTo("/web/webAct", Bundle().apply {
                    putString("webUrl", WebUrlProvider.instance.getReferralUrl())
                }, routeOptions = options)
            }
            "/accountDepositPage" -> { // 充值
                // fromFlutter defaults to false when it is absent or not a Boolean, and it is
                // passed on as fromAccountDetail.
                val fromFlutter = options.arguments()["fromFlutter"] as? Boolean ?: false
                var depositUrl = options.arguments()["depositUrl"] as? String

                // A null or empty depositUrl falls back to the configured deposit URL.
                if (depositUrl.isNullOrEmpty()) {
                    depositUrl = UrlConfig.getDepositUrl()
                }

                navigateTo("/web/webAct", Bundle().apply {
                    putString("webUrl", depositUrl)
                    putBoolean("fromAccountDetail", fromFlutter)
                }, routeOptions = options)
            }
            "/accountWithdrawalPage" -> { // 提现
                val fromFlutter = options.arguments()["fromFlutter"] as? Boolean ?: false
                // Unlike deposit, withdrawal takes no URL argument and always uses the configured
                // URL.
                navigateTo("/web/webAct", Bundle().apply {
                    putString("webUrl", UrlConfig.getAccountWithdrawalUrl())
                    putBoolean("fromAccountDetail", fromFlutter)
                }, routeOptions = options)
            }
            "/toSocialTradingGuide" -> { // 指南
                navigateTo("/web/webAct", Bundle().apply {
                    putString("webUrl", WebUrlProvider.instance.getSocialTradingGuideUrl())
                }, routeOptions = options)
            }
            "/offerAgent" -> {
                val params = options.arguments()
                // Only a numeric type opens the offer agent page
                (params["type"] as? Int)?.let { type ->
                    var url: String = when (type) {
                        // Types 1 and 2 each pick their own URL; for example, type 3 or any other
                        // Int takes the default URL.
                        1 -> {
                            UrlConfig.getOfferAgentUrl1()
                        }
                        2 -> {
                            UrlConfig.getOfferAgentUrl2()
                        }
                        else -> {
                            UrlConfig.getOfferAgentUrlDefault()
                        }
                    }
                    // type is removed from the argument map itself, so the JSON sent as
                    // h5_params_value holds only the remaining arguments.
                    params.remove("type")

                    navigateTo("/web/webAct", Bundle().apply {
                        putString("webUrl", url)
                        putBundle("h5_params", Bundle().apply {
                            putAnyToBundle("h5_params_key", "h5_offer_agent")
                            putAnyToBundle("h5_params_value", GsonUtils.toJson(params))
                        })
                    }, routeOptions = options)
                }
            }
            "/accountCouponsPage" -> {
                navigateTo("/web/webAct", Bundle().apply {
                    putString("webUrl", UrlConfig.getAccountCouponsUrl())
                }, routeOptions = options)
            }
            "/dynamicPostPage" -> {
                navigateTo("/forum/self", routeOptions = options)
            }
            "/predictPortraitPage" -> {
                // Portrait data goes through the same JSON round trip as the account info above.
                runCatching {
                    GsonUtils.gson.fromJson(
                        GsonUtils.gson.toJson(options.arguments()["portraitData"]),
                        ReleasePredictPortraitData::class.java,
                    )
                }.onFailure {
                    it.printStackTrace()
                }.getOrNull().also {
                    navigateTo("/forum/release", Bundle().apply {
                        putParcelable("forum_release_data", ForumReleaseData(ForumReleaseType.PredictPortrait, it))
                        putInt("forum_release_source", 1)
                    }, routeOptions = options)
                }
            }
        }
    }

    /**
     * A null bundle becomes an empty one. routeOptions supplies only the request code for the
     * navigation call, which starts from the current FlutterBoost activity.
     */
    fun navigateTo(path: String, bundle: Bundle? = null, routeOptions: FlutterBoostRouteOptions) {
        ArouterNavigator.navigator()
            .build(path)
            .with(bundle ?: Bundle())
            .navigation(FlutterBoost.instance().currentActivity(), routeOptions.requestCode())
    }
}
