/*
 * Configures HTTPDNS off the main thread with IP caching and a 3000 ms timeout, then pre-resolves
 * the relay domain list.
 */
package app.startup

import com.alibaba.sdk.android.httpdns.HttpDns
import com.alibaba.sdk.android.httpdns.InitConfig
import com.belrovio.base.BaseApplication
import com.dorvoFen.constants.AppConfigManager
import com.xj.anchortask.library.AnchorTask

/**
 * 初始化阿里云 HTTPDNS，并预解析接口域名
 */
class AliyunDnsInitTask : AnchorTask("task_name_aliyun_dns") {
    override fun isRunOnMainThread(): Boolean {
        return false
    }

    override fun run() {
        InitConfig.Builder()
            .setEnableCacheIp(true)
            .setTimeoutMillis(3000)
            .buildFor("YOUR_ACCOUNT_ID")
        // The config is built for the account before getService is called for the same account, so
        // the service picks it up.
        HttpDns.getService(BaseApplication.instance, "YOUR_ACCOUNT_ID")
            .setPreResolveHosts(ArrayList(AppConfigManager.getRelayDomainList()))
    }
}
