package com.selraren.web.tradingview

import com.google.gson.reflect.TypeToken
import com.selraren.business.bean.KlineDataBean

/**
 * K线数据类型标识
 */
class KlineDataListTypeToken : TypeToken<MutableList<KlineDataBean>>()
