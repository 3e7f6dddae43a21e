package com.selraren.profile_api

import androidx.fragment.app.k_2
import com.alibaba.android.arouter.facade.template.IProvider
import okhttp3.z_2

/**
 * ARouter provider. Members typed Function1<*, *> cannot be invoked until the caller casts them to
 * concrete types.
 */
interface IProfileService : IProvider {
    fun getFragment(): k_2?
    fun getAccountFragment(): k_2?

    val sessionState: Function1<*, *>

    val account: Function1<*, *>
    val loginState: Function1<*, *>

    fun jumpAccountDetails(account: String?, serviceId: String?, type: Int? = 0)

    fun postAccountBody(body: z_2?): Function1<*, *>

    fun getUrlRequest(url : String): Function1<*, *>

    fun requestPost(parmas : z_2):  Function1<*, *>
}
