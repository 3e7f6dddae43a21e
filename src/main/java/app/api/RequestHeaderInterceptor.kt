/*
 * Adds the same set of headers to every request builder passed in: auth, language, app and OS
 * version, time zone, device identity and model, and attribution values. Each value is read when
 * customize runs, so every request carries the login and locale state of that moment.
 */
package app.api

import app.common.DeviceUtils
import app.common.TimeZoneHelper
import app.net.interceptor.RequestCustomizer
import com.appsflyer.AppsFlyerLib
import com.belrovio.base.BaseApplication
import com.dorvoFen.utils.AppEnvironment
import com.selraren.business.manager.data.UserInfoManager
import java.text.Normalizer
import okhttp3.Request

class RequestHeaderInterceptor : RequestCustomizer {
    override fun customize(requestBuilder: Request.Builder) {
        requestBuilder.apply {
            addHeader("Content-Type", "application/json")
            // The Authorization value is the account string from UserInfoManager, read again for
            // each request.
            addHeader("Authorization", UserInfoManager.getAccount())
            addHeader("Language-Type", AppEnvironment.getCurrentLanguage())
            addHeader("Version-Num", DeviceUtils.getAppVersionName(BaseApplication.instance))
            addHeader("System-Type", "Android")
            // 添加时区信息
            addHeader("Time-Zone", TimeZoneHelper.getTimeZone())
            addHeader("Device-Id", DeviceUtils.getDeviceId(BaseApplication.instance))
            addHeader("Device-Country", AppEnvironment.getCountryCode())
            addHeader("Platform-Source", "SAMPLEFX")
            // OkHttp rejects header values with non-ASCII characters, so the model name is cleaned
            // first.
            addHeader("Device-Type", stripNonAscii(DeviceUtils.getDeviceModel()))
            // A null AppsFlyer UID becomes an empty header value.
            addHeader("Appsflyer-Id", AppsFlyerLib.getInstance().getAppsFlyerUID(BaseApplication.instance)?:"")

            addHeader("Appsflyer-Channel", AttributionInfo.getAppsflyerChannel())
            addHeader("Appsflyer-Campaign", AttributionInfo.getAppsflyerCampaign())
            addHeader("APP-Channel", AttributionInfo.getAppChannel())
            addHeader("Sales", UserInfoManager.getUserEmail())
            addHeader("Device-System-Version","Android-${com.blankj.utilcode.util.DeviceUtils.getSDKVersionName()}")
        }
    }

    /**
     * Splits accented letters with NFD and then drops every non-ASCII char, so "Café" becomes
     * "Cafe" rather than "Caf".
     */
    fun stripNonAscii(str: String): String {
        val normalized = Normalizer.normalize(str, Normalizer.Form.NFD)
        return normalized.replace("[^\\p{ASCII}]".toRegex(), "")
    }
}
