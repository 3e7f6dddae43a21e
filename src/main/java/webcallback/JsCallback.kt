package webcallback

import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.CalendarBean

/**
 * What the page asks of the screen that hosts it, through the JS bridge (WebJsInterface for the H5
 * container, TradingViewJavascriptInterface for the K-line chart). Every call has an empty default:
 * a screen overrides the ones it answers.
 */
interface JsCallback {
    /** A message of the chart page (its name and data), for logging. */
    fun onMessage(message: String) {}

    /** The chart page asks for K-line data; the answer goes to callBackId. */
    fun onGetKlineData(callBackData: String?, callBackId: String) {}

    fun onErrorLog(callBackData: String) {}

    fun onAction(action: Int) {}

    /** H5 tells whether the open-account confirmation should pop up ("1") on leaving. */
    fun popupRetention(status: String) {}

    fun changeTradeAccount(account: String, serverId: String, callBackFunction: String) {}

    fun setTitle(title: String) {}

    /** Shows or hides the title bar; statusBarStyle is the status bar style while it is hidden. */
    fun setTitleBarVisible(statusBarStyle: Int, visible: Boolean) {}

    fun loadUrl(url: String) {}

    fun addCalendarEvent(calendarBean: CalendarBean, callBackFunction: String) {}

    fun removeCalendarEvent(eventId: Long, callBackFunction: String) {}

    fun getCalendarEvent(callBackFunction: String) {}

    fun saveImage(data: String) {}

    fun shareImage(data: String) {}

    fun getCouponCode(callBackFunction: String) {}

    fun openCamera() {}

    fun uploadToOss(accountInfo: AccountInfo) {}

    fun changeWindow(status: Int) {}

    fun setInterceptDomains(domains: ArrayList<String>) {}
}
