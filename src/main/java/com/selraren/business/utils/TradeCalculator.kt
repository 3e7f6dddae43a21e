/*
 * Holds stateless arithmetic for trading screens, all on decimal strings and passed through
 * DecimalUtils. Stop-level helpers move a price by stopLevel points, where one point is
 * 10^-digits, and the order type decides the direction. For margin, matchMarginTier picks a tier
 * from a MarginProfile by weekly session time and by equity or lots, and calcMarginRequired turns
 * that tier into a required amount; calcMarginValues and calcRefundMargin wrap it.
 * getConversionRate and the two profit methods convert instrument-currency amounts into the
 * account currency through direct, inverse or USD-crossed quotes found by SymbolRepository.
 * Everything reads shared session state from AccountSession and UserInfoManager.mode, so results
 * change whenever that state does.
 */
package com.selraren.business.utils

import com.selraren.business.bean.MarginProfile
import com.selraren.business.bean.MarginResult
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.manager.data.UserInfoManager
import app.common.DecimalUtils
import app.common.PriceFormatter
import ops.BigDecimalOps
import account.AccountManager as AccountSession
import symbol.SymbolInfoProvider as SymbolRepository
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * Trading Calculator
 * Handles margin calculation, spread handling, profit calculation and currency conversion
 */
object TradeCalculator {

    /**
     * Subtract SL (price minus SL points)
     * Used for: BUY_LIMIT, SELL_STOP
     */
    fun subtractStopLevel(price: String?, stopLevel: String, digits: Int): String {
        // A null or empty price short-circuits to "0", so no arithmetic runs on it.
        if (price.isNullOrEmpty()) return "0"
        // Calculate price - stopLevel * (10 ^ -digits)
        val point = Math.pow(10.0, -digits.toDouble()).toString()
        // Example: stopLevel "20" with digits 5 gives a point of 0.00001 and an offset of 0.00020,
        // so price 1.10000 becomes 1.09980.
        val stopPrice = DecimalUtils.mulScaled(stopLevel, point, digits).toString()
        // Unlike subtractStopLevelRounded, both the offset and the difference are scaled to
        // digits.
        return DecimalUtils.subScaled(price, stopPrice, digits)
    }

    /**
     * Add SL (price plus SL points)
     * Used for: SELL_LIMIT, BUY_STOP, BUY_STOP_LIMIT
     */
    fun addStopLevel(price: String?, stopLevel: String, digits: Int): String {
        // Same empty-price guard as subtractStopLevel, so null and "" both yield "0".
        if (price.isNullOrEmpty()) return "0"
        // Calculate price + stopLevel * (10 ^ -digits)
        val point = Math.pow(10.0, -digits.toDouble()).toString()
        val stopPrice = DecimalUtils.mulScaled(stopLevel, point, digits).toString()
        // Example: 1.10000 plus 20 points at digits 5 gives 1.10020.
        return DecimalUtils.addScaled(price, stopPrice, digits)
    }
    /**
     * BUY_LIMIT and SELL_STOP lower the price. SELL_LIMIT, BUY_STOP and BUY_STOP_LIMIT raise it.
     * Every other type value drops to the final branch.
     */
    fun calcPendingOrderPrice(type: Int, price: String?, stopLevel:String, digits: Int): String {
        val isBuyLimit = type==CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type;
        val isSellLimit = type==CreateOrderCheckUtils.OrderTypeEnum.SELL_LIMIT.type;
        val isBuyStop =   type==CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type;
        val isSellStop =  type==CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP.type;
        val isBuyStopLimit =  type==CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type;
        return if(isBuyLimit){
            subtractStopLevel(price,stopLevel, digits)
        }else if(isSellLimit){
            addStopLevel(price,stopLevel, digits)
        }else if(isBuyStop){
            addStopLevel(price,stopLevel, digits)
        }else if(isSellStop){
            subtractStopLevel(price, stopLevel, digits)
        }else if(isBuyStopLimit){
            addStopLevel(price,stopLevel, digits)
        }else{
            // Any unmatched type, SELL_STOP_LIMIT and market orders included, subtracts here
            // rather than returning "0" as calcStopPriceByType does.
            subtractStopLevel(price,stopLevel, digits)
        }
    }

    /**
     * Computes (bid − open) / open × 100 at two decimals; for example bid 1.1 and open 1.0 give a
     * ratio of 0.1, formatted from 10.
     */
    fun calcChangePercent(bid: String, open: String): String {
        val change = DecimalUtils.sub(bid, open).toString()
        val changePercent = DecimalUtils.div(change, open) // Default precision
        return PriceFormatter.multiply(changePercent, "100", 2, true)
    }

    //货币单位
    fun resolveCurrency(info: SymbolInfo): String{
        // Source currency (the currency of the instrument)
        val marginCurrency = if (AccountSession.isMarginAccount) {
            // For margin accounts on FOREX stop-loss symbols, the currency is characters 3 to 5 of
            // the symbol name. A symbol shorter than six characters makes substring throw
            // StringIndexOutOfBoundsException.
            if (info.stopLossModel.equals("FOREX",true)) {
                info.symbol.substring(3, 6) // e.g. EURUSD -> USD
            } else {
                info.marginCurrency
            }
        }else{
            // Non-margin accounts always use the symbol's profit currency, whatever its model.
            info.profitCurrency
        }
        return marginCurrency.toString()
    }
    /**
     * 按订单类型以 stopLevel 点数偏移价格
     * @return 偏移后的价格；未匹配类型返回 "0"
     */
    fun calcStopPriceByType(type: Int, price: String?, stopLevel: String, digits: Int): String {
        // Buy types add the offset and sell types subtract it, which is the reverse of
        // calcStopPriceByOrderSide. The helpers used here accept a null price and skip the empty
        // check of addStopLevel.
        return when (type) {
            // 买单类：加上 stopLevel
            CreateOrderCheckUtils.OrderTypeEnum.BUY.type,
            CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type,
            CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type,
            CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type -> addStopOffset(price, stopLevel, digits)
            // 卖单类：减去 stopLevel
            CreateOrderCheckUtils.OrderTypeEnum.SELL.type,
            CreateOrderCheckUtils.OrderTypeEnum.SELL_LIMIT.type,
            CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP.type,
            CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type -> subtractStopOffset(price, stopLevel, digits)
            else -> "0"
        }
    }

    /**
     * Calculate spread
     */
    fun calcSpread(ask: String, bid: String, digits: Int): String {
        // Both quotes are rounded to digits first, so the difference is a whole number of points
        // before dividing.
        val formattedAsk = DecimalUtils.format(ask, digits)
        val formattedBid = DecimalUtils.format(bid, digits)
        // Example: ask 1.10025 and bid 1.10010 at digits 5 differ by 0.00015, which divided by
        // 0.00001 at scale 0 gives "15".
        val spread = DecimalUtils.sub(formattedAsk, formattedBid).toString()
        // Scale 0, no decimals
        // The spread in points is the price difference divided by the point size 10^-digits.
        return DecimalUtils.divScaled(spread, Math.pow(10.0, -digits.toDouble()).toString(), 0).toString()
    }

    /**
     * Calculate pip size
     */
    fun getPipSize(digits: Int): BigDecimal {
        // Negative digits are clamped to 0, so they give a pip size of 1.
        val safeDigits = digits.coerceAtLeast(0)
        // Divides 1 at scale digits by 10^digits; digits 3 gives 1.000 / 1000 = 0.001, exactly,
        // because the quotient terminates.
        val pipsize = BigDecimal(1).setScale(safeDigits, RoundingMode.HALF_UP)
            .divide(BigDecimal(10).pow(safeDigits))
        return pipsize
    }

    /**
     * Calculate margin and margin level
     * @param marginPercent Matched margin tier result (see [matchMarginTier])
     */
    fun calcMarginValues(
        count: String,
        price: String,
        symbolInfo: SymbolInfo,
        marginPercent: MarginResult
    ): ArrayList<String> {
        // Index 0 holds the margin at two decimals. Index 1 holds the margin level, or "0" when
        // there is no account info.
        val result = ArrayList<String>()
        var margin = calcMarginRequired(count, price, symbolInfo, marginPercent)
        margin = DecimalUtils.format(margin, 2)
        result.add(margin)
        // This rate starts from resolveCurrency, not the margin currency, because it prices the
        // spread cost in the profit currency.
        var spread = getConversionRate(symbolInfo, false)
        AccountSession.accountInfo?.let { accountInfo ->
            var profit = Math.abs(DecimalUtils.sub(symbolInfo.askPrice, symbolInfo.bidPrice).toFloat()).toString()
            // The spread cost is |ask − bid| × count × contractSize × rate. For example
            // 1.1002/1.1000, 1 lot, contract 100000 and rate 1 give 20.
            profit = DecimalUtils.mul(count, profit).toString()
            profit = DecimalUtils.mul(DecimalUtils.mul(profit, symbolInfo.contractSize).toString(), spread).toString()
            //marginLevel=(equity − amount of profit)/(marginUsed + margin)
            var marginLevel = DecimalUtils.div(
                DecimalUtils.sub(accountInfo.equity, profit).toString(),
                DecimalUtils.add(accountInfo.marginUsed, margin).toString()
            ).toString()
            // Example: equity 1000, spread cost 20, marginUsed 0 and new margin 100 give 9.8, a
            // plain ratio not multiplied by 100.
            result.add(marginLevel)
        } ?: let {
            // Without accountInfo the level is reported as "0", so the list always has two
            // entries.
            result.add("0")
        }

        return result
    }
    // Parses "Monday 08:30" into (day index from Sunday, minutes of the day)
    fun parseSessionTime(s:String?):Pair<Int,Int>?{
        // Null input yields null, and matchMarginTier then skips that session.
        if (s == null) return null
        val parts = s.split(" ")
        // The text must split into exactly two parts on one space; extra spaces or a missing time
        // give null.
        if (parts.size != 2) return null
        val days = mapOf("Sunday" to 0, "Monday" to 1, "Tuesday" to 2, "Wednesday" to 3,
            "Thursday" to 4, "Friday" to 5, "Saturday" to 6)
        // Day names must match exactly, with English spelling and capital first letter; "monday"
        // returns null.
        val d = days[parts[0]] ?: return null
        val hm = parts[1].split(":")
        if (hm.size != 2) return null
        // Hours and minutes are not range-checked: "Monday 25:00" gives (1, 1500).
        val h = hm[0].toIntOrNull() ?: return null
        val m = hm[1].toIntOrNull() ?: return null
        // Example: "Monday 08:30" gives (1, 510).
        return d to (h * 60 + m)
    }
    /**
     * 计算保证金（所需保证金）
     * @param price     当前价（Ask=买方价/开仓价）
     * @param result    保证金梯度匹配结果，由 [matchMarginTier] 得到
     * @return 所需保证金（账户币种）
     */
    fun calcMarginRequired(
        count: String,
        price: String,
        info: SymbolInfo,
        result: MarginResult?,
        isRefundMode: Boolean = false
    ): String {
        // 1 / 品种保证金比例
        var marginPecrent = DecimalUtils.div("1", info.marginPercent)
        // 默认杠杆度
        val userLevrage = AccountSession.defaultMarginPercent
        //用户梯度杠杆度
        var calculatedLeverage = userLevrage
        //杠杆匹配类型
        if (info.marginProfile != null && result != null && result.matched != 0) {
            // Tiers apply only when the symbol has a profile and a result with matched 1 (session
            // tier) or 2 (default tier); otherwise the symbol percent and the account default
            // leverage stand.
            val isForex =
                info.marginModel.equals("FOREX", ignoreCase = true)
                        || info.marginModel.equals(
                    "CFD-LEVERAGE",
                    ignoreCase = true
                )
            // For models other than FOREX and CFD-LEVERAGE, the tier value replaces the symbol's
            // margin percent, and the margin uses its reciprocal.
            if (!isForex) {
                // A session match (1) uses the tier value as is. A default-tier match is capped by
                // the symbol's own percent when defaultPref is set.
                val percent = if (result.matched == 1) { //固定杠杆直接取值
                    result.percent
                } else {
                    val marginProfile = info.marginProfile
                    // BigDecimal(String) throws NumberFormatException if either value is not
                    // numeric text.
                    if (marginProfile != null && marginProfile.defaultPref) {
                        BigDecimalOps.min(BigDecimal(result.percent), BigDecimal(info.marginPercent))
                            .toPlainString() ?: result.percent
                    } else {
                        result.percent
                    }
                }
                // Example: a tier percent of 50 makes marginPecrent 0.02.
                marginPecrent = DecimalUtils.div("1", percent)
            } else if (result.matched == 1) {
                // For FOREX and CFD-LEVERAGE the tier value instead replaces the leverage divisor,
                // and marginPecrent keeps the symbol's value.
                calculatedLeverage = result.percent
            } else {
                val marginProfile = info.marginProfile
                // With defaultPref, the default-tier leverage is the smaller of the tier value and
                // the account default.
                calculatedLeverage = if (marginProfile != null && marginProfile.defaultPref) {
                    BigDecimalOps.min(BigDecimal(result.percent), BigDecimal(AccountSession.defaultMarginPercent))
                        .toPlainString() ?: result.percent
                } else {
                    result.percent
                }
            }
        }

        // FOREX margin is count × contractSize × marginPecrent / leverage × rate, with price
        // unused. Example: 1 lot, 100000, percent 1, leverage 100 and rate 1 give 1000.
        return if (info.marginModel.equals("FOREX", ignoreCase = true)) {
            var margin = DecimalUtils.mul(count, info.contractSize).toString()
            margin = DecimalUtils.mul(margin, marginPecrent).toString()
            margin = DecimalUtils.div(margin, calculatedLeverage)
            margin = DecimalUtils.mul(margin, getConversionRate(info, true)).toString()
            // Refund mode multiplies back by leverage and divides out marginPecrent, leaving count
            // × contractSize × rate; 1000 × 100 / 1 gives 100000.
            if (isRefundMode) {
                margin = DecimalUtils.div(DecimalUtils.mul(margin, calculatedLeverage).toString(), marginPecrent).toString()
            }
            margin
        } else if (!info.marginModel.equals("FUTURES", ignoreCase = true)
            && !info.marginModel.equals("CFD", ignoreCase = true)
            || DecimalUtils.toDecimal(info.marginInit) <= BigDecimal.ZERO
        ) {
            // This block is reached when the model is neither FUTURES nor CFD, or when marginInit
            // is not positive, so CFD comes here only in that second case.
            if (info.marginModel.equals("CFD", ignoreCase = true)) {
                // CFD margin is count × contractSize × price × marginPecrent × rate, with no
                // leverage. Example: 2 × 10 × 100 × 0.05 gives 100.
                var margin = DecimalUtils.mul(count, info.contractSize).toString()
                margin = DecimalUtils.mul(margin, price).toString()
                margin = DecimalUtils.mul(margin, marginPecrent).toString()
                margin = DecimalUtils.mul(margin, getConversionRate(info, true)).toString()
                if (isRefundMode) {
                    // Refund mode divides out marginPecrent only, leaving the full notional
                    // converted to the account currency.
                    margin = DecimalUtils.div(margin, marginPecrent).toString()
                }
                margin
            } else if (info.marginModel.equals("CFDINDEX", ignoreCase = true)) {
                // The notional is divided by tickSize and multiplied by tickValue to turn price
                // units into money. Example: 1 × 1 × 5000 / 0.25 × 12.5 gives 250000 before the
                // percent.
                var margin = DecimalUtils.mul(DecimalUtils.mul(count, info.contractSize).toString(), price).toString()
                margin = DecimalUtils.div(margin, info.tickSize)
                margin = DecimalUtils.mul(margin, info.tickValue).toString()
                margin = DecimalUtils.mul(margin, marginPecrent).toString()
                margin = DecimalUtils.mul(margin, getConversionRate(info, true)).toString()
                if (isRefundMode) {
                    margin = DecimalUtils.div(margin, marginPecrent).toString()
                }
                margin
            } else if (info.marginModel.equals("CFD-LEVERAGE", ignoreCase = true)) {
                // Same as CFD but also divided by the leverage chosen above.
                var margin = DecimalUtils.mul(DecimalUtils.mul(count, info.contractSize).toString(), price).toString()
                margin = DecimalUtils.mul(margin, marginPecrent).toString()
                margin = DecimalUtils.div(margin, calculatedLeverage)
                margin = DecimalUtils.mul(margin, getConversionRate(info, true)).toString()
                if (isRefundMode) {
                    // Undoes both the leverage division and the percent, as in the FOREX branch.
                    margin = DecimalUtils.div(DecimalUtils.mul(margin, calculatedLeverage).toString(), marginPecrent).toString()
                }
                margin
            } else {
                // Every other model name, including FUTURES with a non-positive marginInit, uses
                // the CFD formula.
                var margin = DecimalUtils.mul(count, info.contractSize).toString()
                margin = DecimalUtils.mul(margin, price).toString()
                margin = DecimalUtils.mul(margin, marginPecrent).toString()
                margin = DecimalUtils.mul(margin, getConversionRate(info, true)).toString()
                if (isRefundMode) {
                    margin = DecimalUtils.div(margin, marginPecrent).toString()
                }
                margin
            }
        } else {
            // FUTURES or CFD with a positive marginInit charge a fixed amount per lot, ignoring
            // price and contract size: 3 lots × 500 gives 1500 before percent and rate.
            var margin = DecimalUtils.mul(count, info.marginInit).toString()
            margin = DecimalUtils.mul(margin, marginPecrent).toString()
            margin = DecimalUtils.mul(margin, getConversionRate(info, true)).toString()
            if (isRefundMode) {
                margin = DecimalUtils.div(margin, marginPecrent).toString()
            }
            margin
        }
    }

    /**
     * 按退还模式计算保证金，保留两位小数
     */
    fun calcRefundMargin(
        price: String,
        lots: String,
        symbolInfo: SymbolInfo,
        marginPercent: MarginResult
    ): String {
        // The parameter order is price then lots, while calcMarginRequired takes count then price.
        return DecimalUtils.format(calcMarginRequired(lots, price, symbolInfo, marginPercent, true), 2)
    }

    fun getMidPrice(info:SymbolInfo):String{
        // The mid quote (bid + ask) / 2 is what every getConversionRate route uses.
        return DecimalUtils.div(DecimalUtils.add(info.bidPrice, info.askPrice).toString(), "2")
    }
    /**
     * 获取汇率
     * 汇率（本位货币 → 账户币种）
     */
    fun getConversionRate(info: SymbolInfo, useMarginCurrency: Boolean): String{
        //本位货币
        val marginCurrency = if (useMarginCurrency) {
            // true uses the symbol's margin currency as stored. false goes through
            // resolveCurrency, which depends on the account type.
            marginCurrencyOf(info)
        }else{
            resolveCurrency(info)
        }
        // This check runs before the USC remap, so a cent account never takes this shortcut.
        if (marginCurrency == AccountSession.accountCurrency) return "1"

        var accountCurrency = AccountSession.accountCurrency
        // 美分账户（USC）按 USD 查找汇率
        val isCentAccount = accountCurrency == "USC"
        if (isCentAccount) {
            accountCurrency = "USD"
        }

        // 兼容多种 symbol 结尾：.a、.A、.hk 等
        val symbolgroup =
            if (info.marginModel.equals("FOREX", ignoreCase = true)) {
                // Only FOREX symbols carry their suffix into the lookups, and only the text after
                // the first dot: "EURUSD.a" gives ".a".
                if (info.symbol.contains(".")) {
                    "." + info.symbol.split(".")[1]
                } else {
                    ""
                }
            } else {
                ""
            }

        // All six candidate names are looked up before a route is chosen; M is the margin-side
        // currency and A the account currency.
        val directSymbol = SymbolRepository.findSymbol("$marginCurrency$accountCurrency$symbolgroup")
        val inverseSymbol = SymbolRepository.findSymbol("$accountCurrency$marginCurrency$symbolgroup")
        val marginUsdSymbol = SymbolRepository.findSymbol("${marginCurrency}USD$symbolgroup")
        val usdMarginSymbol = SymbolRepository.findSymbol("USD$marginCurrency$symbolgroup")
        val usdAccountSymbol = SymbolRepository.findSymbol("USD$accountCurrency$symbolgroup")
        val accountUsdSymbol = SymbolRepository.findSymbol("${accountCurrency}USD$symbolgroup")

        // If no route below finds its quotes, the rate stays as the empty string.
        var spread = ""
        if (directSymbol != null) {
            // The direct M/A pair is used at its mid price.
            spread = getMidPrice(directSymbol)
        } else if (inverseSymbol != null) {
            // For the inverse A/M pair, the rate is 1 / mid.
            spread = DecimalUtils.div("1", getMidPrice(inverseSymbol)).toString()
        } else if (marginUsdSymbol != null && usdAccountSymbol != null) {
            // Crossing through USD: M/USD × USD/A. Example: EURUSD 1.1 and USDJPY 150 give 165 for
            // EUR into JPY.
            spread = DecimalUtils.mul(getMidPrice(marginUsdSymbol), getMidPrice(usdAccountSymbol)).toString()
        } else if (marginUsdSymbol != null && accountUsdSymbol != null) {
            // M/USD ÷ A/USD, because both pairs quote against USD.
            spread = DecimalUtils.div(getMidPrice(marginUsdSymbol), getMidPrice(accountUsdSymbol)).toString()
        } else if (usdMarginSymbol != null && accountUsdSymbol != null) {
            // 1 / (USD/M × A/USD).
            spread = DecimalUtils.div(
                "1",
                DecimalUtils.mul(getMidPrice(usdMarginSymbol), getMidPrice(accountUsdSymbol)).toString()
            ).toString()
        } else if (usdMarginSymbol != null && usdAccountSymbol != null) {
            // 1 / (USD/M ÷ USD/A), which equals USD/A ÷ USD/M.
            spread = DecimalUtils.div(
                "1",
                DecimalUtils.div(getMidPrice(usdMarginSymbol), getMidPrice(usdAccountSymbol)).toString()
            ).toString()
        }
        //cent account
        if(isCentAccount){
            // A USD margin currency on a cent account converts at exactly 100, ignoring any quote.
            if(marginCurrency=="USD"){
                spread = "100"
            }else{
                // Any other currency takes the route's rate times 100.
                spread = DecimalUtils.mul(spread, "100").toString()
            }
        }
        return spread
    }
    /**
     * Subtract SL (price minus SL points) with rounding
     */
    fun subtractStopLevelRounded(price: String?, stopLevel: String, digits: Int): String {
        // Has no empty-price guard, and the offset is multiplied without scaling, so rounding
        // happens only in the final subtraction.
        val point = Math.pow(10.0, -digits.toDouble()).toString()
        val stopPrice = DecimalUtils.mul(stopLevel, point).toString()
        return DecimalUtils.subScaled(price, stopPrice, digits)
    }
    /**
     * Compute sum of costs from a list of orders
     */
    fun sumOrderCosts(orderList: List<OrderInfo>): String {
        // The accumulators start as null and are fed straight into DecimalUtils.add, which accepts
        // a nullable first argument.
        var totalProfit: String? = null
        var totalCommission: String? = null
        var totalSwap: String? = null
        var totalTaxes: String? = null

        for (order in orderList) {
            totalProfit = DecimalUtils.add(totalProfit, order.profit).toString()
            totalCommission = DecimalUtils.add(totalCommission, order.commission).toString()
            totalSwap = DecimalUtils.add(totalSwap, order.swap).toString()
            totalTaxes = DecimalUtils.add(totalTaxes, order.taxes).toString()
        }

        // The total is profit + commission + swap + taxes, and only the last addition is scaled to
        // two decimals.
        return DecimalUtils.addScaled(
            DecimalUtils.add(
                DecimalUtils.add(totalProfit, totalCommission.toString()).toString(),
                totalSwap.toString()
            ).toString(),
            totalTaxes,
            2
        )
    }
    /**
     * 根据价格差计算盈亏（本位货币 → 账户币种）
     */
    fun calcProfitInAccountCurrency(
        symbolInfo: SymbolInfo,
        cmdType: Int,
        volume: String,
        openPrice: String,
        closePrice: String
    ): String {
        val accountCurrency = AccountSession.accountCurrency
        // Buy-family types keep the sign and every other type flips it, so a sell profits when the
        // price falls.
        var direction = if (isBuyOrderType(cmdType)) "1" else "-1"
        // 兼容多种 symbol 结尾：.a、.A、.hk 等
        var symbolgroup =
            if (symbolInfo.symbol.contains(".")) {
                "."+symbolInfo.symbol.split(".")[1]
            } else {
                ""
            }

        // Example: a buy at 1.1000 closed at 1.1050 for 2 lots of 100000 gives 1000; the same as a
        // sell gives −1000.
        var grossProfit = DecimalUtils.mul(
            DecimalUtils.mul(
                DecimalUtils.mul(DecimalUtils.sub(closePrice, openPrice).toString(), volume).toString(),
                symbolInfo.contractSize
            ).toString(),
            direction
        ).toString()
        // Source currency (the currency of the instrument)
        val marginCurrency = resolveCurrency(symbolInfo)
        // When no conversion is needed, the raw figure is returned after truncateText(2).
        if (marginCurrency == accountCurrency) {
            return grossProfit.truncateText(2)
        }
        // reversed: multiply by the first rate; needUsdCross: convert again through a USD pair
        var reversed = false
        var needUsdCross = true
        var extraReversed: Boolean
        var symbolExtra: SymbolInfo? = null
        var profitSymbol =
            SymbolRepository.findSymbol("$marginCurrency$accountCurrency$symbolgroup")
        // A direct M/A quote converts in one step by multiplication, with no USD leg.
        if (profitSymbol != null) {
            extraReversed = true
            needUsdCross = false
            reversed = true
        } else {
            profitSymbol =
                SymbolRepository.findSymbol("$accountCurrency$marginCurrency$symbolgroup")
            // An inverse A/M quote converts in one step; reversed stays false, so the profit is
            // divided by it.
            if (profitSymbol != null) {
                extraReversed = true
                needUsdCross = false
            } else {
                profitSymbol =
                    SymbolRepository.findSymbol("USD$marginCurrency$symbolgroup")
                // A USD/M quote divides the profit into USD, and a second leg then reaches the
                // account currency.
                if (profitSymbol != null) {
                    reversed = false
                } else {
                    // The last fallback, M/USD, multiplies; it may also be missing, which ends the
                    // method below.
                    profitSymbol =
                        SymbolRepository.findSymbol("$marginCurrency" + "USD$symbolgroup")
                    reversed = true
                }

                // The second leg is looked up without the symbol group suffix. USD/A multiplies,
                // while A/USD, when found, divides because extraReversed becomes false.
                symbolExtra = SymbolRepository.findSymbol("USD$accountCurrency")
                if (symbolExtra == null) {
                    symbolExtra = SymbolRepository.findSymbol("$accountCurrency" + "USD")
                    extraReversed = symbolExtra == null
                } else {
                    extraReversed = true
                }
            }
        }

        // With no first-leg quote at all the result is an empty string, not "0".
        if (profitSymbol == null) return ""

        //转换
        val rate = if (direction == "1") profitSymbol.bidPrice else profitSymbol.askPrice
        // The rate is the bid for buys and the ask for sells. Example: 1000 EUR through EURJPY bid
        // 160 gives 160000.
        grossProfit = if (reversed) {
            DecimalUtils.mul(grossProfit, rate).toString()
        } else {
            DecimalUtils.div(grossProfit, rate).toString()
        }
        // If the USD cross is needed but neither USD pair exists, the value stays in USD.
        if (needUsdCross && symbolExtra != null) {
            //找到对应货币转换货币
            val rate2 = if (direction == "1") symbolExtra.bidPrice else symbolExtra.askPrice
            grossProfit = if (extraReversed) {
                DecimalUtils.mul(grossProfit, rate2).toString()
            } else {
                DecimalUtils.div(grossProfit, rate2).toString()
            }
        }
        return grossProfit.truncateText(2)
    }

    fun calcAskOffsetPrice(
        pips: String,
        digits: Int,
        ask: String
    ): String {
        // Non-numeric pips give the ask formatted to digits unchanged, and an empty ask becomes
        // "0".
        if (!DecimalUtils.isNumber(pips)) {
            return DecimalUtils.format(ask.ifEmpty { "0" }, digits)
        }
        val askBd = DecimalUtils.toDecimal(ask)
        // A zero ask is returned formatted, with no offset.
        if (askBd.compareTo(BigDecimal.ZERO) == 0) {
            return DecimalUtils.format(ask.ifEmpty { "0" }, digits)
        }
        val pipSize = Math.pow(10.0, -digits.toDouble()).toString()
        // base is the integer half of pips, truncated toward zero, and it is added to pips/2 at
        // digits scale. Example: pips 4 gives 2 + 2 = 4 points, so 0.00004 at digits 5.
        val base = pips.toInt() / 2
        val extra = DecimalUtils.divideScaledText(pips, "2", digits)
        val offset = DecimalUtils.mul(DecimalUtils.add(base.toString(), extra).toString(), pipSize).toString()
        val result = DecimalUtils.add(ask, offset)
        // A negative result is clamped to zero at digits. A positive result is returned unscaled.
        return if (result >= BigDecimal.ZERO) {
            result.toPlainString()
        } else {
            DecimalUtils.format("0", digits)
        }
    }

    fun calcBidOffsetPrice(
        pips: String,
        digits: Int,
        bid: String
    ): String {
        if (!DecimalUtils.isNumber(pips)) {
            return DecimalUtils.format(bid.ifEmpty { "0" }, digits)
        }
        val bidBd = DecimalUtils.toDecimal(bid)
        if (bidBd == BigDecimal.ZERO) {
            return DecimalUtils.format(bid.ifEmpty { "0" }, digits)
        }
        val pipSize = Math.pow(10.0, -digits.toDouble()).toString()
        // Only the integer half is subtracted here, unlike the ask side. Example: pips 5 gives 2
        // points, so bid 1.10000 becomes 1.09998.
        val base = pips.toInt() / 2
        val offset = DecimalUtils.mul(base.toString(), pipSize).toString()
        val result = DecimalUtils.sub(bid, offset)
        // As on the ask side, anything below zero becomes a zero formatted to digits.
        return if (result >= BigDecimal.ZERO) {
            result.toPlainString()
        } else {
            DecimalUtils.format("0", digits)
        }
    }

    /**
     * True only for the two market order types; pending types are excluded.
     */
    fun isBuyOrSellType(cmdType: Int): Boolean =
        cmdType == CreateOrderCheckUtils.OrderTypeEnum.BUY.type ||
            cmdType == CreateOrderCheckUtils.OrderTypeEnum.SELL.type

    /**
     * Decides the profit sign in the profit methods and calcPriceFromProfit; every non-buy type
     * counts as a sell.
     */
    fun isBuyOrderType(cmdType: Int): Boolean =
        cmdType == CreateOrderCheckUtils.OrderTypeEnum.BUY.type ||
            cmdType == CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type ||
            cmdType == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type ||
            cmdType == CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type

    /**
     * BigDecimal.toString switches to exponent form at seven or more digits: 7 gives "1E-7", while
     * 6 still gives "0.000001".
     */
    fun formatPipSize(digits: Int): String =
        getPipSize(digits).toString()

    // Sum of commission+swap, then add taxes with scale 2
    fun calcOrderFees(orderInfo: OrderInfo): String =
        DecimalUtils.addScaled(
            DecimalUtils.add(orderInfo.commission, orderInfo.swap.toString()).toString(),
            orderInfo.taxes, 2
        )

    // Recalculate profit using latest prices and currency conversion
    fun calcOrderProfit(info: OrderInfo, volume: String? = null): String {
        // An unknown symbol returns the order's stored profit, or "0" if that is empty.
        val symbolInfo = SymbolRepository.findSymbol(info.symbol) ?: return info.profit.ifEmpty { "0" }
        val profitCurrency = AccountSession.accountCurrency
        val priceMultiplier = if (isBuyOrderType(info.cmdType)) "1" else "-1"
        // A nowPrice that parses to zero falls back to closePrice. Unparseable text gives null,
        // not 0f, and is still used.
        val currentPrice = if (info.nowPrice.toFloatOrNull() == 0f) info.closePrice.toString() else info.nowPrice
        // A non-empty volume argument overrides the order's own volume, as for a partial close.
        val vol = if (volume.isNullOrEmpty()) info.volume else volume!!
        var profit = DecimalUtils.sub(currentPrice, info.openPrice).toString()
        profit = DecimalUtils.mul(
            DecimalUtils.mul(DecimalUtils.mul(profit, vol).toString(), symbolInfo.contractSize).toString(),
            priceMultiplier
        ).toString()
        // exchange profit to account currency, like: (nowPrice - openPrice)*volume*contract
        // Source currency (the currency of the instrument)
        val symbolProfitCurrency = resolveCurrency(symbolInfo)
        if (symbolProfitCurrency == profitCurrency) {
            return profit.truncateText(2)
        }

        // 兼容多种 symbol 结尾：.a、.A、.hk 等
        val symbolgroup =
            if (info.symbol.contains(".") && symbolInfo.stopLossModel.equals("FOREX", ignoreCase = true)) {
                "."+info.symbol.split(".")[1]
            } else {
                ""
            }

        // 找不到对应的交易品种时返回空字符串
        var profitSymbol: SymbolInfo? = SymbolRepository.findSymbol("$symbolProfitCurrency$profitCurrency$symbolgroup")
        // subProfit, needUsdCross and extraSubProfit play the same roles as reversed, needUsdCross
        // and extraReversed in calcProfitInAccountCurrency, and the route search has the same
        // order.
        var subProfit = false
        var needUsdCross = true
        var extraSubProfit: Boolean
        var symbolExtra: SymbolInfo? = null

        if (profitSymbol != null) {
            extraSubProfit = true
            needUsdCross = false
            subProfit = true
        } else {
            // The inverse pair divides. Example: 1000 USD with EURUSD bid 1.1 on a EUR account
            // gives about 909.09.
            profitSymbol = SymbolRepository.findSymbol("$profitCurrency$symbolProfitCurrency$symbolgroup")
            if (profitSymbol != null) {
                extraSubProfit = true
                needUsdCross = false
            } else {
                // Only FOREX stop-loss symbols add the suffix to these lookups.
                profitSymbol = SymbolRepository.findSymbol("USD$symbolProfitCurrency$symbolgroup")
                if (profitSymbol != null) {
                    subProfit = false
                } else {
                    profitSymbol = SymbolRepository.findSymbol("$symbolProfitCurrency" + "USD$symbolgroup")
                    subProfit = true
                }

                // The second leg ignores the symbol group suffix.
                symbolExtra = SymbolRepository.findSymbol("USD$profitCurrency")
                if (symbolExtra == null) {
                    symbolExtra = SymbolRepository.findSymbol("$profitCurrency" + "USD")
                    extraSubProfit = symbolExtra == null
                } else {
                    extraSubProfit = true
                }
            }
        }

        // As in calcProfitInAccountCurrency, an empty string signals that no quote was found.
        if (profitSymbol == null) return ""

        //转换
        val rate = if (priceMultiplier == "1") profitSymbol.bidPrice else profitSymbol.askPrice
        // The price side follows the order direction: bid for buys, ask for sells.
        profit = if (subProfit) {
            DecimalUtils.mul(profit, rate).toString()
        } else {
            DecimalUtils.div(profit, rate).toString()
        }
        if (needUsdCross && symbolExtra != null) {
            //找到对应货币转换货币
            val rate2 = if (priceMultiplier == "1") {
                symbolExtra.bidPrice
            } else {
                symbolExtra.askPrice
            }
            profit = if (extraSubProfit) {
                DecimalUtils.mul(profit, rate2).toString()
            } else {
                DecimalUtils.div(profit, rate2).toString()
            }
        }

        return profit.truncateText(2)
    }

    // Margin currency of the symbol
    fun marginCurrencyOf(info: SymbolInfo): String =
        info.marginCurrency

    // Price at which the order reaches the given profit:
    // openPrice ± profit / rate / volume / contractSize (minus for sell orders)
    fun calcPriceFromProfit(
        info: SymbolInfo,
        cmdType: Int,
        volume: String,
        profit: String,
        openPrice: String
    ): String {
        // The rate starts from resolveCurrency, matching how profit is converted, and the profit
        // is divided by it to return to instrument units.
        val reverseProfit = getConversionRate(info, false)
        val isBuyOrder = isBuyOrderType(cmdType)

        val priceDiff = DecimalUtils.div(
            DecimalUtils.div(DecimalUtils.div(profit, reverseProfit).toString(), volume).toString(),
            info.contractSize
        ).toString()
        // Example: profit 100, rate 1, 1 lot and contract 100000 give 0.001, so a buy opened at
        // 1.1000 reaches it at 1.1010.
        val newPrice =
            if (isBuyOrder) DecimalUtils.addScaled(priceDiff, openPrice, info.digits)
            else DecimalUtils.subScaled(openPrice, priceDiff, info.digits)
        return newPrice
    }

    fun subtractStopOffset(price: String?, stopLevel: String?, digits: Int): String {
        val point = Math.pow(10.0, -digits.toDouble()).toString()
        val stopPrice = DecimalUtils.mul(stopLevel, point).toString()
        return DecimalUtils.subScaled(price, stopPrice, digits)
    }

    // Add stopLevel points to price, without the empty-price check of addStopLevel
    fun addStopOffsetUnchecked(price: String?, stopLevel: String, digits: Int): String {
        // Same as addStopOffset except that stopLevel cannot be null.
        val point = Math.pow(10.0, -digits.toDouble()).toString()
        val stopPrice = DecimalUtils.mul(stopLevel, point).toString()
        return DecimalUtils.addScaled(price, stopPrice, digits)
    }
    fun addStopOffset(price: String?, stopLevel: String?, digits: Int): String {
        val point = Math.pow(10.0, -digits.toDouble()).toString()
        val stopPrice = DecimalUtils.mul(stopLevel, point).toString()
        return DecimalUtils.addScaled(price, stopPrice, digits)
    }
    /**
     * 按入场方向以 stopLevel 点数偏移价格
     * Select offset direction based on order type
     */
    fun calcStopPriceByOrderSide(cmdType: Int, price: String?, stopLevel: String, digits: Int): String {
        // Buy types subtract and sell types add, the reverse of calcStopPriceByType. Example: BUY
        // at 1.10000 with 10 points at digits 5 gives 1.09990.
        return when (cmdType) {
            // Buy side subtracts stopLevel points, sell side adds them
            CreateOrderCheckUtils.OrderTypeEnum.BUY.type -> subtractStopOffset(price, stopLevel, digits)
            CreateOrderCheckUtils.OrderTypeEnum.SELL.type -> addStopOffset(price, stopLevel, digits)
            CreateOrderCheckUtils.OrderTypeEnum.BUY_LIMIT.type -> subtractStopOffset(price, stopLevel, digits)
            CreateOrderCheckUtils.OrderTypeEnum.SELL_LIMIT.type -> addStopOffset(price, stopLevel, digits)
            CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP.type -> subtractStopOffset(price, stopLevel, digits)
            CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP.type -> addStopOffset(price, stopLevel, digits)
            CreateOrderCheckUtils.OrderTypeEnum.BUY_STOP_LIMIT.type -> subtractStopOffset(price, stopLevel, digits)
            CreateOrderCheckUtils.OrderTypeEnum.SELL_STOP_LIMIT.type -> addStopOffset(price, stopLevel, digits)
            else -> "0"
        }
    }
    fun matchMarginTier(
        marginProfile: MarginProfile,
        equity: String,
        lots: String,
        now: LocalDateTime = LocalDateTime.now(ZoneOffset.UTC)
    ): MarginResult? {
        val isEq = marginProfile.volType == "EQ"
        val value = if (isEq) equity.toDouble() else lots.toDouble()
        // Minutes since Sunday 00:00, plus UserInfoManager.mode hours
        val nowMin = Math.floorMod(when (now.dayOfWeek) {
            // The result is minutes into the week from Sunday 00:00. Monday 08:30 with mode 0
            // gives 1950, and floorMod wraps negative shifts into 0..10079.
            DayOfWeek.SUNDAY -> 0; DayOfWeek.MONDAY -> 1; DayOfWeek.TUESDAY -> 2
            DayOfWeek.WEDNESDAY -> 3; DayOfWeek.THURSDAY -> 4; DayOfWeek.FRIDAY -> 5
            DayOfWeek.SATURDAY -> 6
        } * 1440 + now.hour * 60+now.minute + (UserInfoManager.mode * 60), 7 * 1440)
        // Sessions are checked in list order, and the first matching tier of the first active
        // session returns matched 1.
        marginProfile.sessionCacheVos?.forEach { session ->
            val s = parseSessionTime(session.startTime) ?: return@forEach
            val e = parseSessionTime(session.endTime) ?: return@forEach
            val sMin = s.first * 1440 + s.second
            val eMin = e.first * 1440 + e.second
            // When start is after end the session wraps the week end. Friday 22:00 to Monday 02:00
            // is 8520..1560, active at or after 8520 or at or before 1560; both ends are
            // inclusive.
            val inSession = if (sMin <= eMin) nowMin in sMin..eMin
            else nowMin >= sMin || nowMin <= eMin

            if (inSession){
                session.tiers?.forEach { tier ->
                    val minV = tier.minValue
                    val maxV = tier.maxValue?.toDouble()
                    if (isEq) {
                        // Equity bounds exclude the minimum and include the maximum, while lot
                        // bounds include the minimum and exclude the maximum; a null maximum has
                        // no upper bound. Example: lot tiers [0,10) and [10,∞) put 10 lots in the
                        // second.
                        if (value > minV && (maxV == null || value <= maxV)) return MarginResult(1, tier.calcuValue.toString())
                    } else {
                        if (value >= minV && (maxV == null || value < maxV)) return MarginResult(1, tier.calcuValue.toString())
                    }
                }
            }
        }

        // If no active session yields a tier, the default tiers are tried and matched 2 is
        // returned.
        val marginTiers = marginProfile.marginTiers
        if(marginTiers != null){
            for(tier in marginTiers){
                val minV = tier.minValue
                val maxV = tier.maxValue?.toDouble()
                if (isEq){
                    if (value > minV && (maxV == null || value <= maxV)) return MarginResult(2, tier.calcuValue.toString())
                }else{
                    if (value >= minV && (maxV == null || value < maxV)) return MarginResult(2, tier.calcuValue.toString())
                }
            }
        }else{
            // A profile without default tiers, or with no tier in range, yields null, so
            // calcMarginRequired keeps the symbol and account defaults.
            return null
        }
        return null
    }
}
