/*
 * Data callback that ignores the received data and on success sends a refresh notice with value 2
 * and shows the localized "success" toast. Its error and completion handlers do nothing.
 */
package com.selraren.market.activity

import callback.DataCallback
import com.belrovio.customview.ToastHelper
import event.RefreshNotifier
import app.ui.common.UiUtils

class SuccessMessageCallback : DataCallback<Any?> {

    override fun onSuccess(data: Any?) {
            showSuccessMessage(data)
        }

    private fun showSuccessMessage(data: Any?) {
        RefreshNotifier.notifyRefresh(2)
        ToastHelper.showShortToast(UiUtils.getI18nString("success"))
    }

    override fun onError(code: Int, msg: String?) {}

    override fun onComplete() {}
}
