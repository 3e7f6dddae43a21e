/*
 * Builds H5 page addresses by appending a fixed path to one of two mutable base URLs held in the
 * companion: webBase for site pages and payBase for deposit, withdrawal and payment status. Every
 * getter concatenates at call time, so after openWeb or openPay later calls use the new domain,
 * while strings built earlier keep the old one. Many getters are aliases of another getter and
 * return the same string.
 */
package config

/**
 * H5 页面地址。页面在两个域名下：网页域名（touch，webBaseUrl）与支付域名（entry，payBaseUrl），
 * 启动后由 AppInitHelper 用服务端下发的可用域名设置（openWeb / openPay，以 "/" 结尾）。
 * 调用方式：UrlConfig.xxx()、UrlConfig.instance.xxx()（Java 为 UrlConfig.instance.xxx()）。
 */
class UrlConfig private constructor() {

    companion object {

        @JvmField
        val instance: Companion = this

        /**
         * Used until openWeb and openPay run; page getters called before then point at these
         * defaults.
         */
        private var webBase = "https://touch.primary.example/"
        private var payBase = "https://entry.primary.example/"

        // ---------------- 域名 ----------------
        /** 设置网页域名 */
        @JvmStatic
        fun openWeb(webUrl: String) {
            webBase = webUrl
        }

        /** 设置支付域名 */
        @JvmStatic
        fun openPay(payUrl: String) {
            payBase = payUrl
        }

        @JvmStatic fun webBaseUrl(): String = webBase
        @JvmStatic fun payBaseUrl(): String = payBase
        /** 站内页面判断用的网页域名 */
        @JvmStatic fun getBaseUrl(): String = webBase
        @JvmStatic fun getH5BaseUrl(): String = webBase
        /**
         * getBaseUrl, getH5BaseUrl and getHomeUrl all return the same web base, so the home page
         * is the domain root.
         */
        @JvmStatic fun getHomeUrl(): String = webBase
        /** 支付域名下的页面由 Web 页拦截处理 */
        @JvmStatic fun getInterceptUrl(): String = payBase

        // ---------------- 支付 ----------------
        @JvmStatic fun depositUrl(): String = payBase + "deposit"
        @JvmStatic fun getDepositUrl(): String = depositUrl()
        /** 入金页 */
        @JvmStatic fun getUrl(): String = depositUrl()
        @JvmStatic fun withdrawUrl(): String = payBase + "withdraw"
        @JvmStatic fun getAccountWithdrawalUrl(): String = withdrawUrl()
        @JvmStatic fun payStatusUrl(): String = payBase + "payStatus"

        // ---------------- 网页 ----------------
        @JvmStatic fun getPointsMallUrl(): String = webBase + "pointsMall"
        @JvmStatic fun getPointsStoreUrl(): String = getPointsMallUrl()
        @JvmStatic fun getEventsCenterUrl(): String = webBase + "eventsCenter"
        @JvmStatic fun getCouponsUrl(): String = webBase + "coupons"
        @JvmStatic fun getAccountCouponsUrl(): String = getCouponsUrl()
        @JvmStatic fun getCalendarUrl(): String = webBase + "economicCalendar"
        @JvmStatic fun getReferralPageUrl(): String = webBase + "referral"
        @JvmStatic fun getAcademyUrl(): String = webBase + "academy"
        @JvmStatic fun getHelpUrl(): String = webBase + "help"
        @JvmStatic fun getAboutUsUrl(): String = webBase + "aboutUs"
        @JvmStatic fun installSolutionUrl(): String = webBase + "installSolution"
        @JvmStatic fun getCaptchaUrl(): String = webBase + "captcha"
        @JvmStatic fun getOpenAccountUrl(): String = webBase + "openAccount"
        @JvmStatic fun getIbManagementUrl(): String = webBase + "ibManagement"
        /**
         * The same offerAgent page, differing only in the type query parameter, which the default
         * form leaves out.
         */
        @JvmStatic fun getOfferAgentUrl1(): String = webBase + "offerAgent?type=1"
        @JvmStatic fun getOfferAgentUrl2(): String = webBase + "offerAgent?type=2"
        @JvmStatic fun getOfferAgentUrlDefault(): String = webBase + "offerAgent"
        @JvmStatic fun getUserAgreementUrl(): String = webBase + "userAgreement"
        /**
         * The au variants add an au/ path segment under the same web base, and each has two getter
         * names.
         */
        @JvmStatic fun getUserAgreementUrlAu(): String = webBase + "au/userAgreement"
        @JvmStatic fun getAuUserAgreementUrl(): String = getUserAgreementUrlAu()
        @JvmStatic fun getPrivacyUrl(): String = webBase + "privacyPolicy"
        @JvmStatic fun getPrivacyUrlAu(): String = webBase + "au/privacyPolicy"
        @JvmStatic fun getAuPrivacyUrl(): String = getPrivacyUrlAu()

        // 以属性方式读取的地址
        val pointsStoreUrl: String @JvmName("pointsStoreUrl") get() = getPointsMallUrl()
        val eventsCenterUrl: String @JvmName("eventsCenterUrl") get() = getEventsCenterUrl()
        val couponsUrl: String @JvmName("couponsUrl") get() = getCouponsUrl()
        val calendarUrl: String @JvmName("calendarUrl") get() = getCalendarUrl()
        /**
         * calendarUrl and economicCalendarUrl are two names for the same economicCalendar page.
         */
        val economicCalendarUrl: String @JvmName("economicCalendarUrl") get() = getCalendarUrl()
        val referralUrl: String @JvmName("referralUrl") get() = getReferralPageUrl()
        val academyUrl: String @JvmName("academyUrl") get() = getAcademyUrl()
        val helpUrl: String @JvmName("helpUrl") get() = getHelpUrl()
        val aboutUsUrl: String @JvmName("aboutUsUrl") get() = getAboutUsUrl()
    }
}
