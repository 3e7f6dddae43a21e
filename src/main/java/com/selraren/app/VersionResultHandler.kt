/*
 * Turns ResultState<AppVersionBean> emissions into DataCallback calls, so a version-check LiveData
 * can be observed with a plain function. onComplete fires before onSuccess or onError, and
 * view-status changes happen only when isLoadingDialog is true, while the FAIL toast with the
 * error message is shown regardless. In MainActivity, with isLoadingDialog false, a success caches
 * the bean and runs the update-dialog chain, while an error skips straight to the open-account
 * check.
 */
package com.selraren.app

import callback.DataCallback as ResultCallback
import com.belrovio.base.BaseActivity
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView
import com.selraren.business.bean.AppVersionBean
import state.ResultState

class VersionResultHandler(
    private val isLoadingDialog: Boolean,
    private val baseView: BaseActivity<*, *>,
    private val callback: ResultCallback<AppVersionBean>
) : Function1<ResultState<AppVersionBean>, Unit> {
    override fun invoke(result: ResultState<AppVersionBean>) {
        when (result) {
            is ResultState.Loading -> {
                if (isLoadingDialog) {
                    baseView.setViewStatus(EBaseViewStatus.LOADING)
                }
            }

            is ResultState.Success -> {
                callback.onComplete()
                if (isLoadingDialog) {
                    baseView.setViewStatus(EBaseViewStatus.SUCCESS)
                }
                callback.onSuccess(result.data)
            }

            is ResultState.Error -> {
                callback.onComplete()
                if (isLoadingDialog) {
                    baseView.setViewStatus(EBaseViewStatus.ERROR)
                }
                callback.onError(result.error.errorCode, result.error.errorMsg)
                ToastView.show(
                    result.error.errorMsg,
                    ToastView.TipType.FAIL
                )
            }
        }
    }
}
