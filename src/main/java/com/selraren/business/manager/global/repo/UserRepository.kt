/*
 * Stores the user only for a dataRight reply with data, but returns the server code whenever the
 * call completes. Callers can therefore tell rejection codes apart from thrown errors.
 */
package com.selraren.business.manager.global.repo

import app.api.ApiServiceProvider
import app.api2.AccountApi
import com.selraren.business.manager.data.UserInfoManager

/**
 * 用户信息（user/current）
 */
object UserRepository {

    /**
     * 请求当前用户信息，成功（code 200）时保存到 UserInfoManager。
     * @return 服务端返回码；请求异常时为 failure
     */
    suspend fun requestUserInfo(): Result<Int> = runCatching {
        val result = ApiServiceProvider.instance.createService(AccountApi::class.java).getCurrentUser()
        val userInfo = result.data
        if (result.dataRight() && userInfo != null) {
            UserInfoManager.setUserInfo(userInfo)
        }
        result.code
    }
}
