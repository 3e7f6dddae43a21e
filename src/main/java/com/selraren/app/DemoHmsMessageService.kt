/*
 * Receives push tokens from Huawei HMS; each new non-empty token is passed to sendTokenToServer,
 * which only logs it.
 */
package com.selraren.app

import android.os.Bundle
import android.util.Log
import com.huawei.hms.push.HmsMessageService

class DemoHmsMessageService : HmsMessageService() {
    /**
     * 当应用启动时，Push服务端会分配新的token给应用。
     *
     * @param token token
     * @param bundle bundle
     */
    override fun onNewToken(token: String, bundle: Bundle?) {
        super.onNewToken(token, bundle)
        Log.e("TAG", "onNewToken: --------" + token)

        // 判断token是否为空
        if (token.isNotEmpty()) {
            sendTokenToServer(token)
        }
    }

    /**
     * 输出需发送给服务器的token
     *
     * @param token 获取的token
     */
    fun sendTokenToServer(token: String?) {
        // No network call happens here; the token is only written to the info log.
        Log.i("TAG", "sending token to server. token:$token")
    }
}
