/*
 * Process-wide map from an integer key to a sort state, returning Def for any key never set.
 */
package com.selraren.market.bean

import java.util.HashMap

object SortedTypeHolder {
    @JvmField
    val sortedTypes = HashMap<Int,MarketSortedSealed>()
    fun getSortedType(key: Int): MarketSortedSealed {
        return sortedTypes[key] ?: MarketSortedSealed.Def
    }

    fun setSortedType(key: Int, sortedType: MarketSortedSealed) {
        sortedTypes[key] = sortedType
    }
}
