/*
 * Mutable record of nullable ask, bid, high and low strings, two Long timestamps and a symbol.
 */
package com.selraren.business.bean

data class SocketDataBeanItem(
    var ask: String?,
    var bid: String?,
    var datetime: Long,
    var datetimeUtc: Long,
    var high: String?,
    var low: String?,
    var symbol: String
)
