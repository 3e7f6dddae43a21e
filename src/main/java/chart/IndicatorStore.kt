package chart

import com.jeremyliao.liveeventbus.LiveEventBus
import event.TradingViewEventBus

/**
 * Indicator and chart settings changed on the Flutter settings pages: the open K-line chart
 * (TradingViewFragment, through TradingViewEventBus) reloads its indicators or applies the
 * settings.
 */
object IndicatorStore {

    /** 指标参数已修改（数据已存入 TradingViewConfigDataUtils），图表重新加载指标 */
    fun saveIndicator(data: Map<String, Any>) {
        LiveEventBus.get<Map<*, *>>(TradingViewEventBus.KEY_INDICATOR_RELOAD).post(data)
    }

    /** 图表设置已修改，交给图表保存并应用（map 含 "chartSetting"） */
    fun saveChartSet(map: Map<String, Any>) {
        LiveEventBus.get<Map<*, *>>(TradingViewEventBus.KEY_CHART_SETTING).post(map)
    }
}
