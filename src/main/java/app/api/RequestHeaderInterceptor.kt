package app.api

import app.common.DeviceUtils
import app.common.TimeZoneHelper
import app.net.interceptor.RequestCustomizer
import com.appsflyer.AppsFlyerLib
import com.blankj.utilcode.util.c_2
import com.belrovio.base.BaseApplication
import com.dorvoFen.utils.AppEnvironment
import com.selraren.business.manager.data.UserInfoManager
import java.text.Normalizer
import okhttp3.y_2

class RequestHeaderInterceptor : RequestCustomizer {
    override fun addHeaders(requestBuilder: y_2.a_2) {
        requestBuilder.apply {
            a("Content-Type", "application/json")
            a("Authorization", UserInfoManager.getAccount())
            a("Language-Type", AppEnvironment.getCurrentLanguage())
            a("Version-Num", DeviceUtils.getAppVersionName(BaseApplication.instance))
            a("System-Type", "Android")
            // 添加时区信息
            a("Time-Zone", TimeZoneHelper.getTimeZone())
            a("Device-Id", DeviceUtils.getDeviceId(BaseApplication.instance))
            a("Device-Country", AppEnvironment.getCountryCode())
            a("Platform-Source", "SAMPLEFX")
            // Device model names may hold accented or non-Latin letters, so only the ASCII part is
            // sent.
            a("Device-Type", stripNonAscii(DeviceUtils.getDeviceModel()))
            // An absent AppsFlyer UID is sent as an empty value instead of null.
            a("Appsflyer-Id", AppsFlyerLib.getInstance().getAppsFlyerUID(BaseApplication.instance)?:"")

            a("Appsflyer-Channel", AttributionInfo.getAppsflyerChannel())
            a("Appsflyer-Campaign", AttributionInfo.getAppsflyerCampaign())
            a("APP-Channel", AttributionInfo.getAppChannel())
            a("Sales", UserInfoManager.getUserEmail())
            a("Device-System-Version","Android-${c_2.a()}")
        }
    }

    /**
     * NFD splits accented letters into base letter plus combining mark, and the regex drops every
     * non-ASCII char, e.g. "Café" becomes "Cafe" and a fully non-Latin name becomes "".
     */
    fun stripNonAscii(str: String): String {
        val normalized = Normalizer.normalize(str, Normalizer.Form.NFD)
        return normalized.replace("[^\\p{ASCII}]".toRegex(), "")
    }
}
