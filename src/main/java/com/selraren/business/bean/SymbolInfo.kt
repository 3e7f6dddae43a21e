/*
 * Holds one trading symbol's quote, contract and trading settings, and derives display and
 * tradability values from them. Live quotes arrive through refreshInfo, which overwrites ask, bid,
 * high and low and records which way each side last moved. askPrice, bidPrice and tradeStatus are
 * recomputed on every read, so they always reflect the latest refresh. tradeStatus combines the
 * collect flag, the trading-time check and the groupTrade, enable and longOnly codes, and
 * itIsTrade reduces that status to yes or no.
 */
package com.selraren.business.bean

import android.os.Parcelable
import com.selraren.business.utils.TradeCalculator
import com.selraren.business.utils.TradeTimeUtils
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

@Parcelize
data class SymbolInfo(
    /**0	卖 */
    var ask: String,
    /** 0	买 */
    var bid: String,
    /**0	品种分类ID*/
    var symbolType: Int,
    /** 品种分类名称*/
    val symbolTypeName: String?,
    /** 1	是否收藏,0是未收藏 */
    var collect: Int,
    /**0 不分组，1分组，2特殊分组**/
    var groupTrade: Int ,
    /** 交易状态*/
    var enable: Int ,
    /**多单可交易状态 */
    var longOnly: Int ,
    /** 1	合约 */
    val contractSize: String,
    /** 0	货币 */
    val currency: String,
    /**  0	小数点后保留位数 */
    val digits: Int = 0,
    /** 0	GTC命令的生存期 */
    val gtc: String,
    /**0	保证金货币*/
    val marginCurrency: String,
    /** 0	保证金*/
    val marginInit: String,
    /**  0	对冲保证金*/
    val marginLock: String,
    /** 0	保证金类型,0:forex，1：CFD，2：期货，3：货币金融*/
    val marginModel: String,
    /**  0	百分比概念*/
    var marginPercent: String,
    /** 0	最大交易量*/
    val maxVolume: String,
    /**  0	最小交易量*/
    val minVolume: String,
    /**0	昨日收价*/
    val open: String,
    /** 1	最高价*/
    var high: String,
    /**   1	最低价*/
    var low: String,
    /**0	点价差*/
    val pips: String,
    /** 0	点*/
    val point: String,
    /** 0	利润货币*/
    val profitCurrency: String?,
    /** 0	交易量步长*/
    val stepVolume: String,
    /** 0	计算止损的方式,0:bid 1:ask 2:last price */
    val stopLossModel: String,
    /**0	最短停损单价格 */
    val stopsLevel: String,
    /** 0	隔夜利息，在周三有3天，周五交易时间为24点去掉利息*/
    val swap: String,
    /** 0	买单隔夜利息*/
    val swapBuy: String,
    /**0	利息计算模式,0:points，1：账户货币*/
    val swapModel: String,
    /**    0	卖单隔夜利息*/
    val swapSell: String,
    /** 0	品种名称*/
    var symbol: String,
    /** 0	最小报价单位*/
    val tickSize: String,
    /**   0	最小点价值*/
    val tickValue: String,
    /**   最后变更时间，对应symbolStatus中的datetime字段*/
    var datetime:Long,
    /**    最后变更时间，对应symbolStatus中的datetime字段*/
    var datetimeUtc:Long,
    /**  品种描述*/
    var symbolDesc: String?,
    /** 图片*/
    var symbolIcon: String?,
    /**0	交易时间段*/
    var tradetimeList: List<TradeTime>?,
    /** 期货时间段*/
    var futureHolidayTimeList: List<TradeTime>?,
    /**休市时间*/
    var holidayTradeList:List<String>?,

    //***********自定义参数************
    var sellProfitState: Boolean = true,//最新卖盈利变化状态；true：盈利；false：亏损；
    var buyProfitState: Boolean = true,//最新买盈利变化状态；true：盈利；false：亏损；
    var itIsCollect: Boolean = false,//是否收藏
    var productListIndex:Int = 0,//当前品种交易列表的品种的分类所在的索引位置
    var entityId: String?,//通道ID
    var tradeMode: String?, //交易模式： 0：禁止交易；1：买入；2:卖出；3:允许交易
    var executionMode: String?, //0	Instant Execution执行模式
    var yesterdayClose: String?,//昨日收盘价
    var marginProfile: MarginProfile?
) :Parcelable{
    // Each read passes the current pips, digits and ask to TradeCalculator, so the value changes
    // as soon as refreshInfo replaces ask.
    val askPrice:String get(){
        return TradeCalculator.calcAskOffsetPrice(pips, digits, ask)
    }
    // Same as askPrice, computed from the current bid instead of ask.
    val bidPrice:String get(){
        return TradeCalculator.calcBidOffsetPrice(pips, digits, bid)
    }
    // Checks run in order and the first match wins, so a collected symbol is Down even outside
    // trading time. Example: groupTrade=2, enable=2, longOnly=0 is not No (neither code is 0), not
    // Normal (groupTrade is not 1), not CloseOnly (enable is not 1), and not SellOnly (longOnly is
    // not 2), so it ends as BuyOnly.
    val tradeStatus:ProductTradeStatus get(){
        if (itIsCollect){
            return ProductTradeStatus.Down
        }
        if(!TradeTimeUtils.isTradingTime(tradetimeList,holidayTradeList)){
            return ProductTradeStatus.Closed
        }
        if(groupTrade == 0 || enable == 0) {
            return ProductTradeStatus.No
        }
        if(groupTrade == 1 && enable ==2 && longOnly == 0){
            return ProductTradeStatus.Normal
        }else if (enable ==1){
            return ProductTradeStatus.CloseOnly
        }
        return if (longOnly == 2){
            ProductTradeStatus.SellOnly
        }else{
            ProductTradeStatus.BuyOnly
        }
    }

    // datetimeUtc is always replaced; ask, bid, high and low are replaced only when the incoming
    // value is non-null.
    fun refreshInfo(socketDataBeanItem: SocketDataBeanItem){
        datetimeUtc = socketDataBeanItem.datetimeUtc
        val newAsk = socketDataBeanItem.ask
        val newBid = socketDataBeanItem.bid
        val newHigh = socketDataBeanItem.high
        val newLow = socketDataBeanItem.low
        //最新价与前一价比较，判断涨跌盈利状态
        if(newAsk != null) {
            val lastAsk = ask
            ask = newAsk
            // compareTo ignores scale, so a change from "1.10" to "1.1" counts as no move and
            // keeps the previous state, while "1.10" to "1.12" sets buyProfitState true. A
            // non-numeric string makes BigDecimal throw NumberFormatException.
            val result = BigDecimal(ask).compareTo(BigDecimal(lastAsk))
            if (result != 0) {
                buyProfitState = result > 0
            }
        }
        if(newBid != null) {
            val lastBid = bid
            bid = newBid
            // Same rule for the bid side: a drop sets sellProfitState false, and an equal value
            // leaves it unchanged.
            val result = BigDecimal(bid).compareTo(BigDecimal(lastBid))
            if (result != 0) {
                sellProfitState = result > 0
            }
        }
        if(newHigh != null) {
            high = newHigh
        }
        if(newLow != null) {
            low = newLow
        }
    }

    // False only for No and Closed. Each read evaluates tradeStatus twice, and so runs the
    // trading-time check twice.
    val itIsTrade: Boolean
        get() = tradeStatus !is ProductTradeStatus.No && tradeStatus !is ProductTradeStatus.Closed
}
