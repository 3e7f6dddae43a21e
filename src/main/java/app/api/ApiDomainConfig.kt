/*
 * Removes any app/ segment from a domain, saves the result to DomainSettings, then initializes
 * ApiConfig with the header interceptor, the error handler and the domain plus safe/app/.
 */
package app.api

import com.belrovio.http.ApiConfig
import config.DomainSettings

object ApiDomainConfig {

    fun setDomain(domain: String) {
        // 去除 app/ 段
        var domain = domain
        if (domain.contains("app")) {
            domain = domain.replace("app/", "")
        }

        // 保存Domain
        DomainSettings.getInstance().saveDomain(domain)

        ApiConfig.getInstance()
            .initialize(
                RequestHeaderInterceptor(),
                ErrorResponseHandler(),
                "${domain}safe/app/"

            )
    }
}
