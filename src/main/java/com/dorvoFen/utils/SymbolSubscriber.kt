package com.dorvoFen.utils

import com.selraren.business.socket.SocketManager
import symbol.SymbolInfoProvider

/**
 * Sends socket subscriptions made of the caller's symbols followed by every symbol known to
 * SymbolInfoProvider, fetched fresh on each call.
 */
object SymbolSubscriber {

    /**
     * Returns the object itself, for callers that reach it through an instance accessor.
     */
    val instance: SymbolSubscriber
        get() = this

    fun subscribeSymbols(symbol: String?) {
        // A null symbol sends nothing, while subscribeSymbolList with an empty list still
        // subscribes all known symbols.
        if (symbol!=null){
            val symbols = mutableListOf<String>()
            val symbolInfos = SymbolInfoProvider.getSymbolInfos()
            // The list is not de-duplicated, so a symbol that is also known appears twice in what
            // is sent.
            symbols.add(symbol)
            symbols.addAll(symbolInfos.map { it.symbol })
            SocketManager.instance.subscribeSymbolsRaw(symbols)
        }
    }
    fun subscribeSymbolList(symbols: List<String>) {
        val symbolList = mutableListOf<String>()
        val symbolInfos = SymbolInfoProvider.getSymbolInfos()
        symbolList.addAll(symbols)
        // The known symbols are added by name, as the socket message joins the elements' strings.
        symbolList.addAll(symbolInfos.map { it.symbol })
        SocketManager.instance.subscribeSymbolsRaw(symbolList)
    }
}
