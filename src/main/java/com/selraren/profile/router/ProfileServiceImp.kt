/*
 * Exposes profile features to other modules through an ARouter-registered IProfileService. It
 * hands out dialog fragments, opens a Flutter account-details page, and wraps AccountApi requests
 * as suspend lambdas. Each lambda asks ApiServiceProvider for an AccountApi service only when it
 * is invoked, so calling a getter sends nothing; the caller chooses when and on which coroutine
 * the request runs. No state is kept between calls.
 */
package com.selraren.profile.router

import android.content.Context

import androidx.annotation.Nullable
import androidx.fragment.app.DialogFragment

import app.api.ApiServiceProvider

import app.api2.AccountApi

import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.http.databean.BaseResult
import com.dorvoFen.flutter.FlutterBoostRouter
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.NeedCaptcha
import com.selraren.business.bean.SendCodeData
import com.selraren.business.bean.TopicBean
import com.selraren.business.bean.UserInfo
import com.selraren.profile.dialog.AccountListDialog
import com.selraren.profile.dialog.AddFundsDialog
import com.selraren.profile_api.IProfileService

import okhttp3.RequestBody

/**
 * Registered under this path so callers can fetch the service by route without depending on this
 * class.
 */
@Route(path = "/profile/service")
class ProfileServiceImp : IProfileService {

    /**
     * Left empty, so the service needs no setup and ignores the context.
     */
    override fun init(context: Context?) {}
    override fun getAccountFragment(): DialogFragment = AddFundsDialog.newInstance()

    override fun getLoginState(): suspend () -> BaseResult<NeedCaptcha> = {
        ApiServiceProvider.createService(AccountApi::class.java)
            .needCaptcha()
    }


    override fun jumpAccountDetails(account: String?, serverId: String?, type: Int?) {
        // Null arguments are stored as null entries rather than skipped, so all three keys always
        // reach the page.
        val map = mutableMapOf<String, Any?>()
        map["account"] = account
        map["selraRenId"] = serverId
        map["type"] = type
        FlutterBoostRouter.openPage("/accountDetails", map, true, 1111)
    }

    /**
     * The request body is captured by the lambda and is sent only when the caller invokes it.
     */
    override fun postAccountBody(body: RequestBody): suspend () -> BaseResult<Nullable> = {
       ApiServiceProvider.createService(AccountApi::class.java).verifyCaptcha(body)
    }

    override fun getFragment(): DialogFragment = AccountListDialog.newInstance()

    override fun getSessionState(): suspend () -> BaseResult<UserInfo> = {

       ApiServiceProvider.createService(AccountApi::class.java).getCurrentUser()
    }

    override fun requestPost(parmas: RequestBody): suspend () -> BaseResult<SendCodeData> = {
        ApiServiceProvider.createService(AccountApi::class.java).sendSmsCode(parmas)
    }

    override fun getAccount(): suspend () -> BaseResult<AccountInfo> = {
        ApiServiceProvider.createService(AccountApi::class.java).getAccountInfo()
    }

    /**
     * The url is handed to getTopicsByUrl unchanged.
     */
    override fun getUrlRequest(url: String): suspend () -> BaseResult<List<TopicBean>> = {
        ApiServiceProvider.createService(AccountApi::class.java).getTopicsByUrl(url)
    }
}
