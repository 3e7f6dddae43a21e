/*
 * Lets the user choose a target price for a prediction on one symbol and submits it with a
 * validity period. initView looks up the symbol by its stored name and takes the bid price. From
 * the bid it derives a band from ×0.9 to ×1.1 and rise and fall thresholds 20 pips either side.
 * The price moves between the edit box, a seek bar and PredictionEvents.postPrice. The bar runs
 * from 0 to 100000, with 50000 meaning the bid, and the text watcher keeps the direction labels
 * and the bar in step. Create sends the price to the view model, and nullData reports the result
 * as toasts and a posted result.
 */
package com.selraren.market.fragment

import analytics.AnalyticsTracker
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import callback.DataCallback
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.belrovio.util.ToastView
import com.dorvoFen.ui.customview.seekbar.SignSeekBar
import com.dorvoFen.ui.dialog.StringSelectDialog
import com.dorvoFen.utils.MarketColorScheme
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.TradeCalculator
import com.selraren.market.R
import com.selraren.market.viewmodel.PredictionPriceViewModel
import app.common.PriceFormatter
import app.common.StringUtils
import app.databinding.PredictPriceBinding
import delegate.StoreDelegates
import app.dialog.MessageDialog
import events.PredictionEvents
import dialog.DialogHelper
import io.flutter.embedding.engine.loader.FlutterLoader
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import state.ResultState
import symbol.SymbolInfoProvider
import app.ui.common.BaseVmFragment
import app.ui.common.UiUtils

class SetPredictionPriceFragment : BaseVmFragment<PredictPriceBinding, PredictionPriceViewModel>() {

    /**
     * newInstance assigns this name, and initView reads it to look up the symbol, so the fragment
     * must be created through newInstance.
     */
    private var symbolName: String by StoreDelegates.create()
    private var symbolInfo: SymbolInfo? = null
    /**
     * Stays at the end of today in local time until the user picks three days in the validity
     * dialog.
     */
    private var expireTime: Long = 0
    /**
     * Price fields are plain strings, rounded to the symbol's digits, and are passed straight to
     * PriceFormatter in that form.
     */
    private var maxPrice = ""
    private var minPrice = ""
    private var fallPrice = ""
    private var risePrice = ""
    private var bidPrice = ""
    /**
     * Only 1 or 3 are ever assigned, and the value is sent with the prediction.
     */
    private var validityDays = 1

    override fun getLayoutId(): Int = R.layout.fragment_set_prediction_price

    override fun initView() {
        symbolInfo = SymbolInfoProvider.getSymbolInfo(symbolName)
        // With no symbol, no listeners, observers or bar range are set up, so every later handler
        // is left inert.
        if(null == symbolInfo){
            return
        }
        binding.directionIcon.setImageResource(MarketColorScheme.getRiseIcon())
        bidPrice = symbolInfo?.bidPrice.toString()
        expireTime = toEndOfDayMillis(Date())
        //price
        var pipOffset = PriceFormatter.multiply(TradeCalculator.getPipSize(symbolInfo!!.digits).toString(), "20").toString()
        // With a bid of 1.2000, maxPrice is 1.32 and minPrice is 1.08. These bound the seek bar
        // and the progress mapping.
        maxPrice = PriceFormatter.round(PriceFormatter.multiply(symbolInfo?.bidPrice, "1.1").toString(), symbolInfo!!.digits)
        minPrice = PriceFormatter.round(PriceFormatter.multiply(symbolInfo?.bidPrice, "0.9").toString(), symbolInfo!!.digits)
        fallPrice = PriceFormatter.round(PriceFormatter.subtract(symbolInfo!!.bidPrice, pipOffset).toString(), symbolInfo!!.digits)
        risePrice = PriceFormatter.round(PriceFormatter.add(symbolInfo!!.bidPrice, pipOffset).toString(), symbolInfo!!.digits)
        binding.predictPriceText.text = "≥$risePrice"

        //seekBar
        val flutterLoader = FlutterLoader()
        // startInitialization runs before getLookupKeyForAsset because the lookup key is built
        // from settings the loader reads during initialization.
        flutterLoader.startInitialization(requireContext())
        val lookupKey = flutterLoader.getLookupKeyForAsset("assets/fonts/D-DIN-PRO-Regular.otf")
        binding.seekBar.setValueTextTypeFace(Typeface.createFromAsset(requireActivity().assets ,lookupKey))
        binding.seekBar.configBuilder
            .max(maxPrice.toFloat())
            .min(minPrice.toFloat())

        // The text watcher is not attached until setupListeners below, so this setText fires
        // nothing, and the bar is placed by the direct call that follows.
        binding.inputPriceEdit.setText(risePrice)
        updateProgressBar(risePrice)

        // Observers come last, after every view listener has been attached.
        setupClicks()
        setupListeners()
        setupResultObservers()
    }

    private fun setupClicks() {
        binding.effectiveTodayText.setOnClickListener { onValidityClick(it) }
        binding.priceAddIcon.setOnClickListener { onIncrementClick(it) }
        binding.priceSubIcon.setOnClickListener { onDecrementClick(it) }
        binding.priceIncreaseText.setOnClickListener { onNoteClick(it) }
        binding.createPredictionsText.setOnClickListener { onCreateClick(it) }
        binding.inputPriceEdit.setOnFocusChangeListener { v, hasFocus -> onPriceFocusChanged(v, hasFocus) }
    }

    private fun onValidityClick(v: View) {
        showValidityDialog()
    }

    private fun onIncrementClick(v: View) {
        AnalyticsTracker.trackEvent("prediction_increment_step_click")
        // The step is 10 × the formatted pip size. setInputPrice rounds the new price, writes it
        // to the box and moves the bar.
        val currentPrice = binding.inputPriceEdit.text.toString()
        val pipSize = TradeCalculator.formatPipSize(symbolInfo!!.digits)
        val step = PriceFormatter.multiply(pipSize, "10").toString()
        val newPrice = PriceFormatter.add(currentPrice, step).toString()
        setInputPrice(newPrice)
    }

    private fun onDecrementClick(v: View) {
        AnalyticsTracker.trackEvent("prediction_decrement_step_click")
        val currentPrice = binding.inputPriceEdit.text.toString()
        val pipSize = TradeCalculator.formatPipSize(symbolInfo!!.digits)
        val step = PriceFormatter.multiply(pipSize, "10").toString()
        val newPrice = PriceFormatter.subtract(currentPrice, step).toString()
        setInputPrice(newPrice)
    }

    private fun onNoteClick(v: View) {
        AnalyticsTracker.trackEvent("prediction_note_click")
        MessageDialog.create(requireActivity())
            .setMessage(UiUtils.getI18nString("switching_products"))
            .setConfirmButton(UiUtils.getI18nString("ok"))
            .show()
    }

    private fun onCreateClick(v: View) {
        AnalyticsTracker.trackEvent("prediction_creation_click")
        // The value entered is sent as typed. Only the empty case and the bound check below stop
        // it.
        val price = binding.inputPriceEdit.text.toString()
        if(StringUtils.isEmpty(price)){
            ToastHelper.showShortToast(UiUtils.getI18nString("predict_price_is_invalid"))
            return
        }

        // A price on or beyond either bound is refused. setText below fires the text watcher, which
        // posts the new price and moves the bar again after the reset to the bid.
        if (PriceFormatter.isEqual(price, maxPrice) || PriceFormatter.isEqual(minPrice, price)) {
            updateProgressBar(bidPrice)
            PredictionEvents.postPrice("-1")
            binding.inputPriceEdit.setText(fallPrice)
            ToastHelper.showShortToast(UiUtils.getI18nString("predict_price_is_invalid"))
            return
        }

        // digits may be null here, because symbolInfo is read with a safe call.
        viewModel.setPrediction(symbolName, bidPrice, price, validityDays, expireTime, symbolInfo?.digits)
    }

    private fun setupResultObservers() {
        // One callback instance serves every emission from nullData.
        val callback = PredictionAddCallback()
        viewModel.nullData.observe(this) { state ->
            when (state) {
                is ResultState.Loading -> updateViewStatus(EBaseViewStatus.LOADING)
                is ResultState.Success -> {
                    // onComplete runs before the status update in both outcomes. onError is empty,
                    // so the error text reaches the user only through the ToastView call that
                    // follows.
                    callback.onComplete()
                    updateViewStatus(EBaseViewStatus.SUCCESS)
                    callback.onSuccess(state.data)
                }
                is ResultState.Error -> {
                    callback.onComplete()
                    updateViewStatus(EBaseViewStatus.ERROR)
                    callback.onError(state.error.errorCode, state.error.errorMsg)
                    ToastView.show(state.error.errorMsg, ToastView.TipType.FAIL)
                }
            }
        }
    }

    private fun setupListeners() {
        // The label on the bar shows the typed text, or risePrice while the box is empty.
        binding.seekBar.setValueFormatListener { value ->
            val inputText = binding.inputPriceEdit.text.toString()
            return@setValueFormatListener if (inputText.isEmpty()) risePrice else inputText
        }

        binding.seekBar.setOnProgressChangedListener(object : SignSeekBar.OnProgressChangedListener {
            // Dragging only broadcasts the price. The box and the bar are rewritten at the start
            // of the touch and at its end.
            override fun onProgressChanged(signSeekBar: SignSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                PredictionEvents.postPrice(computePriceFromProgress(progressFloat))
            }

            override fun onStartTrackingTouch(signSeekBar: SignSeekBar?, progress: Int, progressFloat: Float) {
                // Touch start goes through setInputPrice, so the price is rounded, and checked
                // against the thresholds, before it is written.
                setInputPrice(computePriceFromProgress(progressFloat))
            }

            override fun onStopTrackingTouch(signSeekBar: SignSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                // Writing the text here fires afterTextChanged, which updates the labels, posts
                // the price and repositions the bar.
                binding.inputPriceEdit.setText(computePriceFromProgress(progressFloat))
            }
        })

        binding.inputPriceEdit.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // Clearing the box leaves the labels, the posted price and the bar as they were.
                if(p0.toString().isEmpty()){
                    return
                }
                // A leading dot is rejected with a toast, and the price is not posted.
                if(p0.toString().startsWith(".")){
                    ToastHelper.showShortToast(UiUtils.getI18nString("predict_price_is_invalid"))
                    return
                }
                if(p0.toString().isNotEmpty()){
                    // A price at or below the bid switches the labels to the fall direction with
                    // ≤fallPrice; a higher price shows the rise direction.
                    if(PriceFormatter.isEqual(bidPrice, p0.toString())){
                        binding.priceRisesToText.text = "${UiUtils.getI18nString("price_fall_to")}"
                        binding.directionIcon.setImageResource(MarketColorScheme.getFallIcon())
                        binding.predictPriceText.text = "≤$fallPrice"
                    }else {
                        binding.priceRisesToText.text = "${UiUtils.getI18nString("price_rises_to")}"
                        binding.directionIcon.setImageResource(MarketColorScheme.getRiseIcon())
                        binding.predictPriceText.text = "≥$risePrice"
                    }
                    PredictionEvents.postPrice(p0.toString())
                    updateProgressBar(p0.toString())
                }else {
                    ToastHelper.showShortToast(UiUtils.getI18nString("predict_price_is_invalid"))
                    binding.seekBar.setProgress(50000f)
                }
            }
        })
    }

    private fun onPriceFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            AnalyticsTracker.trackEvent("prediction_input_box_click")
        }
    }

    /**
     * Called from the step buttons and from touch start. setText fires the text watcher, and the
     * bar is then set again from the final price.
     */
    fun setInputPrice(priceStr: String) {
        //预测涨增加判断
        var checkPrice = priceStr
        // A price from the fall threshold up to the bid, or from the bid up to the rise threshold,
        // is refused. Any other price is only rounded to the symbol's digits.
        if(PriceFormatter.isEqual(bidPrice, priceStr) && PriceFormatter.isEqual(priceStr, fallPrice)) {
            ToastHelper.showShortToast(UiUtils.getI18nString("predict_price_is_invalid"))
            checkPrice = fallPrice
        }else if(PriceFormatter.isEqual(priceStr, bidPrice) && PriceFormatter.isEqual(risePrice, priceStr)){
            ToastHelper.showShortToast(UiUtils.getI18nString("predict_price_is_invalid"))
            checkPrice = risePrice
        }else {
            checkPrice = PriceFormatter.round(priceStr, symbolInfo!!.digits)
        }
        binding.inputPriceEdit.setText(checkPrice)
        updateProgressBar(checkPrice)
    }

    fun computePriceFromProgress(progress: Float): String {
        // The two halves of the bar scale separately, each over 50000 units. For example, with bid
        // 1.2000, min 1.08 and max 1.32, progress 75000 gives 0.12/50000 × 25000 = 0.06 above the
        // bid, which is 1.26. Progress 25000 gives 1.2 − 0.06 = 1.14.
        val price = when {
            // At exactly the midpoint the symbol's live bidPrice is used, not the bidPrice string
            // stored in initView.
            progress == 50000f -> (symbolInfo?.bidPrice).toString()
            progress < 50000f -> {
                val bid = bidPrice
                val diff = PriceFormatter.subtract(bid, minPrice).toString()
                val perUnit = PriceFormatter.divide(diff, "50000").toString()
                val offset = PriceFormatter.multiply(perUnit, (50000 - progress).toString()).toString()
                PriceFormatter.subtract(bid, offset).toString()
            }
            progress > 50000f -> {
                val bid = bidPrice
                val diff = PriceFormatter.subtract(maxPrice, bid).toString()
                val perUnit = PriceFormatter.divide(diff, "50000").toString()
                val offset = PriceFormatter.multiply(perUnit, (progress - 50000).toString()).toString()
                PriceFormatter.add(bid, offset).toString()
            }
            else -> ""
        }
        return PriceFormatter.round(price, symbolInfo!!.digits)
    }

    fun showValidityDialog() {
        AnalyticsTracker.trackEvent("prediction_validity_click")
        val items = arrayOf(UiUtils.getI18nString("effective_today"), UiUtils.getI18nString("valid_for_three_days"))
        // The dialog has an empty title and two entries. It is sized to the width of the validity
        // text it updates.
        StringSelectDialog(
            requireActivity(),
            "",
            items.toCollection(ArrayList()),
            binding.effectiveTodayText.width,
            object : StringSelectDialog.OnItemSelectListener {
                override fun onItemSelected(name: String, index: Int) {
                    binding.effectiveTodayText.text = name
                    // The first entry means one day, and any other index means three days.
                    validityDays = if (index == 0) 1 else 3
                    expireTime = if (validityDays == 1) {
                        toEndOfDayMillis(Date())
                    } else {
                        // Three days from now, moved to 23:59:59.999 of that day.
                        toEndOfDayMillis(getValidityEndDate())
                    }
                }
            }
        ).also { dialog ->
            dialog.run {
                DialogHelper.showDialog(requireContext(), this)
            }
        }
    }

    // Maps the price between minPrice and maxPrice onto the seek bar range 0..100000.
    fun updateProgressBar(inputPrice: String?) {
        // A null or empty input places the bar at the bid.
        val price = if (inputPrice.isNullOrEmpty()) bidPrice else inputPrice
        val actualPrice =if(PriceFormatter.isEqual(bidPrice, price) && PriceFormatter.isEqual(price, fallPrice)) {
            fallPrice
        }else if(PriceFormatter.isEqual(price, bidPrice) && PriceFormatter.isEqual(risePrice, price)){
            risePrice
        }else {
            price
        }
        // Taking the example band of 1.08–1.32, a price of 1.26 gives (0.18 / 0.24) × 100000 =
        // 75000. The result is then clamped to 0..100000, so out-of-band prices pin the bar to an
        // end.
        val progressPrice = PriceFormatter.multiply(
            PriceFormatter.divide(
                PriceFormatter.subtract(actualPrice, minPrice).toString(),
                PriceFormatter.subtract(maxPrice, minPrice).toString()
            ).toString(),
            "100000"
        )
        val finalPrice = if (progressPrice > BigDecimal.valueOf(100000)) BigDecimal.valueOf(100000) else progressPrice
        val calculated = if (finalPrice < BigDecimal.ZERO) BigDecimal.ZERO else finalPrice
        binding.seekBar.setProgressUI(calculated.toFloat())
    }

    /**
     * The time of day is dropped in the Calendar's default time zone. For example, any moment
     * today becomes today at 23:59:59.999 local time, returned as epoch milliseconds.
     */
    fun toEndOfDayMillis(dateInput: Date): Long {
        val calendar = Calendar.getInstance().apply {
            time = dateInput
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }
        return calendar.time.time
    }

    fun getValidityEndDate(): Date {
        val calendar = Calendar.getInstance().apply {
            timeZone = TimeZone.getDefault()
            time = Date()
            // DAY_OF_MONTH addition rolls over month and year ends, and it keeps the current time
            // of day, which toEndOfDayMillis then replaces.
            add(Calendar.DAY_OF_MONTH, 3)
        }
        return calendar.time
    }

    companion object {
        fun newInstance(symbolName: String): SetPredictionPriceFragment {
            val fragment = SetPredictionPriceFragment()
            fragment.symbolName = symbolName
            return fragment
        }
    }

    /**
     * Only onSuccess acts: it shows a success toast and posts result 1. onComplete and onError do
     * nothing, so failures surface only through the observer's toast.
     */
    class PredictionAddCallback : DataCallback<Any?> {
        override fun onSuccess(data: Any?) {
            ToastView.show(UiUtils.getI18nString("added_prediction_successfully"), ToastView.TipType.SUCCESS)
            PredictionEvents.postResult(1)
        }

        override fun onComplete() {
        }

        override fun onError(code: Int, msg: String?) {
        }
    }
}
