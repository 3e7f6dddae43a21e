package event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Events of the TradingView K-line chart (TradingViewFragment): the chart page is ready
 * (ChartStateManager), the indicators or the chart settings were changed on their settings pages,
 * the screen switched between portrait and full screen, and drawing mode turned on or off.
 */
object TradingViewEventBus {
    const val KEY_CHART_READY = "trading_view_chart_ready"
    const val KEY_INDICATOR_RELOAD = "trading_view_indicator_reload"
    const val KEY_CHART_SETTING = "trading_view_chart_setting"
    const val KEY_SCREEN_CHANGE = "trading_view_screen_change"
    const val KEY_DRAW_LINE_MODE = "trading_view_draw_line_mode"

    fun setDrawLineMode(isDrawing: Boolean) {
        LiveEventBus.get<Boolean>(KEY_DRAW_LINE_MODE).post(isDrawing)
    }

    fun observeIndicatorReload(owner: LifecycleOwner, observer: Observer<Map<*, *>>) {
        LiveEventBus.get<Map<*, *>>(KEY_INDICATOR_RELOAD).observe(owner, observer)
    }

    fun observeChartReady(owner: LifecycleOwner, observer: Observer<Boolean>) {
        LiveEventBus.get<Boolean>(KEY_CHART_READY).observe(owner, observer)
    }

    fun observeChartSetting(owner: LifecycleOwner, observer: Observer<Map<*, *>>) {
        LiveEventBus.get<Map<*, *>>(KEY_CHART_SETTING).observe(owner, observer)
    }

    fun observeScreenChange(owner: LifecycleOwner, observer: Observer<Boolean>) {
        LiveEventBus.get<Boolean>(KEY_SCREEN_CHANGE).observe(owner, observer)
    }
}
