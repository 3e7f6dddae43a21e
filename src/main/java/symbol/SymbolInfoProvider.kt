/*
 * Caches symbol info by symbol name, plus the category list and the favourite count.
 * updateSymbolList builds a fresh map and list, swaps the volatile references, then posts
 * SymbolRefreshBus so listeners read the new data. Readers see either the old or the new whole
 * set. The several lookup names all go through getSymbolInfo.
 */
package symbol

import com.selraren.business.bean.ProductList
import com.selraren.business.bean.ProductSymbolTypeBean
import com.selraren.business.bean.SymbolInfo
import refresh.SymbolRefreshBus

/**
 * 品种缓存：按品种名保存最近一次拉取的品种信息、品种分类和收藏数。
 *
 * updateSymbolList replaces everything at once; the maps handed out are copies in server order.
 */
object SymbolInfoProvider {

    @Volatile
    private var symbolMap: Map<String, SymbolInfo> = emptyMap()

    @Volatile
    private var symbolTypeList: List<ProductSymbolTypeBean> = emptyList()

    @Volatile
    private var collectCount = 0

    /** 用最新的分类品种列表替换缓存 */
    @JvmStatic
    fun updateSymbolList(productList: List<ProductList>?) {
        val map = LinkedHashMap<String, SymbolInfo>()
        val types = ArrayList<ProductSymbolTypeBean>()
        // A null list empties the cache. Each product adds one category even when its symbol list
        // is null. A symbol listed under two products keeps its first position but the later
        // SymbolInfo.
        productList?.forEach { product ->
            types.add(ProductSymbolTypeBean(product.symbolType, product.symbolTypeName))
            product.symbolInfoList?.forEach { map[it.symbol] = it }
        }
        symbolMap = map
        symbolTypeList = types
        SymbolRefreshBus.post()
    }

    /** 按品种名查找，没有时为 null */
    @JvmStatic
    fun getSymbolInfo(symbol: String?): SymbolInfo? = if (symbol == null) null else symbolMap[symbol]

    @JvmStatic
    fun getSymbolInfoOrDefault(symbol: String?): SymbolInfo? = getSymbolInfo(symbol)

    @JvmStatic
    fun findSymbol(symbol: String?): SymbolInfo? = getSymbolInfo(symbol)

    @JvmStatic
    fun findSymbolInfo(symbol: String?): SymbolInfo? = getSymbolInfo(symbol)

    /**
     * A fresh copy each call, so callers may change it without touching the cache.
     */
    @JvmStatic
    fun getSymbolMap(): LinkedHashMap<String, SymbolInfo> = LinkedHashMap(symbolMap)

    @JvmStatic
    fun symbolMap(): LinkedHashMap<String, SymbolInfo> = getSymbolMap()

    @JvmStatic
    fun getSymbolInfos(): List<SymbolInfo> = symbolMap.values.toList()

    /** 品种分类（不含“自选”） */
    @JvmStatic
    fun getSymbolTypeList(): List<ProductSymbolTypeBean> = symbolTypeList

    @JvmStatic
    fun setCollectCount(count: Int) {
        collectCount = count
    }

    @JvmStatic
    fun getCollectCount(): Int = collectCount
}
