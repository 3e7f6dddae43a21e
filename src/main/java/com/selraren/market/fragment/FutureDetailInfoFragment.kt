/*
 * Shows the details of one futures symbol. The SymbolInfo given to newInstance is bound to the
 * layout, and its trading-time list is built in code into rows inside priceRow. initView renders
 * once straight away. It also registers a LiveDataObserver callback that reads the symbol again
 * from SymbolInfoProvider and renders again, so mainData is the one piece of state that both paths
 * read and replace. Each render clears priceRow before adding rows. It also sets click listeners
 * on two rows that open the margin and profit calculation dialogs.
 */
package com.selraren.market.fragment

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.common.BaseVmFragment
import app.ui.common.UiUtils
import com.belrovio.base.BaseViewModel
import com.belrovio.base.ext.DimensionUtils
import com.belrovio.base.ext.getColorRes
import com.dorvoFen.R
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.market.R as MarketR
import com.selraren.market.weight.MarginCalculationDialog
import com.selraren.market.weight.ProfitCalculationDialog
import app.databinding.AbstractSymbolInfoBinding
import delegate.StoreDelegates
import dialog.DialogHelper
import socket.LiveDataObserver
import symbol.SymbolInfoProvider
import app.common.PriceFormatter

class FutureDetailInfoFragment : BaseVmFragment<AbstractSymbolInfoBinding, BaseViewModel>() {
    /**
     * Holds the symbol being shown. newInstance sets it before the fragment is used, and the
     * observer in initView replaces it with a fresh copy looked up by the same symbol key.
     */
    private var mainData: SymbolInfo by StoreDelegates.create()

    override fun getLayoutId(): Int =
        MarketR.layout.fragment_future_detail_info

    companion object {
        /**
         * 创建实例
         */
        fun newInstance(symbolType: SymbolInfo): FutureDetailInfoFragment {
            // Callers should build the fragment through this method, since initView reads mainData
            // and, in this class, only this factory sets it before the first render.
            return FutureDetailInfoFragment().apply {
                mainData = symbolType
            }
        }
    }

    override fun initView() {
        // On each update the symbol is looked up again by mainData.symbol. A null result leaves
        // the current data and views as they are, so a missing entry never blanks the panel.
        LiveDataObserver.observe(this) {
            val symbolInfo = SymbolInfoProvider.getSymbolInfo(mainData.symbol)
            if (symbolInfo != null) {
                mainData = symbolInfo
                refreshDetailViews()
            }
        }
        // Renders the data passed in right away, without waiting for the first observer callback.
        refreshDetailViews()
    }

    /**
     * Maps a day code to a localized weekday name. Both "0" and "7" mean Sunday, and "1" to "6"
     * run Monday to Saturday. Null, empty or any other value gives "--". For example, "3" gives
     * the "wed" string and "8" gives "--".
     */
    private fun getWeekdayName(dayNumber: String?):String {

        var day  =  "--"
        if(dayNumber==null||dayNumber.isEmpty()){
            return day
        }
        return when (dayNumber) {
            "7","0" -> UiUtils.getI18nString("sun")
            "1" -> UiUtils.getI18nString("mon")
            "2" -> UiUtils.getI18nString("tues")
            "3" -> UiUtils.getI18nString("wed")
            "4" -> UiUtils.getI18nString("thur")
            "5" -> UiUtils.getI18nString("fri")
            "6" -> UiUtils.getI18nString("sat")
            else -> {
                day
            }
        }
    }

    /**
     * Can run again on every update because it clears priceRow first and overwrites every text and
     * listener it sets.
     */
    private fun refreshDetailViews() {
        binding.setSymbolInfo(mainData)
        // The header shows the value of UserInfoManager.getMode() as a GMT offset, for example a
        // mode of 8 gives "(GMT+8)".
        binding.askText.text = "(GMT+${UserInfoManager.getMode()})"
        // Multiplies marginPercent by 100 before formatting and passes 1 as the formatter's second
        // argument, so a marginPercent of 0.05 is formatted from 5.
        binding.symbolCodeText.text = PriceFormatter.format(PriceFormatter.multiply("100", this.mainData.marginPercent).toString(),1)
        // The swap value is treated as a day code, so this view shows a weekday name or "--".
        binding.symbolNameText.text = getWeekdayName(mainData.swap)

        // 动态添加 priceRow 的子视图
        val tradetimeList = this.mainData.tradetimeList
        // Each render rebuilds the rows, so the ones of the previous render go first.
        binding.priceRow.removeAllViews()

        // A null list leaves priceRow empty after the clear above.
        if (tradetimeList != null) {
            for (tradetime in tradetimeList) {
                // 创建一个新的LinearLayout
                val innerLinearLayout = LinearLayout(requireContext())
                innerLinearLayout.orientation = LinearLayout.HORIZONTAL
                // 创建TextView 1
                val textView1 = TextView(requireContext())

                textView1.gravity = Gravity.END
                val textView2 = TextView(requireContext())
                textView2.gravity = Gravity.END
                // The left cell shows this entry's weekday; the right cell, filled below, shows
                // its trading times.
                textView1.text = getWeekdayName(tradetime.enDay)
                // 当天交易时段的拼接文本
                var day = ""
                // Each branch for the codes "0" to "6" does the same work. It joins the time slots
                // with commas and no trailing comma, or shows the "close" string when the slot
                // list is null or empty. For the slots "09:00-12:00" and "13:00-17:00" the right
                // cell reads "09:00-12:00,13:00-17:00". A code outside "0" to "6" sets no text, so
                // a "7" row shows Sunday on the left but an empty right cell.
                if(tradetime.enDay == "0"){
                    if (tradetime.timeSlotList != null&&tradetime.timeSlotList!!.isNotEmpty()){
                        for (timeSlot in tradetime.timeSlotList!!) {
                            if (timeSlot==tradetime.timeSlotList!!.last()){
                                day += timeSlot
                            }else{
                                day += "$timeSlot,"
                            }
                        }
                        textView2.text = day
                    }else{
                        textView2.text = UiUtils.getI18nString("close")
                    }
                }else if(tradetime.enDay == "1"){
                    if (tradetime.timeSlotList != null&&tradetime.timeSlotList!!.isNotEmpty()){
                        for (timeSlot in tradetime.timeSlotList!!) {
                            if (timeSlot==tradetime.timeSlotList!!.last()){
                                day += timeSlot
                            }else{
                                day += "$timeSlot,"
                            }
                        }
                        textView2.text = day
                    }else{
                        textView2.text = UiUtils.getI18nString("close")
                    }
                }else if(tradetime.enDay == "2"){
                    if (tradetime.timeSlotList != null&&tradetime.timeSlotList!!.isNotEmpty()){
                        for (timeSlot in tradetime.timeSlotList!!) {
                            if (timeSlot==tradetime.timeSlotList!!.last()){
                                day += timeSlot
                            }else{
                                day += "$timeSlot,"
                            }
                        }
                        textView2.text = day
                    }else{
                        textView2.text = UiUtils.getI18nString("close")
                    }
                }else if(tradetime.enDay == "3"){
                    if (tradetime.timeSlotList != null&&tradetime.timeSlotList!!.isNotEmpty()){
                        for (timeSlot in tradetime.timeSlotList!!) {
                            if (timeSlot==tradetime.timeSlotList!!.last()){
                                day += timeSlot
                            }else{
                                day += "$timeSlot,"
                            }
                        }
                        textView2.text = day
                    }else{
                        textView2.text = UiUtils.getI18nString("close")
                    }
                }else if(tradetime.enDay == "4"){
                    if (tradetime.timeSlotList != null&&tradetime.timeSlotList!!.isNotEmpty()){
                        for (timeSlot in tradetime.timeSlotList!!) {
                            if (timeSlot==tradetime.timeSlotList!!.last()){
                                day += timeSlot
                            }else{
                                day += "$timeSlot,"
                            }
                        }
                        textView2.text = day
                    }else{
                        textView2.text = UiUtils.getI18nString("close")
                    }
                }else if(tradetime.enDay == "5"){
                    if (tradetime.timeSlotList != null&&tradetime.timeSlotList!!.isNotEmpty()){
                        for (timeSlot in tradetime.timeSlotList!!) {
                            if (timeSlot==tradetime.timeSlotList!!.last()){
                                day += timeSlot
                            }else{
                                day += "$timeSlot,"
                            }
                        }
                        textView2.text = day
                    }else{
                        textView2.text = UiUtils.getI18nString("close")
                    }
                }else if(tradetime.enDay == "6"){
                    if (tradetime.timeSlotList != null&&tradetime.timeSlotList!!.isNotEmpty()){
                        for (timeSlot in tradetime.timeSlotList!!) {
                            if (timeSlot==tradetime.timeSlotList!!.last()){
                                day += timeSlot
                            }else{
                                day += "$timeSlot,"
                            }
                        }
                        textView2.text = day
                    }else{
                        textView2.text = UiUtils.getI18nString("close")
                    }
                }
                // The times use the primary text colour and the day label uses the placeholder
                // colour, so the times stand out.
                textView2.setTextColor(getColorRes(R.color.color_text_primary))
                textView1.setTextColor(getColorRes(R.color.color_text_placeholder))
                // 设置LinearLayout的布局参数
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    DimensionUtils.dpToPx(44f),
                )
                // With WRAP_CONTENT width and weight 1 in the horizontal row, the right cell takes
                // the space left after the day label, and its END gravity pushes the times to the
                // right edge. These params, including the 44dp height, apply only to the right
                // cell.
                params.weight = 1f // 设置权重

                textView2.textSize = 14f
                // Only the times are bold; both cells use a 14sp text size.
                textView2.setTypeface(null, Typeface.BOLD)
                textView2.layoutParams = params
                textView1.textSize = 14f
                // The day label gets 15dp of padding above and below. The times get 5dp at the
                // start, 15dp above and 12dp below.
                textView1.setPadding(0,DimensionUtils.dpToPx(15f),0,DimensionUtils.dpToPx(15f))
                textView2.setPadding(DimensionUtils.dpToPx(5f),DimensionUtils.dpToPx(15f),0,DimensionUtils.dpToPx(12f))
                // 将TextView添加到LinearLayout
                innerLinearLayout.addView(textView1)
                innerLinearLayout.addView(textView2)

                // 将内部LinearLayout添加到外部LinearLayout（priceRow）
                binding.priceRow.addView(innerLinearLayout)
                // A divider goes between rows but not after the last one, so n entries give n rows
                // and n−1 dividers.
                if (tradetimeList.size-1 != tradetimeList.indexOf(tradetime)) {
                    // 创建一条水平分割线（View）
                    val divider = View(requireContext())
                    val params = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, // 设置分割线的宽度为匹配父容器
                        DimensionUtils.dpToPx(.5f) // 设置分割线的高度
                    )
                    divider.layoutParams = params
                    divider.setBackgroundColor(getColorRes(R.color.color_stroke)) // 设置分割线的颜色

                    // 将分割线添加到外部垂直布局（priceRow）中
                    binding.priceRow.addView(divider)
                }
            }
        }

        // Listeners are set again on every render, and each click builds a new dialog with the
        // fragment's context.
        binding.firstRow.setOnClickListener {
            DialogHelper.show(requireContext(), MarginCalculationDialog(requireContext()))
        }
        binding.secondRow.setOnClickListener {
            DialogHelper.show(requireContext(), ProfitCalculationDialog(requireContext()))
        }
    }
}
