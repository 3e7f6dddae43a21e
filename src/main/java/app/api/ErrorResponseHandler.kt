/*
 * Handles result codes from API responses as a ResultHandler. Codes 20006 and 20009 clear the
 * local session and open the main screen. Code 2013 raises an account-deleted update, and any
 * other code is only logged.
 */
package app.api

import account.AccountManager
import app.common.LoggerUtils
import app.net.interceptor.ResultHandler
import com.belrovio.http.databean.BaseResult
import com.dorvoFen.initApp.AppInitHelper
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.business.manager.global.GlobalEventManager
import com.selraren.business.manager.global.TriggerSource
import router.ArouterNavigator
import livedata.AccountInfoLiveData
import state.LoginStateController

class ErrorResponseHandler: ResultHandler {
    override fun handle(result: BaseResult<*>) {

        when (result.code) {
            20006, 20009 -> {

                // Session state is cleared before the socket reconnect and product refresh run,
                // and navigation to the main screen comes last.
                UserInfoManager.logout()
                AccountManager.clear()
                LoginStateController.setLoggedIn(false)
                AccountInfoLiveData.setAccountInfo(null)
                AppInitHelper.reconnectSocket()
                GlobalEventManager.refreshProductData()
                ArouterNavigator.getInstance().build("/main/mainAct").navigation()
            }
            2013 -> {
                GlobalEventManager.handleUpdate(TriggerSource.ACCOUNT_DELETED)
            }
            else -> {

                LoggerUtils.logDebug("code ---> ${result.code}  " +
                        "errorMsg ---> ${result.message}")
            }
        }


    }
}
