/*
 * Refreshes user, account and product data and the socket connection on IO-dispatcher coroutines,
 * pushing results into shared state. handleUpdate picks a step sequence per TriggerSource; most
 * sequences begin with the user request and stop when it yields 20009 or 20006. Each handle step
 * logs, calls its repository, and on success updates LoginStateController, AccountInfoLiveData or
 * ProductLoadState. The refresh methods run one step alone.
 */
package com.selraren.business.manager.global

import livedata.AccountInfoLiveData
import state.LoginStateController
import state.ProductLoadState
import app.common.LoggerUtils
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.business.manager.global.repo.AccountRepository
import com.selraren.business.manager.global.repo.ProductRepository
import com.selraren.business.manager.global.repo.UserRepository
import com.selraren.business.socket.SocketManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import account.AccountManager

/**
 * 全局数据管理器
 * 统一处理账户、产品、用户三类数据的更新
 */
object GlobalEventManager {


    /**
     * 处理用户信息更新事件
     *
     * 校验：
     * 1. 如果未登录，直接返回 -1
     *
     * 执行：
     * 1. 请求用户信息
     *
     * 成功处理（返回码为200）：
     * - 更新用户基本信息
     *
     * @return 请求返回码，请求失败或无返回码时为 -1
     */
    suspend fun handleUserUpdate(): Int {

        // When logged out this returns -1, which is not an ignored code, so handleUpdate still
        // proceeds; account update then returns early too, but the socket and product steps run.
        if (!UserInfoManager.isLoggedIn()) {

            return -1
        }

        LoggerUtils.getLogger("GlobalDataManager").logInfo("handleUserUpdate start")

        val result = UserRepository.requestUserInfo()

        // Success needs both a successful Result and a value of exactly 200; a successful Result
        // holding 20009 is logged as failure, yet that code is still returned to the caller.
        if (result.isSuccess && result.getOrNull() == 200){
            saveUserInfo()
            LoggerUtils.getLogger("GlobalDataManager").logInfo("handleUserUpdate Success")

        }else{
            LoggerUtils.getLogger("GlobalDataManager").logInfo("handleUserUpdate Failure")
        }

        // A failed Result gives null here, mapped to -1; any returned code, including non-200
        // ones, passes through unchanged.
        return result.getOrNull()?:-1
    }


    /**
     * 需要忽略的错误码
     * 20009/20006: 命中时不再触发后续账户/产品更新
     */
    private fun isIgnoredErrorCode(code: Int) = code == 20009 || code == 20006


    /**
     * 处理账户信息更新事件
     *
     * 校验：
     * 1. 未登录直接返回（从UserInfoManager判断）
     *
     * 执行：
     * 1. 请求账户信息
     *
     * 成功处理：
     * - 发布AccountManager中的账户信息
     */

    suspend fun handleAccountUpdate() {

        if (!UserInfoManager.isLoggedIn()) {
            return
        }

        LoggerUtils.getLogger("GlobalDataManager").logInfo("handleAccountUpdate start")

        val result = AccountRepository.requestAccountInfo()

        // A false or failed result skips publishing, so observers keep the account last published.
        if (result.isSuccess && result.getOrNull() == true){
            publishAccount()
            LoggerUtils.getLogger("GlobalDataManager").logInfo("handleAccountUpdate Success")

        }else{
            LoggerUtils.getLogger("GlobalDataManager").logInfo("handleAccountUpdate Failure")
        }
    }




    /**
     * 处理产品信息更新事件
     *
     * 执行：
     * 1. 请求产品信息
     *
     * 成功处理：
     * - 标记产品已加载状态为true
     *
     * 失败处理：
     * - 标记产品已加载状态为false
     */

    suspend fun handleProductUpdate() {

        // There is no login check here, unlike the user and account steps, so products are
        // requested even when logged out.
        LoggerUtils.getLogger("GlobalDataManager").logInfo("handleProductUpdate start")

        val result = ProductRepository.requestProductInfo()

        if (result.isSuccess && result.getOrNull() == true){
            setProductLoaded(true)
            LoggerUtils.getLogger("GlobalDataManager").logInfo("handleProductUpdate Success")

        }else{
            // The flag is also written on failure, so the load state always reflects the latest
            // attempt.
            setProductLoaded(false)
            LoggerUtils.getLogger("GlobalDataManager").logInfo("handleProductUpdate Failure")
        }
    }

    /**
     * 根据不同的触发场景更新用户、账户、产品数据
     * @param source 触发数据更新的场景源
     */
    fun handleUpdate(source: TriggerSource) {

        LoggerUtils.getLogger("GlobalDataManager").logInfo("handleUpdate source ---> $source")

        // Each call launches an independent coroutine not bound to any lifecycle, so overlapping
        // triggers can run their sequences concurrently.
        GlobalScope.launch(Dispatchers.IO) {

            when (source) {

                TriggerSource.FOREGROUND,
                TriggerSource.NETWORK_RECONNECT -> {

                    val code = handleUserUpdate()

                    // return@launch ends this whole coroutine, skipping the account, socket and
                    // product steps.
                    if (isIgnoredErrorCode(code)) { return@launch }

                    handleAccountUpdate()

                    handleSocketConnect()

                    handleProductUpdate()
                }


                TriggerSource.OPEN_ACCOUNT,
                TriggerSource.SOCKET_RECONNECT -> {

                    val code = handleUserUpdate()

                    if (isIgnoredErrorCode(code)) { return@launch }

                    handleAccountUpdate()

                    // These sources only resubscribe on the existing socket, without refreshing
                    // config or re-initialising it.
                    SocketManager.instance.subscribeBusinessService()

                    handleProductUpdate()
                }


                TriggerSource.WEB_LOGIN -> {

                    val code = handleUserUpdate()

                    if (isIgnoredErrorCode(code)) { return@launch }

                    handleAccountUpdate()

                    // The socket is disconnected first so handleSocketConnect rebuilds it with
                    // freshly refreshed config.
                    SocketManager.instance.disconnect()

                    handleSocketConnect()

                    handleProductUpdate()
                }


                // This source skips the user request, so no ignored-code check applies and every
                // step always runs.
                TriggerSource.ACCOUNT_DELETED -> {

                    handleAccountUpdate()

                    SocketManager.instance.subscribeBusinessService()

                    handleProductUpdate()
                }
            }
        }
    }

    /**
     * WebSocket连接建立/重建时的处理
     */
    private fun handleSocketConnect() {

        LoggerUtils.getLogger("GlobalDataManager").logInfo("handleSocketConnect")

        // Config is refreshed before initSocket so the new socket uses it; subscription comes
        // last, after initialisation.
        SocketManager.instance.refreshConfig()

        SocketManager.instance.initSocket()
        SocketManager.instance.subscribeBusinessService()

    }


    /**
     * Each refresh method runs one step on its own coroutine, with no ignored-code check and no
     * socket handling.
     */
    fun refreshAccountData(){

        GlobalScope.launch(Dispatchers.IO){

            handleAccountUpdate()
        }
    }



    fun refreshProductData(){

        GlobalScope.launch(Dispatchers.IO){

            handleProductUpdate()
        }
    }


    fun refreshUserData(){

        GlobalScope.launch(Dispatchers.IO){

            handleUserUpdate()
        }
    }


    fun publishAccount() {

        // Publishes whatever AccountManager currently holds, which the account request is expected
        // to have updated.
        AccountInfoLiveData.update(AccountManager.getCurrentAccount())
    }


    fun setProductLoaded(flag:Boolean){

        ProductLoadState.setLoaded(flag)
    }

    fun saveUserInfo(){
        // When userInfo is null, the login controller is not notified.
        UserInfoManager.userInfo?.let {
            LoginStateController.onUserInfoUpdated(it)
        }
    }
}
