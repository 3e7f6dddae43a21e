package com.selraren.profile_api

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import okhttp3.RequestBody

/**
 * ARouter provider. Members typed Function1<*, *> cannot be invoked until the caller casts them to
 * concrete types.
 */
interface IProfileService : IProvider {
    fun getFragment(): Fragment?
    fun getAccountFragment(): Fragment?

    val sessionState: Function1<*, *>

    val account: Function1<*, *>
    val loginState: Function1<*, *>

    fun jumpAccountDetails(account: String?, serviceId: String?, type: Int? = 0)

    fun postAccountBody(body: RequestBody?): Function1<*, *>

    fun getUrlRequest(url : String): Function1<*, *>

    fun requestPost(parmas : RequestBody):  Function1<*, *>
}
