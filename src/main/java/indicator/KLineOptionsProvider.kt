package indicator

import app.ui.common.UiUtils
import com.belrovio.customview.klineview.view.ChildKlineViewStatus
import com.belrovio.customview.klineview.view.KlineTimeEnum
import com.belrovio.customview.klineview.view.MainKlineViewStatus
import com.dorvoFen.utils.KlineTabData

/**
 * Options of the native K-line chart as KlineTabData (title, type), in the order of their enums:
 * periods (type in minutes, 0 for the line chart), main indicators and child indicators (type is
 * the indicator status).
 */
object KLineOptionsProvider {

    /**
     * 周期：分时、1分、5分、15分、30分、1时、4时、日、周、月
     */
    @JvmStatic
    fun timeOptions(): ArrayList<KlineTabData> {
        val list = ArrayList<KlineTabData>()
        KlineTimeEnum.values().forEach {
            list.add(KlineTabData(timeTitle(it.type), it.type))
        }
        return list
    }

    /**
     * 主图指标：MA、BOLL、MIKE、BBI，NONE 显示为"指标"（与 KlineSettings 默认值相同）
     */
    @JvmStatic
    fun mainOptions(): ArrayList<KlineTabData> {
        val list = ArrayList<KlineTabData>()
        MainKlineViewStatus.values().forEach {
            val title = if (it == MainKlineViewStatus.NONE) UiUtils.getI18nString("index") else it.name
            list.add(KlineTabData(title, it.status))
        }
        return list
    }

    /**
     * 副图指标：MACD、WR、KDJ、RSI、KD、CCI
     */
    @JvmStatic
    fun childOptions(): ArrayList<KlineTabData> {
        val list = ArrayList<KlineTabData>()
        ChildKlineViewStatus.values().filter { it != ChildKlineViewStatus.NONE }.forEach {
            list.add(KlineTabData(it.name, it.status))
        }
        return list
    }

    /**
     * Period title from its minutes: 0 is the line chart, then minutes, hours, days, weeks and
     * months (e.g. 240 gives "4" + hours).
     */
    private fun timeTitle(minutes: Int): String {
        return when {
            minutes == 0 -> UiUtils.getI18nString("k_time_sharing")
            minutes == 1 -> "1" + UiUtils.getI18nString("k_minute")
            minutes < 60 -> "$minutes" + UiUtils.getI18nString("k_minutes")
            minutes == 60 -> "1" + UiUtils.getI18nString("k_hour")
            minutes < 60 * 24 -> "${minutes / 60}" + UiUtils.getI18nString("k_hours")
            minutes < 60 * 24 * 7 -> "${minutes / (60 * 24)}" + UiUtils.getI18nString("k_day")
            minutes < 60 * 24 * 30 -> "${minutes / (60 * 24 * 7)}" + UiUtils.getI18nString("k_week")
            else -> "${minutes / (60 * 24 * 30)}" + UiUtils.getI18nString("k_month")
        }
    }
}
