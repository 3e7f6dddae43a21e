/*
 * Checks order volumes (lots) and pending prices for a symbol, and steps volumes up or down,
 * working on decimal strings through DecimalUtils. getMinLotsStep finds the smallest allowed lot
 * from stepVolume and minVolume. getNextLots, getPrevLots, checkLots and getVolumeRangeText build
 * on it, along with the step-aligned maximum from getMaxVolumeText. Order types are plain Int
 * codes compared against OrderTypeEnum.type.
 */
package com.selraren.business.utils

import com.belrovio.R
import com.belrovio.base.ext.CommonExt
import com.belrovio.util.ToastView as ToastUtil
import com.selraren.business.bean.CreateOrderWayBean
import com.selraren.business.bean.ProductTradeStatus
import com.selraren.business.bean.SymbolInfo
import app.common.DecimalUtils
import java.math.BigDecimal

object CreateOrderCheckUtils {

    /**
     * 获取手数步长的数值
     */
    fun getMinLotsStep(symbolInfo: SymbolInfo): String {
        // Counts the digits after the decimal point of stepVolume: "0.01" gives 2 and "1" gives 0.
        // This count is the scale of the remainder below.
        var scaleC = 0
        if (symbolInfo.stepVolume.contains(".")) {
            scaleC = symbolInfo.stepVolume.split(".")[1].length
        }
        // A step at least as large as minVolume is itself the smallest lot. For example, step 0.01
        // with min 0.01 returns 0.01.
        if (DecimalUtils.isGreaterOrEqual(symbolInfo.stepVolume, symbolInfo.minVolume)) {
            return symbolInfo.stepVolume
        } else if (DecimalUtils.isGreaterOrEqual(symbolInfo.minVolume, symbolInfo.stepVolume)) {
            // If minVolume is already a multiple of the step, it is returned unchanged. The
            // remainder is compared as the three-decimal text "0.000".
            if (DecimalUtils.remainderToScale(
                    symbolInfo.minVolume,
                    symbolInfo.stepVolume,
                    3
                ) == "0.000"
            ) {
                return symbolInfo.minVolume
            } else {
                // Otherwise min is rounded up to the next multiple. With min 0.15 and step "0.10":
                // 0.10 − 0.05 + 0.15 = 0.20.
                return DecimalUtils.add(
                    DecimalUtils.sub(symbolInfo.stepVolume, DecimalUtils.remainderToScale(symbolInfo.minVolume, symbolInfo.stepVolume, scaleC)).toString(),
                    symbolInfo.minVolume
                ).toString()
            }
        } else {
            return symbolInfo.minVolume
        }
    }

    /**
     * 获取加一个步长后的手数
     */
    fun getNextLots(lots: String, symbolInfo: SymbolInfo): String {
        val maxVolume = getMaxVolumeText(symbolInfo) //上限
        val result: String
        if (lots.isNullOrEmpty()) {
            return getMinLotsStep(symbolInfo)
        }
        // Empty input has already returned the smallest lot. A multiple of the step gains one full
        // step. Any other value is rounded up to the next multiple, so 0.25 with step 0.1 becomes
        // 0.30.
        if (DecimalUtils.isDivisible(lots, symbolInfo.stepVolume)) {
            // +步长的倍数
            result = DecimalUtils.add(lots, symbolInfo.stepVolume).toString()
            // If the result would pass the step-aligned maximum, lots is returned unchanged, so
            // the value stops at the upper bound.
            if (DecimalUtils.sub(maxVolume, result).compareTo(BigDecimal.ZERO) < 0) {
                return lots
            }
        } else {
            //非步长的倍数
            result = DecimalUtils.add(
                lots,
                DecimalUtils.sub(symbolInfo.stepVolume, DecimalUtils.remainder(lots, symbolInfo.stepVolume)).toString()
            ).toString()
            if (DecimalUtils.sub(maxVolume, result).compareTo(BigDecimal.ZERO) < 0) {
                return lots
            }
        }
        return result
    }

    /**
     * 获取减一个步长后的手数
     */
    fun getPrevLots(lots: String, symbolInfo: SymbolInfo): String {
        // A value below minVolume goes straight to the smallest allowed lot instead of stepping
        // down.
        if (!DecimalUtils.isGreaterOrEqual(lots, symbolInfo.minVolume)) { // v < minVolume
            return getMinLotsStep(symbolInfo)
        }
        val result: String
        // A multiple drops one full step, but not below minVolume. Any other value rounds down to
        // the lower multiple, so 0.25 with step 0.1 becomes 0.20. If that is under minVolume, it
        // falls back to getMinLotsStep.
        if (DecimalUtils.isDivisible(lots, symbolInfo.stepVolume)) {
            //步长的倍数
            val prev = DecimalUtils.sub(lots, symbolInfo.stepVolume).toString()
            if (DecimalUtils.sub(prev, symbolInfo.minVolume).compareTo(BigDecimal.ZERO) >= 0) {
                result = DecimalUtils.sub(lots, symbolInfo.stepVolume).toString()
            } else {
                result = getMinLotsStep(symbolInfo)
            }
        } else {
            var v = DecimalUtils.sub(lots, DecimalUtils.remainder(lots, symbolInfo.stepVolume)).toString()
            if (DecimalUtils.sub(
                    v,
                    symbolInfo.minVolume
                ).compareTo(BigDecimal.ZERO) < 0
            ) {
                v = getMinLotsStep(symbolInfo)
            }
            result = v
        }
        return result
    }

    /**
     * 是否为买入类型
     */
    fun isBuyType(orderType: Int): Boolean {
        // Codes 0, 2, 4 and 6 count as buy. Every other code, including unknown ones, does not.
        return orderType == OrderTypeEnum.BUY.type || orderType == OrderTypeEnum.BUY_LIMIT.type || orderType == OrderTypeEnum.BUY_STOP.type || orderType == OrderTypeEnum.BUY_STOP_LIMIT.type
    }

    /**
     * 是否为止损限价订单
     */
    fun isStopLimitType(orderType: Int): Boolean {
        return orderType == OrderTypeEnum.BUY_STOP_LIMIT.type || orderType == OrderTypeEnum.SELL_STOP_LIMIT.type
    }

    /**
     * 手数检查
     */
    fun checkLots(lots: String, symbolInfo: SymbolInfo): Boolean {
        // The range checks apply only to multiples of the step. Any value that is not a multiple,
        // in range or out of it, gets the step-multiple message instead.
        if (DecimalUtils.sub(lots, getMinLotsStep(symbolInfo)).compareTo(BigDecimal.ZERO) < 0 && DecimalUtils.isDivisible
                (lots, symbolInfo.stepVolume)) { // v < min
            ToastUtil.showToast(CommonExt.getString(R.string.tip_lots_less_than_minvolume))
            return false
        }
        if (DecimalUtils.sub(
                lots,
                getMaxVolumeText(symbolInfo)
            ).compareTo(BigDecimal.ZERO) > 0 && DecimalUtils.isDivisible(lots, symbolInfo.stepVolume)
        ) { //v>max
            ToastUtil.showToast(CommonExt.getString(R.string.tip_lots_greater_than_maxvolume))
            return false
        }
        if (!DecimalUtils.isDivisible(lots, symbolInfo.stepVolume)) {  // v % stepV  == 0
            ToastUtil.showToast(
                String.format(
                    CommonExt.getString(R.string.tip_lots_in_step_multiple),
                    symbolInfo?.stepVolume,
                    symbolInfo?.stepVolume
                )
            )
            return false
        }
        return true
    }

    /**
     * 获取最大的手数设置，包括小数形式
     */
    fun getMaxVolumeText(info: SymbolInfo): String {
        // This aligned maximum is the bound that getNextLots and checkLots compare against, and
        // the upper end of getVolumeRangeText.
        return DecimalUtils.alignToStep(info.maxVolume, info.stepVolume).toString()
    }

    /**
     * 首个可用的挂单方式（下标）
     */
    fun findDefaultWayIndex(symbolInfo: SymbolInfo, typeList: ArrayList<CreateOrderWayBean>): Int {
        // Returns the first way whose buy/sell side fits a BuyOnly or SellOnly status. For any
        // other status, an empty list, or no fitting way, it returns 0.
        typeList.forEachIndexed { index, createOrderWayBean ->
            if (symbolInfo.tradeStatus.equals(ProductTradeStatus.BuyOnly) && OrderCmdUtils.isBuy(createOrderWayBean.type)) { //只允许买
                return index
            } else if (symbolInfo.tradeStatus.equals(ProductTradeStatus.SellOnly) && !OrderCmdUtils.isBuy(createOrderWayBean.type)) {//只允许卖
                return index
            }
        }
        return 0
    }

    fun getVolumeRangeText(symbolInfo: SymbolInfo): String {
        return "${getMinLotsStep(symbolInfo)}-${getMaxVolumeText(symbolInfo)}"
    }

    /**
     * 挂单价格的校验
     */
    fun isPendingPriceValid(nowPrice: String, limitPendingPrice: String, orderType: Int): Boolean {
        // Compares nowPrice − limitPendingPrice with zero. BUY_LIMIT, SELL_STOP and
        // SELL_STOP_LIMIT need nowPrice at or below the pending price, so 1.10 against 1.20
        // passes. BUY_STOP, SELL_LIMIT and BUY_STOP_LIMIT need it at or above. BUY, SELL and
        // unknown codes return false.
        if (orderType == OrderTypeEnum.BUY_LIMIT.type || orderType == OrderTypeEnum.SELL_STOP.type) {
            return DecimalUtils.sub(nowPrice, limitPendingPrice).compareTo(BigDecimal.ZERO) <= 0
        } else if (orderType == OrderTypeEnum.SELL_STOP_LIMIT.type) {
            return DecimalUtils.sub(nowPrice, limitPendingPrice).compareTo(BigDecimal.ZERO) <= 0
        } else if (orderType == OrderTypeEnum.BUY_STOP.type || orderType == OrderTypeEnum.SELL_LIMIT.type) {
            return DecimalUtils.sub(nowPrice, limitPendingPrice).compareTo(BigDecimal.ZERO) >= 0
        } else if (orderType == OrderTypeEnum.BUY_STOP_LIMIT.type) {
            return DecimalUtils.sub(nowPrice, limitPendingPrice).compareTo(BigDecimal.ZERO) >= 0
        }
        return false
    }

    fun isStopLimitPriceValid(inputPrice: String, limitPrice: String, orderType: Int): Boolean {
        // For the sell stop-limit, inputPrice must be at or above limitPrice. For the buy
        // stop-limit, it must be at or below. All other codes return false.
        if (orderType == OrderTypeEnum.SELL_STOP_LIMIT.type) {
            return DecimalUtils.sub(inputPrice, limitPrice).compareTo(BigDecimal.ZERO) >= 0
        } else if (orderType == OrderTypeEnum.BUY_STOP_LIMIT.type) {
            return DecimalUtils.sub(inputPrice, limitPrice).compareTo(BigDecimal.ZERO) <= 0
        }
        return false
    }

    /**
     * The declaration order differs from the codes: BUY_STOP_LIMIT is declared fourth but has type
     * 6. So compare or store type, not ordinal.
     */
    enum class OrderTypeEnum(val type: Int) {
        BUY(0),
        SELL(1),

        BUY_LIMIT(2),
        BUY_STOP_LIMIT(6),
        BUY_STOP(4),

        SELL_LIMIT(3),
        SELL_STOP_LIMIT(7),
        SELL_STOP(5)
    }

    fun toOrderType(type: Int): OrderTypeEnum {
        // Any code outside 0–6 maps to SELL_STOP_LIMIT instead of failing.
        return when (type) {
            0 -> OrderTypeEnum.BUY
            1 -> OrderTypeEnum.SELL
            2 -> OrderTypeEnum.BUY_LIMIT
            3 -> OrderTypeEnum.SELL_LIMIT
            4 -> OrderTypeEnum.BUY_STOP
            5 -> OrderTypeEnum.SELL_STOP
            6 -> OrderTypeEnum.BUY_STOP_LIMIT
            else -> OrderTypeEnum.SELL_STOP_LIMIT
        }
    }
}
