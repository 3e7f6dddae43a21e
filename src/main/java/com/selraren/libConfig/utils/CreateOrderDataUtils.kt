/*
 * Builds lists of order-type choices as CreateOrderWayBean entries and maps numeric order-type
 * codes to display labels. Labels live in mutable fields but are reloaded from string resources at
 * the start of each builder and of getLabel. getPlatformOrderWays reads the account's server
 * platform: MT4 gets four pending types, MT5 six, and any other value or a missing account gets
 * none. getOrderWayList joins the basic and platform lists and keeps one side by the parity of the
 * type code.
 */
package com.selraren.libConfig.utils

import account.AccountManager
import com.belrovio.base.ext.CommonExt
import com.selraren.business.bean.CreateOrderWayBean
import com.selraren.libConfig.R

object CreateOrderDataUtils {
    /**
     * Buy codes are even (0, 2, 4, 6) and sell codes odd (1, 3, 5, 7); getOrderWayList depends on
     * this parity, and the declaration order here does not follow the numeric order.
     */
    enum class OrderTypeEnum(val type: Int) {
        BUY(0),
        SELL(1),
        BUY_LIMIT(2),
        BUY_STOP_LIMIT(6),
        BUY_STOP(4),
        SELL_LIMIT(3),
        SELL_STOP_LIMIT(7),
        SELL_STOP(5);
    }

    /**
     * Read when the object is first accessed; refreshLabels later overwrites every one of these
     * fields.
     */
    var buyLabel = CommonExt.getString(R.string.buy)
    var sellLabel = CommonExt.getString(R.string.sell)
    var buyLimitLabel = CommonExt.getString(R.string.buy_limit)
    var buyStopLimitLabel = CommonExt.getString(R.string.buy_stop_limit)
    var buyStopLabel = CommonExt.getString(R.string.buy_stop)
    var sellLimitLabel = CommonExt.getString(R.string.sell_limit)
    var sellStopLimitLabel = CommonExt.getString(R.string.sell_stop_limit)
    var sellStopLabel = CommonExt.getString(R.string.sell_stop)

    /**
     * 获取基本下单方式 [OrderTypeEnum.BUY] 和 [OrderTypeEnum.SELL]
     */
    fun getBasicOrderWays(): ArrayList<CreateOrderWayBean> {
        refreshLabels()
        // Buy is always at index 0 and sell at index 1, which getOrderWay indexes into directly.
        return arrayListOf(
            CreateOrderWayBean(
                R.drawable.icon_buy_normal,
                R.drawable.icon_buy_select,
                "",
                buyLabel,
                OrderTypeEnum.BUY.type
            ),
            CreateOrderWayBean(
                R.drawable.icon_sell_normal,
                R.drawable.icon_sell_select,
                "",
                sellLabel,
                OrderTypeEnum.SELL.type
            )
        )
    }

    fun getPlatformOrderWays(): ArrayList<CreateOrderWayBean> {
        // Null when there is no account info; no branch below matches null, so the list comes back
        // empty.
        val serverPlatform = AccountManager.accountInfo?.serverPlatform
        val list = ArrayList<CreateOrderWayBean>()
        refreshLabels()
        // The branches have no else, so a platform string other than "MT4" or "MT5" also yields an
        // empty list.
        when (serverPlatform) {
            "MT4" -> {
                // The order in which entries are added is the order they appear in: buy limit, buy
                // stop, sell limit, sell stop.
                CreateOrderWayBean(
                    R.drawable.icon_buy_limit_normal,
                    R.drawable.icon_buy_limit_select,
                    "",
                    buyLimitLabel,
                    OrderTypeEnum.BUY_LIMIT.type
                ).apply {
                    list.add(this)
                }

                CreateOrderWayBean(
                    R.drawable.icon_buy_stop_normal,
                    R.drawable.icon_buy_stop_select,
                    "",
                    buyStopLabel,
                    OrderTypeEnum.BUY_STOP.type
                ).apply {
                    list.add(this)
                }

                CreateOrderWayBean(
                    R.drawable.icon_sell_limit_normal,
                    R.drawable.icon_sell_limit_select,
                    "",
                    sellLimitLabel,
                    OrderTypeEnum.SELL_LIMIT.type
                ).apply {
                    list.add(this)
                }

                CreateOrderWayBean(
                    R.drawable.icon_sell_stop_normal,
                    R.drawable.icon_sell_stop_select,
                    "",
                    sellStopLabel,
                    OrderTypeEnum.SELL_STOP.type
                ).apply {
                    list.add(this)
                }

            }

            "MT5" -> {
                // MT5 has the same entries as MT4 plus a stop-limit entry after the stop entry on
                // each side.
                CreateOrderWayBean(
                    R.drawable.icon_buy_limit_normal,
                    R.drawable.icon_buy_limit_select,
                    "",
                    buyLimitLabel,
                    OrderTypeEnum.BUY_LIMIT.type
                ).apply {
                    list.add(this)
                }

                CreateOrderWayBean(
                    R.drawable.icon_buy_stop_normal,
                    R.drawable.icon_buy_stop_select,
                    "",
                    buyStopLabel,
                    OrderTypeEnum.BUY_STOP.type
                ).apply {
                    list.add(this)
                }

                CreateOrderWayBean(
                    R.drawable.icon_buy_stop_limit_normal,
                    R.drawable.icon_buy_stop_limit_select,
                    "",
                    buyStopLimitLabel,
                    OrderTypeEnum.BUY_STOP_LIMIT.type
                ).apply {
                    list.add(this)
                }

                CreateOrderWayBean(
                    R.drawable.icon_sell_limit_normal,
                    R.drawable.icon_sell_limit_select,
                    "",
                    sellLimitLabel,
                    OrderTypeEnum.SELL_LIMIT.type
                ).apply {
                    list.add(this)
                }

                CreateOrderWayBean(
                    R.drawable.icon_sell_stop_normal,
                    R.drawable.icon_sell_stop_select,
                    "",
                    sellStopLabel,
                    OrderTypeEnum.SELL_STOP.type
                ).apply {
                    list.add(this)
                }

                CreateOrderWayBean(
                    R.drawable.icon_sell_stop_limit_normal,
                    R.drawable.icon_sell_stop_limit_select,
                    "",
                    sellStopLimitLabel,
                    OrderTypeEnum.SELL_STOP_LIMIT.type
                ).apply {
                    list.add(this)
                }
            }
        }
        // A new list is built on every call, so callers may change it freely.
        return list
    }

    fun getLabel(type: Int): String {
        refreshLabels()
        // Any code outside 0 to 7, for example 9 or -1, falls through to the sell stop limit
        // label.
        return when (type) {
            OrderTypeEnum.BUY.type -> buyLabel
            OrderTypeEnum.SELL.type -> sellLabel
            OrderTypeEnum.BUY_LIMIT.type -> buyLimitLabel
            OrderTypeEnum.BUY_STOP.type -> buyStopLabel
            OrderTypeEnum.SELL_LIMIT.type -> sellLimitLabel
            OrderTypeEnum.SELL_STOP.type -> sellStopLabel
            OrderTypeEnum.BUY_STOP_LIMIT.type -> buyStopLimitLabel
            OrderTypeEnum.SELL_STOP_LIMIT.type -> sellStopLimitLabel
            else -> sellStopLimitLabel
        }
    }

    /** 订单类型（cmdType）的名称，同 getLabel */
    fun getCmdTypeName(cmdType: Int): String = getLabel(cmdType)

    /**
     * Like getCmdTypeName and the functions below it, this only returns getLabel's result.
     */
    fun getCmdTypeText(cmdType: Int): String = getLabel(cmdType)

    fun getTypeText(type: Int): String = getLabel(type)

    fun getOrderTypeText(orderType: Int): String = getLabel(orderType)

    fun getOrderName(orderType: Int): String = getLabel(orderType)

    /**
     * Market order way of a trade direction: 1 is buy, any other value sell.
     */
    fun getOrderWay(tradeDirection: Int): CreateOrderWayBean =
        getBasicOrderWays()[if (tradeDirection == 1) 0 else 1]

    /**
     * Order ways of one side for the current platform, the market way first. Buy types are even
     * (0, 2, 4, 6) and sell types odd; tradeDirection 1 is buy, any other value sell.
     */
    fun getOrderWayList(tradeDirection: Int): ArrayList<CreateOrderWayBean> {
        // Example on MT5: the codes 0, 1, 2, 4, 6, 3, 5, 7 give 0, 2, 4, 6 when tradeDirection is
        // 1, and 1, 3, 5, 7 for any other value. On MT4 buy gives 0, 2, 4.
        val isBuy = tradeDirection == 1
        val list = ArrayList<CreateOrderWayBean>()
        (getBasicOrderWays() + getPlatformOrderWays()).filterTo(list) { (it.type % 2 == 0) == isBuy }
        return list
    }

    // Reloads all labels from the string resources
    fun refreshLabels(){
        // Each field is read again from its string resource, replacing whatever value was read
        // when the object was first accessed.
        buyLabel = CommonExt.getString(R.string.buy)
        sellLabel = CommonExt.getString(R.string.sell)
        buyLimitLabel = CommonExt.getString(R.string.buy_limit)
        buyStopLimitLabel = CommonExt.getString(R.string.buy_stop_limit)
        buyStopLabel = CommonExt.getString(R.string.buy_stop)
        sellLimitLabel = CommonExt.getString(R.string.sell_limit)
        sellStopLimitLabel = CommonExt.getString(R.string.sell_stop_limit)
        sellStopLabel = CommonExt.getString(R.string.sell_stop)
    }
}
