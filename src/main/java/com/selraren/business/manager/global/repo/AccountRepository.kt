/*
 * Fetches the current trading account. Thrown errors become a failure Result through runCatching,
 * while a reply that is not dataRight or carries no data gives success(false).
 */
package com.selraren.business.manager.global.repo

import account.AccountManager
import app.api.ApiServiceProvider
import app.api2.AccountApi

/**
 * 当前交易账户信息（account/info）
 */
object AccountRepository {

    /**
     * 请求当前账户信息，成功时存入 AccountManager（发布由调用方负责）。
     * @return 是否拿到账户信息
     */
    suspend fun requestAccountInfo(): Result<Boolean> = runCatching {
        val result = ApiServiceProvider.instance.createService(AccountApi::class.java).getAccountInfo()
        val accountInfo = result.data
        if (result.dataRight() && accountInfo != null) {
            AccountManager.setCurrentAccount(accountInfo)
            true
        } else {
            false
        }
    }
}
