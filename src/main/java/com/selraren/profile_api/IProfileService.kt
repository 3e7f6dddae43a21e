/*
 * Declares the profile module's service contract, looked up through ARouter, that exposes two
 * optional dialog fragments, navigation to account details and deferred requests returning
 * BaseResult-wrapped business beans.
 */
package com.selraren.profile_api

import androidx.annotation.Nullable
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.belrovio.http.databean.BaseResult
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.NeedCaptcha
import com.selraren.business.bean.SendCodeData
import com.selraren.business.bean.TopicBean
import com.selraren.business.bean.UserInfo
import okhttp3.RequestBody

/**
 * ARouter provider. The request members return suspend functions: nothing is sent until the
 * caller invokes them.
 */
interface IProfileService : IProvider {
    fun getFragment(): DialogFragment?
    fun getAccountFragment(): DialogFragment?

    fun getSessionState(): suspend () -> BaseResult<UserInfo>

    fun getAccount(): suspend () -> BaseResult<AccountInfo>
    fun getLoginState(): suspend () -> BaseResult<NeedCaptcha>

    /**
     * type defaults to 0 when omitted, and both account and serverId accept null.
     */
    fun jumpAccountDetails(account: String?, serverId: String?, type: Int? = 0)

    fun postAccountBody(body: RequestBody): suspend () -> BaseResult<Nullable>

    /**
     * Takes a caller-supplied url and yields a list of TopicBean once the returned function runs.
     */
    fun getUrlRequest(url : String): suspend () -> BaseResult<List<TopicBean>>

    fun requestPost(parmas : RequestBody): suspend () -> BaseResult<SendCodeData>
}
