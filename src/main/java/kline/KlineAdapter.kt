package kline

import android.database.DataSetObservable
import android.database.DataSetObserver
import chart.KlineDataEntity

/**
 * Holds the candles that KLineChartView draws. setData and clear tell the registered chart to
 * redraw.
 */
open class KlineAdapter {
    /** 全部K线；直接修改后（如推送更新最后一根）调用 notifyDataChanged */
    val items = ArrayList<KlineDataEntity>()
    private val observable = DataSetObservable()

    fun getCount(): Int = items.size

    fun getItem(position: Int): KlineDataEntity = items[position]

    /** 替换全部数据 */
    fun setData(data: List<KlineDataEntity>) {
        items.clear()
        items.addAll(data)
        observable.notifyChanged()
    }

    /** 清空数据 */
    fun clear() {
        items.clear()
        observable.notifyChanged()
    }

    /** items 已被直接修改，通知图表重绘 */
    fun notifyDataChanged() {
        observable.notifyChanged()
    }

    fun registerDataSetObserver(observer: DataSetObserver) {
        observable.registerObserver(observer)
    }

    fun unregisterDataSetObserver(observer: DataSetObserver) {
        observable.unregisterObserver(observer)
    }
}
