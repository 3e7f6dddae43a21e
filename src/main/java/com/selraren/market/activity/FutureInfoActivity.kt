/*
 * Shows the attribute page of one trading symbol. The name arrives as the "symbol_name" intent
 * extra and is resolved through SymbolRepository, and the activity closes itself if the name is
 * empty or unknown. The resolved SymbolInfo goes to the data-binding layout, while the swap day
 * and the weekly trading sessions are rendered by hand. For each tradetimeList entry, initView
 * builds a horizontal row of two TextViews and appends it to tradeTimeContainer: a day name from
 * formatWeekDay and the comma-joined sessions. initData does nothing, so all content comes from
 * initView.
 */
package com.selraren.market.activity

import android.annotation.SuppressLint
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import databinding.ActivityFutureInfoBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.dp
import com.belrovio.base.ext.getColorRes
import com.selraren.business.bean.SymbolInfo
import com.selraren.libConfig.base.TMGMBaseActivity
import com.selraren.market.R
import util.StatusBarUtil
import app.common.StringUtils
import symbol.SymbolInfoProvider as SymbolRepository
import data.TimeZoneHelper
import com.belrovio.R as CommonR
import com.selraren.libConfig.R as ConfigR

@Route(path = "/market/future_info")
class FutureInfoActivity : TMGMBaseActivity<ActivityFutureInfoBinding, BaseViewModel>() {
    /**
     * Set in initView only once the lookup has succeeded; the early returns leave it unassigned.
     */
    private lateinit var symbolInfo: SymbolInfo

    override fun getLayoutId(): Int {
        return R.layout.activity_future_info
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        StatusBarUtil.setStatusBarColor(this, getColorRes(CommonR.color.white))
        StatusBarUtil.setLightMode(this)
        mBinding.titleBar.setLeftImgClickListen {
            finish()
        }
        val symbolName = intent.getStringExtra("symbol_name")
        if (StringUtils.isEmpty(symbolName)) {
            // finish() only schedules closing, so the return is needed to stop the rest of
            // initView from running without a symbol.
            finish()
            return
        }
        val symbol = SymbolRepository.findSymbol(symbolName!!)
        if (symbol == null) {
            finish()
            return
        }
        symbolInfo = symbol
        // Title is the symbol followed by the localized attribute label, separated by one space.
        mBinding.titleBar.setTitle("${symbolInfo.symbol} ${getString(ConfigR.string.attribute_str)}")

        mBinding.symbolInfo = symbolInfo
        // Heading reads "(GMT+offset)" followed by the trade-time label, with the offset inserted
        // exactly as TimeZoneHelper returns it.
        mBinding.timezonTips.text =
            "(GMT+${TimeZoneHelper.timeZoneOffset()})${getString(ConfigR.string.trade_time)}"
        // swap holds a day index, so it goes through the same day-name mapping as the session
        // rows; null or unknown values show "--".
        val weekDay = formatWeekDay(symbolInfo.swap)
        mBinding.tvSwap.text = weekDay
        val tradetimeList = symbolInfo.tradetimeList
        tradetimeList?.forEach {
            val itemContainer = LinearLayout(this)
            itemContainer.orientation = LinearLayout.HORIZONTAL
            val weekText = TextView(this)
            weekText.gravity = Gravity.END
            val daysText = TextView(this)
            daysText.gravity = Gravity.END
            val weekDayData = formatWeekDay(it.enDay)
            weekText.text = weekDayData
            val sessions = it.timeSlotList
            // Day "0" and days "1" to "6" both show cant_trade when there are no sessions,
            // otherwise the sessions joined by commas, e.g. [a, b] becomes "a,b". Any other enDay,
            // including "7", leaves the sessions text blank while the row is still added.
            if (it.enDay == "0") {
                if (sessions.isNullOrEmpty()) {
                    daysText.text = getString(ConfigR.string.cant_trade)
                } else {
                    var daysStr = ""
                    // Appends a comma after every session, then removeSuffix strips only the final
                    // one.
                    sessions.forEach {
                        daysStr += "$it,"
                    }
                    daysText.text = daysStr.removeSuffix(",")
                }
            } else if (it.enDay in listOf("1", "2", "3", "4", "5", "6")) {
                if (sessions.isNullOrEmpty()) {
                    daysText.text = getString(ConfigR.string.cant_trade)
                } else {
                    // Here the comma is left off for elements equal to the last session instead of
                    // being trimmed afterwards.
                    val last = sessions.last()
                    var daysStr = ""
                    sessions.forEach {
                        daysStr += if (it == last) "$it" else "$it,"
                    }
                    daysText.text = daysStr
                }
            }
            daysText.setTextColor(getColorRes(CommonR.color.color_A6A6B3))
            weekText.setTextColor(getColorRes(CommonR.color.color_000026))
            val daysLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Weight 1 lets the sessions text take the width left after the day name.
            daysLayoutParams.weight = 1f
            daysText.textSize = 12f
            daysText.layoutParams = daysLayoutParams
            weekText.textSize = 14f
            weekText.setPadding(0, dp(2f), 0, dp(2f))
            // The 12dp bottom padding separates consecutive rows.
            daysText.setPadding(dp(5f), dp(2f), 0, dp(12f))
            itemContainer.addView(weekText)
            itemContainer.addView(daysText)
            // Rows are only appended, so they appear in tradetimeList order.
            mBinding.tradeTimeContainer.addView(itemContainer)
        }
    }

    override fun initData() {

    }

    fun formatWeekDay(index: String?): String {
        // Kept for null, empty or any index other than "0" to "7".
        var weekDay = "--"
        if (!index.isNullOrEmpty()) {
            when (index) {
                "0" -> {
                    // "0" and "7" both map to week_7, so both values show the same day name.
                    weekDay = getString(ConfigR.string.week_7)
                }

                "1" -> {
                    weekDay = getString(ConfigR.string.week_1)
                }

                "2" -> {
                    weekDay = getString(ConfigR.string.week_2)
                }

                "3" -> {
                    weekDay = getString(ConfigR.string.week_3)
                }

                "4" -> {
                    weekDay = getString(ConfigR.string.week_4)
                }

                "5" -> {
                    weekDay = getString(ConfigR.string.week_5)
                }

                "6" -> {
                    weekDay = getString(ConfigR.string.week_6)
                }

                "7" -> {
                    weekDay = getString(ConfigR.string.week_7)
                }
            }
        }
        return weekDay
    }
}
