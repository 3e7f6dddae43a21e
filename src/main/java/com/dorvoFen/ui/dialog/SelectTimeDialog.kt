/*
 * Bottom popup for picking a start and end date with year, month and day pickers. The two radio
 * buttons hold the dates as text, and the checked one decides which date the pickers load and
 * which text a picker change writes back to. onCreate binds the view, then setupViews seeds the
 * pickers from the start date. Confirm passes both texts to TimeRangeListener only when the start
 * is not later than the end.
 */
package com.dorvoFen.ui.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.belrovio.customview.ToastHelper
import com.dorvoFen.R
import com.lxj.xpopup.core.BottomPopupView
import com.selraren.business.utils.TradeTimeUtils
import app.ui.binding.DatePickerBaseBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 时间选择弹窗
 */
@SuppressLint("ViewConstructor")
class SelectTimeDialog(
    ctx: FragmentActivity,
    private var callBack: TimeRangeListener,
    private var startTime: String,
    private var endTime: String
) : BottomPopupView(ctx), com.belrovio.customview.NumberPicker.OnValueChangedListener {
    /**
     * True while the start radio is checked; onValueChange reads it to choose which radio text to
     * overwrite.
     */
    private var isStartTimeSelected = true
    private lateinit var binding: DatePickerBaseBinding

    interface TimeRangeListener {
        /**
         * Receives the two radio texts exactly as they are displayed at confirm time.
         */
        fun onRangeSelected(startTime: String, endTime: String)
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_time_select_view
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind<DatePickerBaseBinding>(popupImplView)!!
        binding.setLifecycleOwner(context as? LifecycleOwner)
        setupViews()
    }

    /**
     * 初始化时间选择器
     */
    private fun setupViews() {
        // 设置初始文本
        binding.startTimeRadio.text = startTime
        binding.endTimeRadio.text = endTime

        // 关闭按钮
        binding.closeIcon.setOnClickListener { dismiss() }

        // The pickers are filled before any listener is attached, so setting their initial values
        // cannot reach onValueChange and rewrite the start text.
        updatePickers(toCalendar(binding.startTimeRadio.text.toString()))
        binding.yearPicker.setOnValueChangedListener(this)
        binding.monthPicker.setOnValueChangedListener(this)
        binding.dayPicker.setOnValueChangedListener(this)
        binding.startTimeRadio.isChecked = true
        // Switching radios reloads all three pickers from the newly checked date's text.
        binding.showTimeGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.mStartTime) {
                isStartTimeSelected = true
                updatePickers(toCalendar(binding.startTimeRadio.text.toString()))
            } else {
                isStartTimeSelected = false
                updatePickers(toCalendar(binding.endTimeRadio.text.toString()))
            }
        }
        binding.confirmText.setOnClickListener { onConfirmClick(it) }
    }

    /**
     * Turns the displayed text into millis through TradeTimeUtils, so its fields are read in the
     * device's default time zone.
     */
    fun toCalendar(time: String): Calendar {
        val cal = Calendar.getInstance()
        val date = Date()
        date.time = TradeTimeUtils.parseDateToMillis(time)
        cal.time = date
        return cal
    }

    /**
     * The year floor is 2024, and the ceiling is raised to the given year only when that year is
     * 2024 or later. For example, 2025-03-15 gives years 2024..2025 with 2025 chosen, month 3, and
     * days 1..31 with 15 chosen.
     */
    fun updatePickers(startTime: Calendar) {
        val year: Int = startTime.get(Calendar.YEAR)
        binding.yearPicker.order = 1
        binding.yearPicker.minValue = 2024
        if (year >= 2024) {
            binding.yearPicker.maxValue = year
        }
        binding.yearPicker.value = year
        binding.monthPicker.order = 1
        // Bounds come before values, as a picker clamps a value to its current bounds.
        binding.monthPicker.minValue = 1
        binding.monthPicker.maxValue = 12
        // Calendar.MONTH counts from zero, so March is 2 and is shown as 3.
        binding.monthPicker.value = startTime.get(Calendar.MONTH) + 1
        binding.dayPicker.order = 1
        binding.dayPicker.minValue = 1
        binding.dayPicker.maxValue =
            startTime.getActualMaximum(Calendar.DAY_OF_MONTH) //获取这个月的最后一天是几号
        binding.dayPicker.value = startTime.get(Calendar.DATE)
    }

    /**
     * Any picker change recomputes the month length from the chosen year and month, then clamps
     * the day. For example, day 31 with 2024 and month 2 gives maxDay 29, so the day becomes 29.
     */
    override fun onValueChange(
        picker: com.belrovio.customview.NumberPicker?, oldVal: Int, newVal: Int
    ) {
        val str =
            String.format("%d-%d", binding.yearPicker.value, binding.monthPicker.value)
        val sdf = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        val c = Calendar.getInstance()
        try {
            // If parsing fails, c keeps the current time, so maxDay comes from the current month.
            c.time = sdf.parse(str)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        var currentDay = binding.dayPicker.value
        val maxDay = c.getActualMaximum(Calendar.DATE)
        binding.dayPicker.maxValue = maxDay
        currentDay = currentDay.coerceAtMost(maxDay)
        binding.dayPicker.value = currentDay

        // The output is unpadded, e.g. "2024.2.29", and is passed through normalizeDateString
        // before being shown.
        val time = String.format(
            "%d.%d.%d",
            binding.yearPicker.value, binding.monthPicker.value, binding.dayPicker.value
        )

        if (isStartTimeSelected) {
            binding.startTimeRadio.text = TradeTimeUtils.normalizeDateString(time)
        } else {
            binding.endTimeRadio.text = TradeTimeUtils.normalizeDateString(time)
        }
    }

    /**
     * 确认按钮点击事件
     */
    fun onConfirmClick(view: View) {
        val startTime = binding.startTimeRadio.text.toString()
        val endTime = binding.endTimeRadio.text.toString()

        // A positive difference means the start is later than the end; equal dates pass.
        val timeDifference = TradeTimeUtils.parseDateToMillis(startTime) - TradeTimeUtils.parseDateToMillis(endTime)

        // 开始时间晚于结束时间，则提示错误
        if (timeDifference > 0) {
            // The dialog stays open so the user can adjust either date.
            ToastHelper.showShortToast(context.getString(R.string.timeselect_error_tip))
        } else {
            callBack.onRangeSelected(startTime, endTime)
            dismiss()
        }
    }
}
