/*
 * Order-entry checks that report problems to the user themselves and return true only when the
 * order may proceed. checkMarginSufficient compares the required margin with the available amount
 * from AccountManager. When margin is short, it opens a deposit dialog whose confirm button maps
 * the account state to a callback code. checkVolume tests a lot string against the symbol's min,
 * max and step, and shows one shared toast on any failure.
 */
package com.dorvoFen.utils

import android.content.Context
import com.belrovio.customview.ToastHelper
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.CreateOrderCheckUtils
import app.common.PriceFormatter
import app.dialog.MessageDialog
import app.ui.common.UiUtils
import account.AccountManager
import java.math.BigDecimal

object OrderCheckHelper {

    /**
     * 检查余额是否足够
     * @param orderMarginPrice 订单保证金价格
     * @param context 上下文
     * @param function 点击“立即充值”后根据账户状态回调
     */
    fun checkMarginSufficient(orderMarginPrice: String, context: Context, function: ((Int) -> Unit)?): Boolean {
        val accountInfo = AccountManager.getAccountInfo()
        // Turned into a string so isNumeric can test it; a non-numeric result sends the user to
        // the deposit dialog just like a real shortfall.
        val accountBalance =
            PriceFormatter.calcAmount(accountInfo?.equity, accountInfo?.marginUsed).toString()
        // Passes when the margin is not greater than the balance, so equal values pass: margin
        // "100" with balance "100" returns true.
        if (PriceFormatter.isNumeric(accountBalance) && !PriceFormatter.isGreaterThan(orderMarginPrice, accountBalance)) {
            return true
        } else {
            MessageDialog.factory.create(context)
                .setMessage(UiUtils.getI18nString("deposit_guide"))
                .withCancelButton(UiUtils.getI18nString("cancel"))
                .setConfirmButton(UiUtils.getI18nString("Deposit_immediately")) {
                    // 获取账户状态
                    val state = accountInfo?.state
                    // A null account makes state null and leads to the toast; when function is
                    // null, states "2" and "4" do nothing at all.
                    if (state == "2") {
                        // 状态为 "2" 时回调 1
                        function?.invoke(1)
                    } else if (state == "4") {
                        // 状态为 "4" 时回调 2
                        function?.invoke(2)
                    } else {
                        // 提示用户余额不足
                        ToastHelper.showErrorToast(UiUtils.getI18nString("balance_is_insufficient"))
                    }
                }.show()
            // Returns false at once, before the user answers the dialog; the user's choice reaches
            // the caller only through function.
            return false
        }
    }


    /**
     * 检查交易手数是否有效
     * @param lots 交易手数
     * @param symbolInfo 交易品种信息
     * @return 返回手数是否有效
     */
    fun checkVolume(lots: String, symbolInfo: SymbolInfo): Boolean {
        // The min and max checks fire only when lots is a multiple of the step; a non-multiple
        // falls through to the step check below, which shows the same message.
        val minVolume = PriceFormatter.calcAmount(lots, CreateOrderCheckUtils.getMinLotsStep(symbolInfo))
        // 检查最小交易量
        if (minVolume < BigDecimal.ZERO && PriceFormatter.isMultipleOf(lots, symbolInfo.stepVolume)) {
            // All three failures format the same text with min, max and step in that order, so the
            // toast does not say which limit was broken.
            val volume = String.format(
                UiUtils.getI18nString("trading_amount_toast"),
                symbolInfo.minVolume,
                symbolInfo.maxVolume,
                symbolInfo.stepVolume
            )
            ToastHelper.showShortToast(volume)
            return false
        }

        // 检查最大交易量
        if (PriceFormatter.calcAmount(lots, CreateOrderCheckUtils.getMaxVolumeText(symbolInfo)) > BigDecimal.ZERO
            && PriceFormatter.isMultipleOf(lots, symbolInfo.stepVolume)
        ) {
            val volume = String.format(
                UiUtils.getI18nString("trading_amount_toast"),
                symbolInfo.minVolume,
                symbolInfo.maxVolume,
                symbolInfo.stepVolume
            )
            ToastHelper.showShortToast(volume)
            return false
        }

        // 检查是否为步长的倍数
        if (!PriceFormatter.isMultipleOf(lots, symbolInfo.stepVolume)) {
            val volume = String.format(
                UiUtils.getI18nString("trading_amount_toast"),
                symbolInfo.minVolume,
                symbolInfo.maxVolume,
                symbolInfo.stepVolume
            )
            ToastHelper.showShortToast(volume)
            return false
        }
        return true
    }

}
