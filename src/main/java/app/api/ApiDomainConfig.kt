package app.api

import com.belrovio.http.ApiConfig
import config.DomainSettings

object ApiDomainConfig {

    fun setDomain(domain: String) {
        // 替换结果未被使用
        if (domain.contains("app")) {
            domain.replace("app/", "")
        }

        // 保存Domain
        DomainSettings.getInstance().saveDomain(domain)

        // The base URL is the saved domain followed by "safe/app/", so domain must end with a
        // slash.
        ApiConfig.getInstance()
            .initialize(
                RequestHeaderInterceptor(),
                ErrorResponseHandler(),
                "${domain}safe/app/"

            )
    }
}
