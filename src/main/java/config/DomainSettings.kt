/*
 * Lazily created singleton that writes the current API domain to MMKV's default instance under key
 * "api_domain"; each save replaces the last one.
 */
package config

import com.tencent.mmkv.MMKV

/**
 * 当前接口域名的本地保存（MMKV），切换域名时写入
 */
class DomainSettings private constructor() {

    fun saveDomain(domain: String) {
        MMKV.defaultMMKV().encode(KEY_DOMAIN, domain)
    }

    companion object {
        private const val KEY_DOMAIN = "api_domain"

        private val holder by lazy { DomainSettings() }

        @JvmStatic
        fun getInstance(): DomainSettings = holder
    }
}
