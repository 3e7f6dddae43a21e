package api

import app.api.ApiDomainConfig
import com.belrovio.http.ApiConfig

/**
 * 接口域名入口：切换后续请求所用的域名，读取当前的 base URL。
 */
object ApiClient {
    @JvmStatic
    fun getInstance(): ApiClient = this

    /**
     * url is a domain root such as "https://host/" (with the trailing slash); ApiDomainConfig
     * saves it and points the shared ApiConfig at "<url>safe/app/".
     */
    fun setBaseUrl(url: String) {
        ApiDomainConfig.setDomain(url)
    }

    fun baseUrl(): String? = ApiConfig.getInstance().getBaseUrl()
}
