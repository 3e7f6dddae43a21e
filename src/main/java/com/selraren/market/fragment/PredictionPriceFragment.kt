/*
 * Shows price-prediction statistics for a date range and product as a horizontal list of top
 * entries and a line chart, and runs a share flow. initView sets a default range from thirty days
 * ago to the end of today, wires the click handlers, subscribes to three view-model streams and
 * requests the product list and the detail data. Each change of range or product goes through
 * refreshData, which reads the two date labels back into milliseconds. The labels and
 * selectedProduct are therefore the shared query state. Sharing checks the account, then requests
 * portrait data, which opens the forum release page or a tip dialog.
 */
package com.selraren.market.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import account.AccountManager
import analytics.AnalyticsTracker
import app.ui.common.BaseVmFragment
import app.ui.common.UiUtils
import callback.ApiCallback
import com.belrovio.util.ToastView
import com.dorvoFen.flutter.AccountRouter
import com.dorvoFen.ui.dialog.SelectTimeDialog
import com.dorvoFen.ui.dialog.StringSelectDialog
import com.dorvoFen.utils.WebUrlProvider
import com.selraren.business.bean.ForumReleaseData
import com.selraren.business.bean.ForumReleaseType
import com.selraren.business.bean.PredictionDetailBean
import com.selraren.business.bean.ReleasePredictPortraitData
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.business.utils.DateUtils
import com.selraren.business.utils.TradeTimeUtils
import com.selraren.market.R
import com.selraren.market.viewmodel.PredictionPriceViewModel
import app.common.ActivityStack
import app.common.PriceFormatter
import app.databinding.ChartPageBaseBinding
import app.dialog.MessageDialog
import dialog.DialogHelper
import app.market.adapter.PredictionSymbolAdapter
import state.ResultState
import router.ArouterNavigator
import app.dialog2.TipShareDialog
import java.util.Date

class PredictionPriceFragment : BaseVmFragment<ChartPageBaseBinding, PredictionPriceViewModel>() {
    private lateinit var adapter: PredictionSymbolAdapter
    private var ratio = 1f
    /**
     * An empty string means all products; it is passed as-is as the product filter in refreshData.
     */
    private var selectedProduct = ""
    private val productList = arrayListOf<String>()
    /**
     * Both are reset and recomputed on every successful detail response, from the statistic
     * entries.
     */
    private var total = 0
    private var sumTotal = 0f
    private var startTime: Long = 0
    private var endTime: Long = 0
    override fun getLayoutId() = R.layout.fragment_prediction_price_info

    /**
     * Repeats the two requests made in initView, so a retry reloads both the product list and the
     * detail data.
     */
    override fun onRetry() {
        super.onRetry()
        viewModel.getPredictProductList(0)
        refreshData()
    }

    override fun initView() {
        attachStatusController(binding.mContentView)
        binding.productsText.setOnClickListener {
            showProductSelector()
        }
        binding.topFiveRecycler.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        adapter = PredictionSymbolAdapter(requireActivity())
        binding.topFiveRecycler.adapter = adapter
        // The helper returns seconds, so it is multiplied by 1000 to get the milliseconds the
        // formatter takes.
        binding.timeStartText.text = DateUtils.formatDotDate(TradeTimeUtils.getThirtyDaysAgoSeconds() * 1000)
        binding.timeEndText.text = DateUtils.formatDotDate(DateUtils.getEndOfDayMillis(Date()))
        bindClickListeners()
        observeViewModel()
        // 默认请求一次产品列表
        viewModel.getPredictProductList(0)
        // refreshData must run after observeViewModel so the detail result has an observer.
        refreshData()
    }

    private fun bindClickListeners() {
        binding.timeSelectLayout.setOnClickListener {

            val dialog =
                SelectTimeDialog(requireActivity(), object : SelectTimeDialog.TimeRangeListener {
                    // The dialog's strings are written straight into the labels, and refreshData
                    // parses them back, so they must be in a form the DateUtils parse methods
                    // accept.
                    override fun onRangeSelected(startTime: String, endTime: String) {
                        binding.timeStartText.text = startTime
                        binding.timeEndText.text = endTime
                        refreshData()
                    }
                }, binding.timeStartText.text.toString(), binding.timeEndText.text.toString())
            DialogHelper.show(requireContext(), dialog)
        }
        binding.shareIcon.setOnClickListener {
            val currentAccount = AccountManager.getAccountInfo()
            // Accounts in state "4" only get the unavailable dialog. The early return also skips
            // the analytics event below.
            if (currentAccount?.state == "4") {
                // 仅无预测
                showAccountUnavailable(UiUtils.getI18nString("event_only_no_forecast"))
                return@setOnClickListener
            }
            val info = UserInfoManager.instance.userInfo
            // 0: no account opened yet, 1: account opening under review
            when (info?.openAccount) {
                0 -> {
                    showOpenAccountPrompt()
                }
                1 -> {
                    showOpenAccountDialog()
                }
                else -> {
                    // The loading shown here is hidden by releaseCallback.onComplete when the
                    // portrait result arrives.
                    showLoading()
                    viewModel.getPredictPortrait()
                }
            }
            // Tracked for every openAccount branch, including the two dialogs that do not start a
            // request.
            AnalyticsTracker.track("price_prediction_share_click")
        }
    }

    private fun showProductSelector() {
        val dialog =
            StringSelectDialog(
                requireActivity(),
                binding.productsText.text.toString(),
                productList,
                binding.productsText.width
            ) { data: String, i: Int ->
                binding.productsText.text = data
                // Index 0 is the "all products" entry that observeViewModel adds at the head. With
                // a product already selected, picking index 0 clears the filter and anything else
                // sets it. With none selected, only a name other than the all-products label sets
                // it. For example, from "" picking "BTC" sets "BTC", and then picking index 0
                // resets to "".
                if (selectedProduct.isNotEmpty()) {
                    selectedProduct = if (i == 0) "" else data
                } else if (data != UiUtils.getI18nString("all_products")) {
                    selectedProduct = data
                }
                refreshData()
            }
        DialogHelper.show(requireContext(), dialog)
    }

    private fun observeViewModel() {
        val productCallback = object : ApiCallback<ArrayList<String>?>() {
            override fun onSuccess(model: ArrayList<String>?) {
                if (model != null && model.isNotEmpty()) {
                    productList.clear()
                    productList.addAll(model)
                    // Prepended after the server list so it sits at index 0, which the selector's
                    // reset branch depends on.
                    productList.add(0, UiUtils.getI18nString("all_products"))
                } else {
                    // A null or empty response leaves the selector with no entries, not even the
                    // all-products label.
                    productList.clear()
                }
            }
        }
        viewModel.predictAllProduct.observe(this) { state ->
            when (state) {
                is ResultState.Loading -> {}
                is ResultState.Success -> {
                    // onComplete runs before onSuccess or onError in all three observers. In the
                    // detail and release callbacks this hides the loading indicator first.
                    productCallback.onComplete()
                    productCallback.onSuccess(state.data)
                }
                is ResultState.Error -> {
                    productCallback.onComplete()
                    productCallback.onError(state.error.errorCode, state.error.errorMsg)
                    ToastView.show(state.error.errorMsg, ToastView.TipType.FAIL)
                }
            }
        }
        val detailCallback = object : ApiCallback<PredictionDetailBean?>() {
            override fun onComplete() {
                super.onComplete()
                hideLoading()
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
                // The empty state is shown only when the list has never been filled, so a failed
                // refresh keeps the earlier top entries on screen.
                if (adapter.mDatas.isNullOrEmpty()) {
                    showEmpty()
                }
            }

            override fun onSuccess(model: PredictionDetailBean?) {
                super<ApiCallback>.onSuccess(model)
                binding.mContentView.visibility = View.VISIBLE
                showSuccess()
                // The totals are reset before the null check, so a null model leaves them at zero.
                sumTotal = 0f
                total = 0
                model?.apply {
                    if (!model.topList.isNullOrEmpty()) {
                        binding.topFiveLayout.visibility = View.VISIBLE
                        adapter.setData(topList)
                    } else {
                        binding.topFiveLayout.visibility = View.GONE
                    }
                    val statistics = model.statisticList
                    if (!statistics.isNullOrEmpty()) {
                        binding.chartContainer.visibility = View.VISIBLE
                        binding.emptyHintText.visibility = View.GONE
                        for (i in statistics.indices) {
                            // Each entry adds its correct-prediction count. For example, accuracy
                            // 80 with total 50 adds 80 × 50 / 100 = 40 to sumTotal and 50 to
                            // total.
                            sumTotal += (statistics[i].accuracy * statistics[i].total / 100f)
                            total += statistics[i].total.toInt()
                        }
                        PredictionLineChartUtils.initChart(
                            requireContext(),
                            binding.mLineChart,
                            statistics
                        )
                    } else {
                        binding.chartContainer.visibility = View.GONE
                        binding.emptyHintText.visibility = View.VISIBLE
                    }
                }
            }
        }
        viewModel.predictDetailData.observe(this) { state ->
            when (state) {
                is ResultState.Loading -> {}
                is ResultState.Success -> {
                    detailCallback.onComplete()
                    detailCallback.onSuccess(state.data)
                }
                is ResultState.Error -> {
                    detailCallback.onComplete()
                    detailCallback.onError(state.error.errorCode, state.error.errorMsg)
                    ToastView.show(state.error.errorMsg, ToastView.TipType.FAIL)
                }
            }
        }
        val releaseCallback = object : ApiCallback<ReleasePredictPortraitData?>() {
            override fun onComplete() {
                super.onComplete()
                hideLoading()
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                super.onError(errorCode, errorMsg)
            }

            override fun onSuccess(data: ReleasePredictPortraitData?) {
                super<ApiCallback>.onSuccess(data)
                data?.run {
                    // A valid success rate opens the release page with the portrait data;
                    // otherwise the share tip dialog explains that sharing is not possible. A null
                    // payload does nothing beyond hiding the loading indicator.
                    if (PriceFormatter.isValid(predictSuccessRate)) {
                        openReleaseForum(data)
                    } else {
                        showShareTipDialog()
                    }
                }
            }
        }
        viewModel.predictReleaseData.observe(this) { state ->
            when (state) {
                is ResultState.Loading -> {}
                is ResultState.Success -> {
                    releaseCallback.onComplete()
                    releaseCallback.onSuccess(state.data)
                }
                is ResultState.Error -> {
                    releaseCallback.onComplete()
                    releaseCallback.onError(state.error.errorCode, state.error.errorMsg)
                    ToastView.show(state.error.errorMsg, ToastView.TipType.FAIL)
                }
            }
        }
    }

    fun showOpenAccountPrompt() {
        val dialog = MessageDialog.factory.create(requireContext())
            .setTitleText(UiUtils.getI18nString("not_opened_an_account"))
            .setMessage(UiUtils.getI18nString("open_account_share"))
            .setCancelButton(UiUtils.getI18nString("cancel"))
            .setConfirmButton(UiUtils.getI18nString("open_an_account_now")) {
                // Shown when openAccount is 0; confirming opens the referral URL in the web route.
                val webUrl = WebUrlProvider.instance.getReferralUrl()
                ArouterNavigator.getInstance().build("/web/webAct").withString("webUrl", webUrl).navigation()
            }
        dialog.show()
    }

    fun showOpenAccountDialog() {
        val dialog = MessageDialog.factory.create(requireContext())
            .setTitleText(UiUtils.getI18nString("in_review"))
            .setMessage(UiUtils.getI18nString("account_opening_is_under_review"))
            .setCancelButton(UiUtils.getI18nString("cancel"))
            .setConfirmButton(UiUtils.getI18nString("to_predict")) {
                // Shown when opening is under review; confirming goes to the main screen on tab 0.
                ArouterNavigator.getInstance().build("/main/mainAct").withInt("mainTab", 0).navigation()
            }
        dialog.show()
    }

    private fun showShareTipDialog() {
        val dialog = TipShareDialog()
        // The child fragment manager ties the dialog to this fragment's lifecycle.
        dialog.show(childFragmentManager, "ShowShareTipDialog")
    }

    private fun refreshData() {
        showLoading()
        // The range is read from the labels rather than kept separately, so the defaults, the time
        // dialog and the retry path all query the same range.
        startTime = DateUtils.parseStartOfDayMillis(binding.timeStartText.text.toString())
        endTime = DateUtils.parseEndOfDayMillis(binding.timeEndText.text.toString())
        viewModel.getPredictDetailInfo(startTime, endTime, selectedProduct)
    }

    private fun openReleaseForum(predictData: ReleasePredictPortraitData) {
        // 跳转到发布页面
        val forumData = ForumReleaseData(
            ForumReleaseType.PredictPortrait,
            predictData
        )
        // The portrait data is wrapped with the PredictPortrait type and passed as a parcelable
        // under "forum_release_data".
        ArouterNavigator.getInstance()
            .build("/forum/release")
            .withParcelable("forum_release_data", forumData)
            .navigation()
    }

    /**
     * 展示账户不可用提示
     */
    fun showAccountUnavailable(message: String): Boolean {
        // The dialog is built on the top activity of the stack, not on this fragment's context.
        // The `!!` throws if the stack is empty. The method returns false without showing anything
        // when that activity is finishing or destroyed, and true once the dialog is shown.
        val context = ActivityStack.current().top()!!
        return if (context.isFinishing || context.isDestroyed) {
            false
        } else {
            val dialog = MessageDialog.factory.create(context)
                .setTitleText(UiUtils.getI18nString("account_not_available"))
                .setMessage(message)
                .setCancelButton(UiUtils.getI18nString("cancel"))
                .setConfirmButton(UiUtils.getI18nString("confirm")) {
                    // Confirming opens the account list with argument 0.
                    AccountRouter.instance.navigateToAccountList(0)
                }
            dialog.show()
            true
        }
    }
}
