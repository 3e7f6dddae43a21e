/*
 * Looks up every text as a localized string by key on each call, and shows the dialog before
 * returning it.
 */
package com.selraren.market.dialog

import android.app.Dialog
import android.content.Context
import app.dialog.MessageDialog
import app.ui.common.UiUtils

/**
 * 下单提交成功的提示：标题"提交成功"，内容为方向（买/卖）、手数和下单方式（一般下单 / 挂单），
 * 一个确认按钮。返回已显示的对话框，调用方可以监听它的关闭。
 */
object OrderConfirmUtils {

    /** orderMode 1 为一般下单，其它为挂单 */
    fun show(context: Context, lots: String, orderMode: Int, isBuy: Boolean): Dialog {
        val direction = UiUtils.getI18nString(if (isBuy) "buy" else "sell")
        val mode = UiUtils.getI18nString(if (orderMode == 1) "market_order" else "pending_order")
        // Example: isBuy true, lots "0.10" and orderMode 1 give the buy text, 0.10, and the
        // market-order text in parentheses.
        val dialog = MessageDialog.create(context)
            .setTitleText(UiUtils.getI18nString("submitted_successfully"))
            .setMessage("$direction $lots ($mode)")
            .setConfirmButton(UiUtils.getI18nString("confirm"))
        dialog.show()
        return dialog
    }
}
