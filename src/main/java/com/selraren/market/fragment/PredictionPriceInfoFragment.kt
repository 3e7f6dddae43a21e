/*
 * Shows predicted-price statistics for a date range and an optional product filter: a horizontal
 * top list, a line chart, and a profit figure scaled by a chosen lot size and suffixed with the
 * account currency. Picker and dialog callbacks write into the bound text views and fields.
 * requestPredictDetail then reads the dates back from those views, so the displayed text is what
 * gets sent. Three LiveData observers forward each RequestState to an HttpCallback object, calling
 * onComplete before onSuccess or onError. initView creates the adapter before registering
 * observers and registers them before firing the first requests.
 */
package com.selraren.market.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ChartPageBinding as FragmentPredictionPriceInfoBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.belrovio.base.ext.getStringRes as resToString
import com.belrovio.util.ToastView as ToastUtil
import com.selraren.business.bean.PredictionDetailBean
import com.selraren.business.utils.OrderCmdUtils
import com.selraren.libConfig.R
import com.selraren.market.viewmodel.PredictionPriceViewModel
import http.HttpCallback
import account.AccountManager as AppConfig
import account.AccountManager as CurrencyHelper
import app.ui.common.BaseVmFragment as BaseMvvmFragment
import com.dorvoFen.ui.dialog.SelectTimeDialog as DateRangeDialog
import com.dorvoFen.ui.dialog.StringSelectDialog as PickerDialog
import com.selraren.business.utils.DateUtils
import com.selraren.business.utils.TradeTimeUtils
import state.ResultState as RequestState
import app.market.adapter.PredictionSymbolAdapter as PredictionPriceAdapter

class PredictionPriceInfoFragment:
    BaseMvvmFragment<FragmentPredictionPriceInfoBinding, PredictionPriceViewModel>() {


    /**
     * Assigned in initView before initObserver runs; the detail callback reads it on both success
     * and error.
     */
    lateinit var adapter: PredictionPriceAdapter
    /**
     * Epoch milliseconds parsed from the start text view on every detail request; 0 until the
     * first one.
     */
    private var startTime:Long = 0
    private var endTime:Long = 0
    /**
     * Picker options: when the server returns names, index 0 holds the "all products" entry
     * followed by those names, otherwise the list is empty.
     */
    private var productList = arrayListOf<String>()
    /**
     * An empty string means no product filter; it is sent as the third argument of
     * getPredictDetailInfo.
     */
    private var productFilter = "" //筛选产品
    /**
     * Last non-empty calculation result; while it holds data the calculate button reformats it
     * locally instead of asking the view model again.
     */
    private var profitResults = arrayListOf<Any>()//盈利总结果
    /**
     * Lot multiplier from the lots picker; the default of 1.0 matches the "1" lots label set for
     * logged-in users.
     */
    private var lotSize = 1.0F

    /**
     * Writes the chosen strings into the text views first, because requestPredictDetail parses the
     * range back from them.
     */
    class DateRangeSelectListener(val fragment: PredictionPriceInfoFragment): DateRangeDialog.TimeRangeListener {
        override fun onRangeSelected(startTime: String, endTime: String) {
            fragment.mBinding.timeStartText.text = startTime
            fragment.mBinding.timeEndText.text = endTime
            fragment.requestPredictDetail()
        }
    }

    /**
     * 请求预测详情
     */
    private fun requestPredictDetail() {
        showLoadingDialog()
        // The displayed string must be in a format parseDateToMillis accepts, as produced by
        // formatDotDate or the range dialog.
        startTime = TradeTimeUtils.parseDateToMillis(mBinding.timeStartText.text.toString())
        endTime = TradeTimeUtils.parseDateToMillis(mBinding.timeEndText.text.toString())
        viewModel.getPredictDetailInfo(startTime, endTime, productFilter)
    }

    /**
     * Reloads the product list and details; the profit calculation is not requested again.
     */
    override fun onRetry() {
        super.onRetry()
        viewModel.getPredictProductList(0)
        requestPredictDetail()
    }

    private fun bindClickListeners() {
        mBinding.timeSelectLayout.setOnClickListener{
            DateRangeDialog(requireActivity(),
                DateRangeSelectListener(this),
                mBinding.timeStartText.text.toString(),
                mBinding.timeEndText.text.toString()
            ).show()
        }
        mBinding.calculateButton.setOnClickListener{
            if(AppConfig.isLoggedIn()) {
                // With no cached results, shows the loading dialog and requests; the
                // calculationResult observer then fills resultText and dismisses the dialog.
                if(profitResults.isEmpty()) {
                    showLoadingDialog()
                    viewModel.calculateProfit()
                } else {
                    // Otherwise formats locally with the current lot, e.g. lotSize 0.5F is passed
                    // as "0.5"; an empty currency falls back to "USD".
                    mBinding.resultText.text = OrderCmdUtils.formatProfit(profitResults, lotSize.toString()) + CurrencyHelper.currency().ifEmpty { "USD" }
                }
            } else {
                // Logged-out users are routed to the main activity and this activity is finished.
                ARouter.getInstance().build("/main/mainAct").navigation()
                requireActivity().finish()
            }

        }
    }

    private fun initObserver() {
        val productCallback = object : HttpCallback<ArrayList<String>>() {
            override fun onSuccess(list: ArrayList<String>?) {
                if(list.isNullOrEmpty()) {
                    productList.clear()
                } else {
                    // Cleared before adding so repeated loads do not duplicate names.
                    productList.clear()
                    productList.addAll(list)
                    // Inserted after addAll so the "all" entry always sits at index 0, which
                    // showProductPicker relies on to clear the filter.
                    productList.add(0, resToString(R.string.all_predicted_products))
                }
            }
        }
        viewModel.predictAllProduct.observe(this, Observer { state ->
            when (state) {
                is RequestState.Success -> {
                    // onComplete runs first on both outcomes; for the detail callback this is what
                    // dismisses the loading dialog.
                    productCallback.onComplete()
                    productCallback.onSuccess(state.data)
                }
                is RequestState.Error -> {
                    productCallback.onComplete()
                    productCallback.onError(state.exception.errorCode, state.exception.errorMsg)
                    ToastUtil.show(state.exception.errorMsg)
                }
                else -> {}
            }
        })
        val calculationCallback = object : HttpCallback<ArrayList<*>>() {
            override fun onSuccess(list: ArrayList<*>?) {
                super.onSuccess(list)
                dismissDialog()
                // A null or empty result leaves profitResults and the text unchanged, so the next
                // click requests again.
                if(list != null&&list.isNotEmpty()) {
                    profitResults = list as ArrayList<Any>
                    mBinding.resultText.text = OrderCmdUtils.formatProfit(profitResults, lotSize.toString()) + CurrencyHelper.currency().ifEmpty { "USD" }
                }
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                dismissDialog()
            }
        }
        viewModel.calculationResult.observe(this, Observer { state ->
            when (state) {
                is RequestState.Success -> {
                    calculationCallback.onComplete()
                    calculationCallback.onSuccess(state.data)
                }
                is RequestState.Error -> {
                    calculationCallback.onComplete()
                    calculationCallback.onError(state.exception.errorCode, state.exception.errorMsg)
                    ToastUtil.show(state.exception.errorMsg)
                }
                else -> {}
            }
        })
        val detailCallback = object : HttpCallback<PredictionDetailBean>() {
            override fun onSuccess(bean: PredictionDetailBean?) {
                super.onSuccess(bean)
                // Content is shown and the status switched to success even when the bean is null.
                mBinding.mContentView.visibility = View.VISIBLE
                showSuccess()
                if (bean != null) {
                    if(bean.topList.isNullOrEmpty()) {
                        // The adapter is not given the empty list here, so it keeps earlier items,
                        // which the error check below then sees as loaded data.
                        mBinding.topFiveLayout.visibility = View.GONE
                    } else {
                        mBinding.topFiveLayout.visibility = View.VISIBLE
                        adapter.setData(bean.topList)
                    }
                    if(bean.statisticList.isNullOrEmpty()){
                        mBinding.chartContainer.visibility = View.GONE
                        mBinding.emptyHintText.visibility = View.VISIBLE
                    }else{
                        mBinding.chartContainer.visibility = View.VISIBLE
                        mBinding.emptyHintText.visibility = View.GONE

                        // The chart is set up again with each non-empty statistic list.
                        PredictionLineChartUtils.initChart(requireContext(), mBinding.mLineChart, bean.statisticList)
                    }
                }
            }

            override fun onComplete() {
                super.onComplete()
                dismissDialog()
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                // 没有已加载的数据时显示错误页
                if (adapter.mDatas.isNullOrEmpty()) {
                    showError()
                }
            }
        }
        viewModel.predictDetailData.observe(this, Observer { state ->
            when (state) {
                is RequestState.Success -> {
                    detailCallback.onComplete()
                    detailCallback.onSuccess(state.data)
                }
                is RequestState.Error -> {
                    detailCallback.onComplete()
                    detailCallback.onError(state.exception.errorCode, state.exception.errorMsg)
                    ToastUtil.show(state.exception.errorMsg)
                }
                else -> {}
            }
        })

    }

    /**
     * 手数选择
     */
    private fun showLotsPicker() {
        PickerDialog(requireActivity(),
            "",
            resources.getStringArray(R.array.prediction_caculate_lots).toList()as ArrayList<String>,
            mBinding.lotsView.width,
            object: PickerDialog.OnItemSelectListener {
                override fun onItemSelected(data: String, index: Int) {
                    // Picking the current label again leaves lotSize unchanged. A new lot does not
                    // clear profitResults, so the next click reformats the cached result with it.
                    if (data != mBinding.lotsView.text) {
                        mBinding.lotsView.text = data
                        // The position picks the multiplier, e.g. index 3 gives 5F; any index
                        // beyond 4 falls back to 1F.
                        lotSize = when (index){
                            0-> 0.1F
                            1-> 0.5F
                            2-> 1.0F
                            3-> 5F
                            4-> 10f
                            else -> {1F}
                        }
                    }
                }
            }).show()
    }


    private fun showProductPicker() {
        PickerDialog(requireActivity(),
            "",
            productList,
            mBinding.productsText.width,
            object: PickerDialog.OnItemSelectListener {
            override fun onItemSelected(data: String, index: Int) {
                mBinding.productsText.text = data
                // With no filter yet, choosing the "all" entry (matched by text) keeps it empty.
                // Once a filter is set, index 0 clears it and any other choice replaces it.
                if(productFilter.isEmpty()) {
                    if (data != resToString(R.string.all_predicted_products)) {
                        productFilter = data
                    }
                } else {
                    productFilter = if(index == 0) "" else data
                }
                // Details are requested on every selection, even when the filter did not change.
                requestPredictDetail()
            }
        }).show()
    }

    override fun getLayoutId(): Int {
        // The layout comes from the market module's R, while strings and arrays come from
        // libConfig's R.
        return com.selraren.market.R.layout.fragment_prediction_price_info
    }

    override fun initView() {

        // Lets showSuccess and showError in the detail callback switch this content view between
        // states.
        attachStatusController(mBinding.mContentView)

        mBinding.productsText.setOnClickListener{
            showProductPicker()
        }
        mBinding.lotsView.setOnClickListener{
            showLotsPicker()
        }

        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        mBinding.topFiveRecycler.layoutManager = linearLayoutManager
        adapter = PredictionPriceAdapter(requireActivity())
        mBinding.topFiveRecycler.adapter = adapter
        // The helper's value is multiplied by 1000 before formatting, so the default range starts
        // thirty days back.
        mBinding.timeStartText.text = DateUtils.formatDotDate(TradeTimeUtils.getThirtyDaysAgoSeconds() * 1000)
        // The end time defaults to now, cut to whole seconds before formatting.
        mBinding.timeEndText.text = DateUtils.formatDotDate(System.currentTimeMillis()/1000 * 1000)
        // Listeners and observers are attached before the first product and detail requests are
        // sent.
        bindClickListeners()
        initObserver()
        viewModel.getPredictProductList(0)
        requestPredictDetail()
        //验证登录
        if(AppConfig.isLoggedIn()) {
            // Logged-in users get an initial calculation without a loading dialog; its result
            // reaches resultText through the calculationResult observer.
            viewModel.calculateProfit()
            mBinding.calcLayout.visibility = View.VISIBLE
            mBinding.loginLayout.visibility = View.GONE
            //默认值
            mBinding.lotsView.text = "1" + resToString(R.string.lots)
            mBinding.calculateButton.text = getString(R.string.prediction_start_caculate)
        } else {
            mBinding.calcLayout.visibility = View.GONE
            mBinding.loginLayout.visibility = View.VISIBLE
            // For logged-out users the button reads as a prompt, and its click takes the
            // navigation branch.
            mBinding.calculateButton.text = getString(R.string.to_predict)
        }
    }
}
